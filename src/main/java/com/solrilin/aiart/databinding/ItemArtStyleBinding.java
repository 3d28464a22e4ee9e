/*
 * Wraps an inflated item_art_style view and keeps direct references to its badge, photo,
 * selected-photo and premium images and its style-name text, so callers don't repeat lookups. Both
 * inflate overloads end in bind. bind resolves each child by id once, casts the root to
 * ConstraintLayout and builds a binding whose fields never change. If a child is missing,
 * construction stops with an exception that names it.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class ItemArtStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgNewBadge;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final AppCompatImageView imgPhotoSelected;

  @NonNull
  public final ImageView imgPremium;

  /**
   * This is the same object as rootView, because bind assigns both from one cast of the passed
   * view, so root and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView txtStyleName;

  private ItemArtStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgNewBadge, @NonNull AppCompatImageView imgPhoto,
      @NonNull AppCompatImageView imgPhotoSelected, @NonNull ImageView imgPremium,
      @NonNull ConstraintLayout root, @NonNull TextView txtStyleName) {
    this.rootView = rootView;
    this.imgNewBadge = imgNewBadge;
    this.imgPhoto = imgPhoto;
    this.imgPhotoSelected = imgPhotoSelected;
    this.imgPremium = imgPremium;
    this.root = root;
    this.txtStyleName = txtStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build layout params for the root, but attachment is
    // left to the explicit addView below. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_art_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtStyleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block past the return.
    // For example, if imgNewBadge is found but imgPhoto is not, id stays at R.id.imgPhoto and that
    // is the name reported.
    missingId: {
      id = R.id.imgNewBadge;
      AppCompatImageView imgNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgNewBadge == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      AppCompatImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.imgPhotoSelected;
      AppCompatImageView imgPhotoSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoSelected == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      // The root comes from a cast, not a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the four image lookups have passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.txtStyleName;
      TextView txtStyleName = ViewBindings.findChildViewById(rootView, id);
      if (txtStyleName == null) {
        break missingId;
      }

      return new ItemArtStyleBinding((ConstraintLayout) rootView, imgNewBadge, imgPhoto,
          imgPhotoSelected, imgPremium, root, txtStyleName);
    }
    // This is reached only through a break, and getResourceName turns the numeric id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
