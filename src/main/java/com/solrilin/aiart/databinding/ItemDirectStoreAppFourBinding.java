/*
 * Binds the item_direct_store_app_four layout, which holds a normal item row and a nested promoted
 * block, into typed fields. bind treats the root itself as content and looks up the normal row. It
 * hands the promoted child view to ItemContentPromotedDirectStoreAppFourBinding.bind, which checks
 * that block's six children and casts it to ConstraintLayout. The three root-level text views are
 * found last. The first missing id is reported by resource name, and errors from the nested bind
 * propagate unchanged.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrilin.aiart.R;

public final class ItemDirectStoreAppFourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayoutCompat layoutItemNormal;

  /**
   * Nested binding built from the layout_item_promoted view; it exposes the badge, main image,
   * name, description, price and struck-through price of the promoted block.
   */
  @NonNull
  public final ItemContentPromotedDirectStoreAppFourBinding layoutItemPromoted;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtPrice;

  private ItemDirectStoreAppFourBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull LinearLayoutCompat layoutItemNormal,
      @NonNull ItemContentPromotedDirectStoreAppFourBinding layoutItemPromoted,
      @NonNull AppCompatTextView txtDescription, @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtPrice) {
    this.rootView = rootView;
    this.content = content;
    this.layoutItemNormal = layoutItemNormal;
    this.layoutItemPromoted = layoutItemPromoted;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectStoreAppFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectStoreAppFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params here; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_direct_store_app_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectStoreAppFourBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast rather than looked up, so content and rootView are the same view; a
      // non-ConstraintLayout root throws ClassCastException before any id is recorded.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.layout_item_normal;
      LinearLayoutCompat layoutItemNormal = rootView.findViewById(id);
      if (layoutItemNormal == null) {
        break missingId;
      }

      id = R.id.layout_item_promoted;
      View layoutItemPromoted = rootView.findViewById(id);
      if (layoutItemPromoted == null) {
        break missingId;
      }
      // The nested bind searches only inside the promoted view and throws its own missing-view
      // error for any of its six children, so a broken promoted block is reported before any
      // root-level text view is checked.
      ItemContentPromotedDirectStoreAppFourBinding binding__layoutItemPromoted = ItemContentPromotedDirectStoreAppFourBinding.bind(layoutItemPromoted);

      // The promoted child binding also looks up txtDescription, txtName and txtPrice, and those
      // views sit inside this root. These lookups therefore search a tree that includes them, and
      // findViewById returns the first match it meets.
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

      return new ItemDirectStoreAppFourBinding((ConstraintLayout) rootView, content,
          layoutItemNormal, binding__layoutItemPromoted, txtDescription, txtName, txtPrice);
    }
    // The message names only the first missing id in lookup order, as a full package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
