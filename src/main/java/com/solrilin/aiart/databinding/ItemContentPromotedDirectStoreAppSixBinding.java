/*
 * Holds typed references to the badge image, the promoted image and four text views (name,
 * description, price, struck price) of the item_content_promoted_direct_store_app_six layout.
 * Callers either inflate the layout through one of the two inflate overloads or pass an existing
 * view to bind. Both routes end in bind, which looks up all six children by id, stops at the first
 * one absent, and wraps them with the root in a binding whose fields never change afterwards.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class ItemContentPromotedDirectStoreAppSixBinding implements ViewBinding {
  /**
   * Returned by getRoot(). This layout keeps no separate public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBadge;

  @NonNull
  public final AppCompatImageView imgLayoutItemPromoted;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtPrice;

  @NonNull
  public final AppCompatTextView txtPriceStrike;

  /**
   * The constructor is private, so instances only come from bind, which has already checked every
   * argument is non-null.
   */
  private ItemContentPromotedDirectStoreAppSixBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBadge, @NonNull AppCompatImageView imgLayoutItemPromoted,
      @NonNull AppCompatTextView txtDescription, @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtPrice, @NonNull AppCompatTextView txtPriceStrike) {
    this.rootView = rootView;
    this.imgBadge = imgBadge;
    this.imgLayoutItemPromoted = imgLayoutItemPromoted;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
    this.txtPriceStrike = txtPriceStrike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentPromotedDirectStoreAppSixBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentPromotedDirectStoreAppSixBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is still passed to inflate so the root's layout params match it. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_content_promoted_direct_store_app_six, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentPromotedDirectStoreAppSixBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups follow declaration order. For example, with txtName missing, the three earlier finds
    // succeed, id becomes R.id.txtName, and the break skips the constructor, so txtPrice and
    // txtPriceStrike are never searched.
    missingId: {
      id = R.id.imgBadge;
      AppCompatImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.imgLayoutItemPromoted;
      AppCompatImageView imgLayoutItemPromoted = ViewBindings.findChildViewById(rootView, id);
      if (imgLayoutItemPromoted == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      AppCompatTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPriceStrike;
      AppCompatTextView txtPriceStrike = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceStrike == null) {
        break missingId;
      }

      // The cast happens only after all six children are found, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view error.
      return new ItemContentPromotedDirectStoreAppSixBinding((ConstraintLayout) rootView, imgBadge,
          imgLayoutItemPromoted, txtDescription, txtName, txtPrice, txtPriceStrike);
    }
    // Only a break reaches here, so id always names the child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
