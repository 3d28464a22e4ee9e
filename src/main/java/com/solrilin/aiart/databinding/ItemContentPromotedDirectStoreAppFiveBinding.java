/*
 * Gives typed references to the six views of the item_content_promoted_direct_store_app_five
 * layout. inflate builds that layout's tree, adds it to a parent only on request, and passes the
 * root to bind. bind looks up each required view by ID in order; it returns a binding if all are
 * present and otherwise throws a NullPointerException naming the first missing one. The root must
 * be a ConstraintLayout, since bind casts it.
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

public final class ItemContentPromotedDirectStoreAppFiveBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBadge;

  @NonNull
  public final AppCompatImageView imgLayoutItemPromoted;

  /**
   * This and the next two fields come from underscored IDs (txt_description, txt_name, txt_price),
   * unlike imgBadge and txtPriceStrike.
   */
  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtPrice;

  @NonNull
  public final AppCompatTextView txtPriceStrike;

  private ItemContentPromotedDirectStoreAppFiveBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Delegates with no parent and no attachment.
   */
  @NonNull
  public static ItemContentPromotedDirectStoreAppFiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentPromotedDirectStoreAppFiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and throws if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.item_content_promoted_direct_store_app_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentPromotedDirectStoreAppFiveBinding bind(@NonNull View rootView) {
    int id;
    // A null from any of the six lookups breaks out here, leaving id set to the failed lookup.
    missingId: {
      id = R.id.imgBadge;
      AppCompatImageView imgBadge = rootView.findViewById(id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.imgLayoutItemPromoted;
      AppCompatImageView imgLayoutItemPromoted = rootView.findViewById(id);
      if (imgLayoutItemPromoted == null) {
        break missingId;
      }

      id = R.id.txt_description;
      AppCompatTextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_price;
      AppCompatTextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPriceStrike;
      AppCompatTextView txtPriceStrike = rootView.findViewById(id);
      if (txtPriceStrike == null) {
        break missingId;
      }

      // Reached only when every view was found; a non-ConstraintLayout root fails this cast.
      return new ItemContentPromotedDirectStoreAppFiveBinding((ConstraintLayout) rootView, imgBadge,
          imgLayoutItemPromoted, txtDescription, txtName, txtPrice, txtPriceStrike);
    }
    // Builds a name such as "com.solrilin.aiart:id/txt_price" from the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; e.g. an absent txt_name means txt_price and
    // txtPriceStrike are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
