/*
 * Wraps a store item layout with a ConstraintLayout root, exposing a normal-item ConstraintLayout,
 * description, name and price text views, and a promoted section bound with
 * ItemContentPromotedDirectStoreWomboSimpleBinding. Both inflate overloads end in bind. bind looks
 * up the required children one by one and throws at the first missing one. Binding the promoted
 * section inside the same call means its own children are validated before this binding is
 * returned.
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

public final class ItemDirectStoreWomboSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same instance as rootView, because bind casts the root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout layoutItemNormal;

  /**
   * This field is a binding, not a view, so the promoted section's children are reached through
   * its fields.
   */
  @NonNull
  public final ItemContentPromotedDirectStoreWomboSimpleBinding layoutItemPromoted;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtPrice;

  private ItemDirectStoreWomboSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout layoutItemNormal,
      @NonNull ItemContentPromotedDirectStoreWomboSimpleBinding layoutItemPromoted,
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
  public static ItemDirectStoreWomboSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectStoreWomboSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means parent only contributes layout parameters. The view is attached
    // afterward by addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_direct_store_wombo_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectStoreWomboSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before every search means that on a break, id names the view that was absent.
    // If txtDescription is missing, for instance, R.id.txtDescription reaches the error message.
    missingId: {
      // The cast throws ClassCastException if the root element is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.layoutItemNormal;
      ConstraintLayout layoutItemNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemNormal == null) {
        break missingId;
      }

      id = R.id.layoutItemPromoted;
      // This is fetched as a plain View because only the binding made from it is kept. That nested
      // bind throws its own exception if its required children are missing, and the lookups that
      // follow then never run.
      View layoutItemPromoted = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemPromoted == null) {
        break missingId;
      }
      ItemContentPromotedDirectStoreWomboSimpleBinding binding_layoutItemPromoted = ItemContentPromotedDirectStoreWomboSimpleBinding.bind(layoutItemPromoted);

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

      return new ItemDirectStoreWomboSimpleBinding((ConstraintLayout) rootView, content,
          layoutItemNormal, binding_layoutItemPromoted, txtDescription, txtName, txtPrice);
    }
    // getResourceName renders the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
