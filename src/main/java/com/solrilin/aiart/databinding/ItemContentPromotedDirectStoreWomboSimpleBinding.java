/*
 * Gives typed access to the item_content_promoted_direct_store_wombo_simple layout: a badge image
 * plus description, package-label, name and price text views under a ConstraintLayout root.
 * Construction always goes through bind, reached directly or from either inflate overload. bind
 * finds the five children by id in order, and the binding exists only if every one is present.
 * Otherwise it throws and names the first missing child.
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

public final class ItemContentPromotedDirectStoreWomboSimpleBinding implements ViewBinding {
  /**
   * Set once from the bound view and returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBadge;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtLabelPackage;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtPrice;

  /**
   * Private, so outside code cannot build a binding with unchecked null children.
   */
  private ItemContentPromotedDirectStoreWomboSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBadge, @NonNull AppCompatTextView txtDescription,
      @NonNull AppCompatTextView txtLabelPackage, @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtPrice) {
    this.rootView = rootView;
    this.imgBadge = imgBadge;
    this.txtDescription = txtDescription;
    this.txtLabelPackage = txtLabelPackage;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentPromotedDirectStoreWomboSimpleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root receives no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentPromotedDirectStoreWomboSimpleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching happens through the addView below.
    // Calling with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_content_promoted_direct_store_wombo_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentPromotedDirectStoreWomboSimpleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first child that is not found ends the search. For example, a layout lacking txtPrice
    // passes the first four finds, sets id to R.id.txtPrice, breaks, and never reaches the
    // constructor.
    missingId: {
      id = R.id.imgBadge;
      AppCompatImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtLabelPackage;
      AppCompatTextView txtLabelPackage = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelPackage == null) {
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

      // The root is cast to ConstraintLayout only after every child is found. A different root
      // type throws ClassCastException at this point.
      return new ItemContentPromotedDirectStoreWomboSimpleBinding((ConstraintLayout) rootView, imgBadge,
          txtDescription, txtLabelPackage, txtName, txtPrice);
    }
    // Only a break gets here, and id still holds the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
