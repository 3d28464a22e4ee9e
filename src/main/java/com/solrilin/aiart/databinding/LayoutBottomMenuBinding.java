/*
 * Holds the two tab image views imgTabGallery and imgTabNew of layout_bottom_menu, along with its
 * LinearLayoutCompat root. inflate creates the tree and calls bind, which resolves both children
 * by id and throws on the first that is missing.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class LayoutBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgTabGallery;

  @NonNull
  public final AppCompatImageView imgTabNew;

  private LayoutBottomMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgTabGallery, @NonNull AppCompatImageView imgTabNew) {
    this.rootView = rootView;
    this.imgTabGallery = imgTabGallery;
    this.imgTabNew = imgTabNew;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand only when asked, so the return value is always the layout's root. A true
    // flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    // imgTabGallery is checked before imgTabNew. If both are absent, id still holds imgTabGallery
    // at the break and the exception reports it.
    missingId: {
      id = R.id.imgTabGallery;
      AppCompatImageView imgTabGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgTabGallery == null) {
        break missingId;
      }

      id = R.id.imgTabNew;
      AppCompatImageView imgTabNew = ViewBindings.findChildViewById(rootView, id);
      if (imgTabNew == null) {
        break missingId;
      }

      // Requires a LinearLayoutCompat root; other view types throw ClassCastException here.
      return new LayoutBottomMenuBinding((LinearLayoutCompat) rootView, imgTabGallery, imgTabNew);
    }
    // Converts the id of the missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
