/*
 * Binds the landscape art detail layout, whose ConstraintLayout root holds one FrameLayout, six
 * AppCompatImageViews and one TextView. The inflate overloads create the tree detached, attach it
 * to a parent only on request, and then call bind. bind checks all eight children by ID before the
 * private constructor stores them, or throws an exception naming the first ID it could not find.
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

/**
 * Because the constructor is private, every instance comes from bind, so no public field is ever
 * null.
 */
public final class FragmentDetailArtLandscapeBinding implements ViewBinding {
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

  /**
   * Typed as AppCompatImageView, so the view at R.id.viewBlur must be of that class or a subclass
   * for bind's assignment to succeed.
   */
  @NonNull
  public final AppCompatImageView viewBlur;

  private FragmentDetailArtLandscapeBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentDetailArtLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root has no parent and no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailArtLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation; the parent only supplies layout params, and a
    // true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_detail_art_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailArtLandscapeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported below.
    int id;
    // The eight lookups follow field order. The first absent view ends the block with its ID in
    // id, and any later missing views go unreported.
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

      // The root must be a ConstraintLayout; any other root class makes this cast throw
      // ClassCastException.
      return new FragmentDetailArtLandscapeBinding((ConstraintLayout) rootView, bottomFrame,
          imgBorder, imgLogo, imgPhotoContent, imgPhotoContentBorder, imgPhotoTemplateBlur,
          txtPromptContent, viewBlur);
    }
    // Example: when bottomFrame through imgPhotoTemplateBlur are found but txtPromptContent is
    // absent, id holds R.id.txtPromptContent, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
