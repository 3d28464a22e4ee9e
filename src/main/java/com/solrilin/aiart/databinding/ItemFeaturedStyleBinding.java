/*
 * Binds the item_featured_style layout, giving typed access to two ImageViews, an
 * AppCompatImageView, a TextView and the ConstraintLayout root. inflate always ends in bind. bind
 * checks the children in the order framePremium, imgPhoto, imgPremium, txtStyleName and stops at
 * the first one that is absent. The id left in the local id is the one named in the thrown
 * NullPointerException. The root is exposed twice, through getRoot() and through the public root
 * field.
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

public final class ItemFeaturedStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView framePremium;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final ImageView imgPremium;

  /**
   * Same object as rootView, because bind casts the view it was given rather than looking up a
   * child. This field and getRoot() therefore return one instance.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView txtStyleName;

  private ItemFeaturedStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView framePremium, @NonNull AppCompatImageView imgPhoto,
      @NonNull ImageView imgPremium, @NonNull ConstraintLayout root,
      @NonNull TextView txtStyleName) {
    this.rootView = rootView;
    this.framePremium = framePremium;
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
  public static ItemFeaturedStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params suited to that parent
    // without adding it. Adding is done only by the explicit addView below.
    View root = inflater.inflate(R.layout.item_featured_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup, which is why
    // the order of the steps decides which id gets reported.
    missingId: {
      id = R.id.framePremium;
      ImageView framePremium = ViewBindings.findChildViewById(rootView, id);
      if (framePremium == null) {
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

      // No lookup and no update of id happen here, so this step can't raise the missing-view
      // error. A root that is not a ConstraintLayout fails on this cast with ClassCastException
      // instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.txtStyleName;
      TextView txtStyleName = ViewBindings.findChildViewById(rootView, id);
      if (txtStyleName == null) {
        break missingId;
      }

      return new ItemFeaturedStyleBinding((ConstraintLayout) rootView, framePremium, imgPhoto,
          imgPremium, root, txtStyleName);
    }
    // getResourceName turns the recorded int id into its package:id/name form. If imgPhoto and
    // imgPremium are both absent, only imgPhoto is reported, because the block exits at the first
    // miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
