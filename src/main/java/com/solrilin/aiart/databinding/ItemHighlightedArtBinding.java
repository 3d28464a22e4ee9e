/*
 * Binds the item_highlighted_art layout, exposing eight child views under a ConstraintLayout root:
 * two LinearLayoutCompat frames, three image views and three AppCompatTextViews. inflate inflates
 * the layout detached, optionally adds it to the given parent, and always ends in bind. bind
 * resolves the children in a fixed order, from backgroundFrame through txtStyleName. It throws a
 * NullPointerException at the first id that is absent, so a returned binding has every field set.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class ItemHighlightedArtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LinearLayoutCompat, so the view carrying this id in the layout must be that type
   * for bind to succeed.
   */
  @NonNull
  public final LinearLayoutCompat backgroundFrame;

  @NonNull
  public final LinearLayoutCompat frameStyle;

  @NonNull
  public final AppCompatImageView imgBackgroundBottom;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final ImageView imgStyle;

  /**
   * The three text fields are AppCompatTextView rather than plain TextView; code assigning them
   * elsewhere has to match that type.
   */
  @NonNull
  public final AppCompatTextView txtArtName;

  @NonNull
  public final AppCompatTextView txtPrompt;

  @NonNull
  public final AppCompatTextView txtStyleName;

  private ItemHighlightedArtBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat backgroundFrame, @NonNull LinearLayoutCompat frameStyle,
      @NonNull AppCompatImageView imgBackgroundBottom, @NonNull AppCompatImageView imgPhoto,
      @NonNull ImageView imgStyle, @NonNull AppCompatTextView txtArtName,
      @NonNull AppCompatTextView txtPrompt, @NonNull AppCompatTextView txtStyleName) {
    this.rootView = rootView;
    this.backgroundFrame = backgroundFrame;
    this.frameStyle = frameStyle;
    this.imgBackgroundBottom = imgBackgroundBottom;
    this.imgPhoto = imgPhoto;
    this.imgStyle = imgStyle;
    this.txtArtName = txtArtName;
    this.txtPrompt = txtPrompt;
    this.txtStyleName = txtStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighlightedArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightedArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create fitting layout params; attachment happens solely through
    // the addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.item_highlighted_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightedArtBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    // Eight lookups run in sequence inside this block. Any null result breaks out with id naming
    // that lookup, and the later lookups are skipped.
    missingId: {
      id = R.id.backgroundFrame;
      // Assigning the generic result to a LinearLayoutCompat casts it, so a view with this id of
      // another type throws ClassCastException rather than the missing-view error.
      LinearLayoutCompat backgroundFrame = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFrame == null) {
        break missingId;
      }

      id = R.id.frameStyle;
      LinearLayoutCompat frameStyle = ViewBindings.findChildViewById(rootView, id);
      if (frameStyle == null) {
        break missingId;
      }

      id = R.id.imgBackgroundBottom;
      AppCompatImageView imgBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      AppCompatImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      // For example, if imgStyle is absent, the four earlier lookups succeed and the block exits
      // here. The three text views are never searched, and the message names imgStyle.
      id = R.id.imgStyle;
      ImageView imgStyle = ViewBindings.findChildViewById(rootView, id);
      if (imgStyle == null) {
        break missingId;
      }

      id = R.id.txtArtName;
      AppCompatTextView txtArtName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtName == null) {
        break missingId;
      }

      id = R.id.txtPrompt;
      AppCompatTextView txtPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtPrompt == null) {
        break missingId;
      }

      id = R.id.txtStyleName;
      AppCompatTextView txtStyleName = ViewBindings.findChildViewById(rootView, id);
      if (txtStyleName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Every argument after it
      // was checked non-null above.
      return new ItemHighlightedArtBinding((ConstraintLayout) rootView, backgroundFrame, frameStyle,
          imgBackgroundBottom, imgPhoto, imgStyle, txtArtName, txtPrompt, txtStyleName);
    }
    // getResourceName maps the recorded int id back to its package:id/name form for the message.
    // An id with no matching resource would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
