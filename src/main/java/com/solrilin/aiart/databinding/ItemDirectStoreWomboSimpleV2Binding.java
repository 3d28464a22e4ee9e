/*
 * Wraps a store item layout with a ConstraintLayout root. It exposes a normal-item
 * ConstraintLayout, four text views for description, name, price and subtitle, and a promoted
 * section bound with ItemContentPromotedDirectStoreWomboSimpleV2Binding. The inflate methods
 * produce the view and pass it to bind. bind resolves each required child in a fixed order and
 * throws with the resource name of the first one absent. Because the promoted section is bound in
 * the same call, a returned binding means both this layout and the promoted part have every
 * required view.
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

public final class ItemDirectStoreWomboSimpleV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout layoutItemNormal;

  /**
   * This nested binding gives typed access to the promoted section's views instead of a raw View.
   */
  @NonNull
  public final ItemContentPromotedDirectStoreWomboSimpleV2Binding layoutItemPromoted;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtPrice;

  @NonNull
  public final AppCompatTextView txtSubTitle;

  private ItemDirectStoreWomboSimpleV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout layoutItemNormal,
      @NonNull ItemContentPromotedDirectStoreWomboSimpleV2Binding layoutItemPromoted,
      @NonNull AppCompatTextView txtDescription, @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtPrice, @NonNull AppCompatTextView txtSubTitle) {
    this.rootView = rootView;
    this.content = content;
    this.layoutItemNormal = layoutItemNormal;
    this.layoutItemPromoted = layoutItemPromoted;
    this.txtDescription = txtDescription;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectStoreWomboSimpleV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectStoreWomboSimpleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view, and parent is only used for layout
    // parameters. The addView below attaches it and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_direct_store_wombo_simple_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectStoreWomboSimpleV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before it searches, so when a lookup breaks out, id still names that
    // view. For example, a layout lacking txtSubTitle reaches the error path with
    // R.id.txtSubTitle.
    missingId: {
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.layoutItemNormal;
      ConstraintLayout layoutItemNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemNormal == null) {
        break missingId;
      }

      id = R.id.layoutItemPromoted;
      // Only the binding built from this view is stored. The nested bind can throw for its own
      // missing children, which stops the remaining lookups here.
      View layoutItemPromoted = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemPromoted == null) {
        break missingId;
      }
      ItemContentPromotedDirectStoreWomboSimpleV2Binding binding_layoutItemPromoted = ItemContentPromotedDirectStoreWomboSimpleV2Binding.bind(layoutItemPromoted);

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

      // The subtitle is the last required lookup, so it is reached only after the promoted section
      // and the other three text views have all been found.
      id = R.id.txtSubTitle;
      AppCompatTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      return new ItemDirectStoreWomboSimpleV2Binding((ConstraintLayout) rootView, content,
          layoutItemNormal, binding_layoutItemPromoted, txtDescription, txtName, txtPrice,
          txtSubTitle);
    }
    // The id is converted to its package:type/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
