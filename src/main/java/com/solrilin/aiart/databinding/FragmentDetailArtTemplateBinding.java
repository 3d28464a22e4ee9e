/*
 * Binds the views of the fragment_detail_art_template layout to typed final fields, with the same
 * eight views and field names as the square detail binding. inflate loads the layout and hands the
 * root to bind, and callers with an existing view call bind themselves. bind looks up each child
 * in declaration order and stops at the first one that is absent, throwing with that view's
 * resource name. Otherwise it wraps the root, which is cast to ConstraintLayout, together with the
 * found views in a new instance.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class FragmentDetailArtTemplateBinding implements ViewBinding {
  /**
   * Private so that callers obtain the root only through getRoot, as the ViewBinding interface
   * expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final AppCompatImageView imgBorder;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final AppCompatImageView imgPhotoContent;

  @NonNull
  public final AppCompatImageView imgPhotoContentBorder;

  @NonNull
  public final AppCompatImageView imgPhotoTemplateBlur;

  @NonNull
  public final TextView txtPromptContent;

  @NonNull
  public final AppCompatImageView viewBlur;

  /**
   * Only bind calls this, and only once all eight lookups have succeeded, so no field is ever left
   * null.
   */
  private FragmentDetailArtTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomFrame, @NonNull AppCompatImageView imgBorder,
      @NonNull AppCompatImageView imgLogo, @NonNull AppCompatImageView imgPhotoContent,
      @NonNull AppCompatImageView imgPhotoContentBorder,
      @NonNull AppCompatImageView imgPhotoTemplateBlur, @NonNull TextView txtPromptContent,
      @NonNull AppCompatImageView viewBlur) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.imgBorder = imgBorder;
    this.imgLogo = imgLogo;
    this.imgPhotoContent = imgPhotoContent;
    this.imgPhotoContentBorder = imgPhotoContentBorder;
    this.imgPhotoTemplateBlur = imgPhotoTemplateBlur;
    this.txtPromptContent = txtPromptContent;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailArtTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailArtTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false lets parent provide layout params without
    // adding the view yet. The explicit addView below then attaches it, which requires a non-null
    // parent whenever the flag is true.
    View root = inflater.inflate(R.layout.fragment_detail_art_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailArtTemplateBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order. The first null result jumps past the return, leaving
    // id set to that view's id, so the error message always names the earliest missing view rather
    // than the last.
    missingId: {
      id = R.id.bottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.imgBorder;
      AppCompatImageView imgBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgBorder == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgPhotoContent;
      AppCompatImageView imgPhotoContent = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoContent == null) {
        break missingId;
      }

      id = R.id.imgPhotoContentBorder;
      AppCompatImageView imgPhotoContentBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoContentBorder == null) {
        break missingId;
      }

      id = R.id.imgPhotoTemplateBlur;
      AppCompatImageView imgPhotoTemplateBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoTemplateBlur == null) {
        break missingId;
      }

      id = R.id.txtPromptContent;
      TextView txtPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (txtPromptContent == null) {
        break missingId;
      }

      id = R.id.viewBlur;
      AppCompatImageView viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      // Casting here means a layout whose root is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      return new FragmentDetailArtTemplateBinding((ConstraintLayout) rootView, bottomFrame,
          imgBorder, imgLogo, imgPhotoContent, imgPhotoContentBorder, imgPhotoTemplateBlur,
          txtPromptContent, viewBlur);
    }
    // id still holds the value from the failed lookup. getResourceName renders it as
    // package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
