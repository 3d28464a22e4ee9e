/*
 * Builds a typed holder for the activity_direct_store_toggle layout: a purchase list, a toggle
 * image and its ConstraintLayout group, a close image and four text views. Callers either inflate
 * the layout through the two inflate overloads or wrap an existing tree with bind. bind looks up
 * eight ids in a fixed order and throws a NullPointerException naming the first one that is
 * absent. On success the root is cast to ConstraintLayout and every view is stored in a final
 * field.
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

public final class ActivityDirectStoreToggleBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, not a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPurchase;

  @NonNull
  public final AppCompatImageView toggle;

  /**
   * Plain TextView type, so the generic lookup succeeds for any TextView subclass found under this
   * id.
   */
  @NonNull
  public final TextView txtNotSureYet;

  @NonNull
  public final AppCompatTextView txtPrivacyPolicy;

  @NonNull
  public final AppCompatTextView txtSubscriptionTerm;

  @NonNull
  public final AppCompatTextView txtTerms;

  @NonNull
  public final AppCompatImageView viewClose;

  /**
   * Found by id below the root, so it is a separate ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout viewGroupToggle;

  private ActivityDirectStoreToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewPurchase, @NonNull AppCompatImageView toggle,
      @NonNull TextView txtNotSureYet, @NonNull AppCompatTextView txtPrivacyPolicy,
      @NonNull AppCompatTextView txtSubscriptionTerm, @NonNull AppCompatTextView txtTerms,
      @NonNull AppCompatImageView viewClose, @NonNull ConstraintLayout viewGroupToggle) {
    this.rootView = rootView;
    this.recyclerViewPurchase = recyclerViewPurchase;
    this.toggle = toggle;
    this.txtNotSureYet = txtNotSureYet;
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
  public static ActivityDirectStoreToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectStoreToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the explicit addView below runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_direct_store_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectStoreToggleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.recyclerViewPurchase;
      // Order matters for error reporting: with several ids absent, the earliest in this sequence
      // is the one named.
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
      // A wrong widget type under this id fails with ClassCastException at this assignment rather
      // than returning null.
      TextView txtNotSureYet = ViewBindings.findChildViewById(rootView, id);
      if (txtNotSureYet == null) {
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
      ConstraintLayout viewGroupToggle = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupToggle == null) {
        break missingId;
      }

      // Eight lookups have passed by this point; the root cast is the last step that can fail.
      return new ActivityDirectStoreToggleBinding((ConstraintLayout) rootView, recyclerViewPurchase,
          toggle, txtNotSureYet, txtPrivacyPolicy, txtSubscriptionTerm, txtTerms, viewClose,
          viewGroupToggle);
    }
    // getResourceName gives a "package:id/name" string, so the message identifies the missing view
    // by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
