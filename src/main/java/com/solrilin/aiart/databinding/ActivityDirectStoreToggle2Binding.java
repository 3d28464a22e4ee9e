/*
 * Builds a typed holder for the activity_direct_store_toggle_2 layout: a purchase list, a toggle
 * image inside its own ConstraintLayout group, a close image and five text views. The inflate
 * overloads produce the view tree and pass it to bind. bind resolves nine ids in field order and
 * throws on the first one not found, naming it. Only a fully resolved tree yields an instance, so
 * every public field is non-null once construction returns.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class ActivityDirectStoreToggle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPurchase;

  @NonNull
  public final AppCompatImageView toggle;

  /**
   * Declared as plain TextView, so the lookup accepts any TextView subclass under this id,
   * AppCompatTextView included.
   */
  @NonNull
  public final TextView txtNotSureYet;

  @NonNull
  public final AppCompatTextView txtPackageDescription;

  @NonNull
  public final AppCompatTextView txtPrivacyPolicy;

  @NonNull
  public final AppCompatTextView txtSubscriptionTerm;

  @NonNull
  public final AppCompatTextView txtTerms;

  @NonNull
  public final AppCompatImageView viewClose;

  /**
   * A nested ConstraintLayout found by id, distinct from the root even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout viewGroupToggle;

  private ActivityDirectStoreToggle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewPurchase, @NonNull AppCompatImageView toggle,
      @NonNull TextView txtNotSureYet, @NonNull AppCompatTextView txtPackageDescription,
      @NonNull AppCompatTextView txtPrivacyPolicy,
      @NonNull AppCompatTextView txtSubscriptionTerm, @NonNull AppCompatTextView txtTerms,
      @NonNull AppCompatImageView viewClose, @NonNull ConstraintLayout viewGroupToggle) {
    this.rootView = rootView;
    this.recyclerViewPurchase = recyclerViewPurchase;
    this.toggle = toggle;
    this.txtNotSureYet = txtNotSureYet;
    this.txtPackageDescription = txtPackageDescription;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtSubscriptionTerm = txtSubscriptionTerm;
    this.txtTerms = txtTerms;
    this.viewClose = viewClose;
    this.viewGroupToggle = viewGroupToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectStoreToggle2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectStoreToggle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only shapes the layout params, and
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_direct_store_toggle_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectStoreToggle2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.recyclerViewPurchase;
      // findChildViewById returns null when no descendant carries the id; that null is what sends
      // control to the error below.
      RecyclerView recyclerViewPurchase = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPurchase == null) {
        break missingId;
      }

      id = R.id.toggle;
      AppCompatImageView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.txtNotSureYet;
      TextView txtNotSureYet = ViewBindings.findChildViewById(rootView, id);
      if (txtNotSureYet == null) {
        break missingId;
      }

      id = R.id.txtPackageDescription;
      AppCompatTextView txtPackageDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPackageDescription == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      AppCompatTextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionTerm;
      AppCompatTextView txtSubscriptionTerm = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionTerm == null) {
        break missingId;
      }

      id = R.id.txtTerms;
      AppCompatTextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.viewClose;
      AppCompatImageView viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      id = R.id.viewGroupToggle;
      // Checked last; if only this group is absent, every earlier view was found, yet the call
      // still throws naming viewGroupToggle.
      ConstraintLayout viewGroupToggle = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupToggle == null) {
        break missingId;
      }

      // The root is cast only now, so a non-ConstraintLayout root fails with ClassCastException
      // after all nine lookups pass.
      return new ActivityDirectStoreToggle2Binding((ConstraintLayout) rootView,
          recyclerViewPurchase, toggle, txtNotSureYet, txtPackageDescription, txtPrivacyPolicy,
          txtSubscriptionTerm, txtTerms, viewClose, viewGroupToggle);
    }
    // id holds the last assigned lookup, which is the one that broke out, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
