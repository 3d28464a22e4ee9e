/*
 * Binds the views of the fragment_detail_art_square layout to typed final fields so callers can
 * reach them without repeated id lookups. Both inflate overloads end in bind, and a view that is
 * already inflated can be passed to bind directly. bind resolves each required child by id in a
 * fixed order and calls the private constructor only after all eight are found. Otherwise it
 * throws, naming the first id it could not find. The layout's root must be a ConstraintLayout for
 * the cast in bind to succeed.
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

public final class FragmentDetailArtSquareBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the accessor the ViewBinding interface
   * requires.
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

  private FragmentDetailArtSquareBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentDetailArtSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailArtSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so parent only supplies layout params. Attaching
    // happens below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_detail_art_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailArtSquareBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks straight to the error path while id still holds the id being
    // searched. For example, if imgLogo is absent, control leaves with id equal to R.id.imgLogo
    // and the later views are never looked up.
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

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentDetailArtSquareBinding((ConstraintLayout) rootView, bottomFrame, imgBorder,
          imgLogo, imgPhotoContent, imgPhotoContentBorder, imgPhotoTemplateBlur, txtPromptContent,
          viewBlur);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
