/*
 * Wraps the item_content_promoted_direct_store_wombo_simple_v2 layout, which exposes only
 * description, name and price text views under a ConstraintLayout root. inflate builds the view
 * and hands it to bind. bind looks up the three children in order and returns the binding only
 * when all are present, and throws naming the first absent one otherwise.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class ItemContentPromotedDirectStoreWomboSimpleV2Binding implements ViewBinding {
  /**
   * The bound view returned by getRoot(). There is no separate public root field here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtPrice;

  private ItemContentPromotedDirectStoreWomboSimpleV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView txtDescription, @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtPrice) {
    this.rootView = rootView;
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
  public static ItemContentPromotedDirectStoreWomboSimpleV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentPromotedDirectStoreWomboSimpleV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent guides the layout params, and adding it is done by hand just after. A true flag with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_content_promoted_direct_store_wombo_simple_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentPromotedDirectStoreWomboSimpleV2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups go description, name, then price. If txtName is absent, id is R.id.txtName when the
    // break fires, and txtPrice is never searched.
    missingId: {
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

      // The cast runs only after all three children are found, so a wrong root type yields
      // ClassCastException, not the missing-view message.
      return new ItemContentPromotedDirectStoreWomboSimpleV2Binding((ConstraintLayout) rootView,
          txtDescription, txtName, txtPrice);
    }
    // Reached only via break, and id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
