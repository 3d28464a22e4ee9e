/*
 * Binds the item_direct_store_app_five layout, which holds a normal item row and a nested promoted
 * block, into typed fields. bind treats the root itself as content and looks up the normal row. It
 * then passes the promoted child view to ItemContentPromotedDirectStoreAppFiveBinding.bind so that
 * class resolves that block's children, and finally finds the three root-level text views. The
 * first missing id breaks out of the labelled block and is reported by resource name; an exception
 * from the nested bind passes straight through, because nothing here catches it.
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

public final class ItemDirectStoreAppFiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayoutCompat layoutItemNormal;

  /**
   * Holds a whole nested binding rather than a view; it is built from the view found under
   * layout_item_promoted.
   */
  @NonNull
  public final ItemContentPromotedDirectStoreAppFiveBinding layoutItemPromoted;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtPrice;

  private ItemDirectStoreAppFiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull LinearLayoutCompat layoutItemNormal,
      @NonNull ItemContentPromotedDirectStoreAppFiveBinding layoutItemPromoted,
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
  public static ItemDirectStoreAppFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectStoreAppFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachment is done separately and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_direct_store_app_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectStoreAppFiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Content is the root cast, not a looked-up child, so rootView and content name the same
      // view and no id is recorded for it; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup runs.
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
      // Runs only after the promoted view is known to be present, so the nested bind never
      // receives null; anything it throws stops this method before the remaining text views are
      // looked up.
      ItemContentPromotedDirectStoreAppFiveBinding binding__layoutItemPromoted = ItemContentPromotedDirectStoreAppFiveBinding.bind(layoutItemPromoted);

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

      // The root is cast a second time for the private rootView field; it is the same object
      // already held in content.
      return new ItemDirectStoreAppFiveBinding((ConstraintLayout) rootView, content, layoutItemNormal,
          binding__layoutItemPromoted, txtDescription, txtName, txtPrice);
    }
    // Only the earliest missing id in lookup order reaches this message, as a full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
