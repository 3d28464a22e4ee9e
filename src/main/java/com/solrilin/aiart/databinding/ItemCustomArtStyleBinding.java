/*
 * Wraps an inflated item_custom_art_style view with references to its new-badge, photo and premium
 * images and its style-name text. Unlike the art-style item it has no selected-photo image. Both
 * inflate overloads pass the new view to bind. bind finds the children by id in order, treats the
 * cast root as the extra root field, and throws naming the first child not found.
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

public final class ItemCustomArtStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgNewBadge;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final ImageView imgPremium;

  /**
   * This holds the very view returned by getRoot(), because bind assigns it from the same cast as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView txtStyleName;

  /**
   * Only bind constructs this, and it supplies each child after a successful lookup.
   */
  private ItemCustomArtStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgNewBadge, @NonNull AppCompatImageView imgPhoto,
      @NonNull ImageView imgPremium, @NonNull ConstraintLayout root,
      @NonNull TextView txtStyleName) {
    this.rootView = rootView;
    this.imgNewBadge = imgNewBadge;
    this.imgPhoto = imgPhoto;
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
  public static ItemCustomArtStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomArtStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflate time. When attachToParent is true, parent
    // must be non-null because addView runs on it.
    View root = inflater.inflate(R.layout.item_custom_art_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomArtStyleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null result at any step breaks out with id pointing at that child. For example, if
    // imgPremium is missing, imgNewBadge and imgPhoto are found, id becomes R.id.imgPremium, and
    // txtStyleName is skipped.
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

      id = R.id.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      // Cast rather than looked up, and placed between lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException before txtStyleName is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.txtStyleName;
      TextView txtStyleName = ViewBindings.findChildViewById(rootView, id);
      if (txtStyleName == null) {
        break missingId;
      }

      return new ItemCustomArtStyleBinding((ConstraintLayout) rootView, imgNewBadge, imgPhoto,
          imgPremium, root, txtStyleName);
    }
    // Reached only through a break. getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
