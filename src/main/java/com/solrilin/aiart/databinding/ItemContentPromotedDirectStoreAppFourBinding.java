/*
 * Wraps one inflated promoted-item layout so callers reach its badge image, main image and four
 * text views through typed fields instead of repeated id lookups. Both inflate overloads end in
 * bind, which resolves each required child from the given root and stops at the first one missing,
 * throwing with that id's resource name. When all six are found, they are passed with the root,
 * cast to ConstraintLayout, to the private constructor. ItemDirectStoreAppFourBinding calls bind
 * on one of its own child views, so this class also works on a subtree of a larger layout.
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

import com.solrilin.aiart.R;

/**
 * Instances come only from bind, because the constructor is private, and every view field is final
 * and set once there.
 */
public final class ItemContentPromotedDirectStoreAppFourBinding implements ViewBinding {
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

  private ItemContentPromotedDirectStoreAppFourBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemContentPromotedDirectStoreAppFourBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentPromotedDirectStoreAppFourBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root, while adding it is left to the step below; attachToParent may be true only with a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_content_promoted_direct_store_app_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentPromotedDirectStoreAppFourBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // set; for example, if txtName and txtPrice are both absent, the break happens while id is
    // R.id.txtName, so only that earlier view is reported.
    missingId: {
      id = R.id.imgBadge;
      AppCompatImageView imgBadge = rootView.findViewById(id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.img_layout_item_promoted;
      AppCompatImageView imgLayoutItemPromoted = rootView.findViewById(id);
      if (imgLayoutItemPromoted == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppCompatTextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      AppCompatTextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPriceStrike;
      AppCompatTextView txtPriceStrike = rootView.findViewById(id);
      if (txtPriceStrike == null) {
        break missingId;
      }

      // The root is cast here, so binding a view that is not a ConstraintLayout ends in
      // ClassCastException rather than the missing-view error.
      return new ItemContentPromotedDirectStoreAppFourBinding((ConstraintLayout) rootView,
          imgBadge, imgLayoutItemPromoted, txtDescription, txtName, txtPrice, txtPriceStrike);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
