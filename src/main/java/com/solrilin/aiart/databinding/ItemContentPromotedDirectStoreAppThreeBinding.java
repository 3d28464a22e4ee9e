/*
 * Binds the item_content_promoted_direct_store_app_three layout: a ConstraintLayout root holding a
 * badge image and four text views for name, description, package label and price. Inflating
 * through either overload hands the new view to bind. bind resolves each child by id in a fixed
 * sequence and returns a binding holding all of them. The first child not found stops the process
 * with a NullPointerException carrying that child's resource name.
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

public final class ItemContentPromotedDirectStoreAppThreeBinding implements ViewBinding {
  /**
   * The view that was bound, handed out by getRoot(). It is set once in the constructor.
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
   * Only bind calls this, after each lookup has returned non-null.
   */
  private ItemContentPromotedDirectStoreAppThreeBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemContentPromotedDirectStoreAppThreeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stands alone until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentPromotedDirectStoreAppThreeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the view is added by hand afterwards. The parent still
    // supplies layout params. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_content_promoted_direct_store_app_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentPromotedDirectStoreAppThreeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each find overwrites id before testing its result. For example, if imgBadge and
    // txtDescription are found but txtLabelPackage is null, the break leaves id at
    // R.id.txtLabelPackage, and txtName and txtPrice are not searched.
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

      // The root is cast only at the end, so it must be a ConstraintLayout or ClassCastException
      // follows even though all five children matched.
      return new ItemContentPromotedDirectStoreAppThreeBinding((ConstraintLayout) rootView, imgBadge,
          txtDescription, txtLabelPackage, txtName, txtPrice);
    }
    // This is reached only via break, so the name lookup always uses the id of the failing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
