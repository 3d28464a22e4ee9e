/*
 * Builds a typed holder for the activity_art_detail layout, either by inflating it or by binding a
 * tree already inflated elsewhere. Both inflate overloads end in bind. bind looks up the header
 * view and the zoomable image by id and stops at the first one missing. The header is wrapped in
 * its own LayoutActionbarBinding, so callers reach its children through the actionbar field.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.solrilin.aiart.R;

public final class ActivityArtDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutActionbarBinding actionbar;

  @NonNull
  public final SubsamplingScaleImageView imgPhotoZoom;

  private ActivityArtDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActionbarBinding actionbar, @NonNull SubsamplingScaleImageView imgPhotoZoom) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.imgPhotoZoom = imgPhotoZoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only supplies layout params;
    // attaching is left to the attachToParent check below.
    View root = inflater.inflate(R.layout.activity_art_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArtDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.actionbar;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // descendant has this id.
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      LayoutActionbarBinding binding_actionbar = LayoutActionbarBinding.bind(actionbar);

      id = R.id.imgPhotoZoom;
      SubsamplingScaleImageView imgPhotoZoom = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoZoom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // both children were found.
      return new ActivityArtDetailBinding((ConstraintLayout) rootView, binding_actionbar,
          imgPhotoZoom);
    }
    // Reached only by a break, with id still holding the failed lookup; a missing zoom image gives
    // a message ending in "id/imgPhotoZoom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
