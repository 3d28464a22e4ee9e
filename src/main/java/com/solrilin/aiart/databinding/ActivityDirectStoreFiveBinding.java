/*
 * Gives typed, non-null references to the views of the activity_direct_store_five layout. inflate
 * builds the tree from that layout, optionally adds it to a parent, and passes the root to bind.
 * bind looks up seven required views by ID in a fixed order and returns a binding holding them, or
 * throws a NullPointerException naming the first missing one. The root view appears twice in the
 * result: as the private root returned by getRoot and as the public rootView field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrilin.aiart.R;

public final class ActivityDirectStoreFiveBinding implements ViewBinding {
  /**
   * Same object as rootView below; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView imgDescription;

  @NonNull
  public final RecyclerView recyclerViewPurchase;

  /**
   * Public handle on the layout's root, set from the same view passed to bind, so it and getRoot()
   * are identical.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView txtPrivacyPolicy;

  @NonNull
  public final AppCompatTextView txtSubscriptionTerm;

  @NonNull
  public final AppCompatTextView txtTerms;

  @NonNull
  public final AppCompatImageView viewClose;

  private ActivityDirectStoreFiveBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView imgDescription,
      @NonNull RecyclerView recyclerViewPurchase, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView txtPrivacyPolicy, @NonNull AppCompatTextView txtSubscriptionTerm,
      @NonNull AppCompatTextView txtTerms, @NonNull AppCompatImageView viewClose) {
    this.root = root;
    this.background = background;
    this.imgDescription = imgDescription;
    this.recyclerViewPurchase = recyclerViewPurchase;
    this.rootView = rootView;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtSubscriptionTerm = txtSubscriptionTerm;
    this.txtTerms = txtTerms;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDirectStoreFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectStoreFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent by hand when asked; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_direct_store_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectStoreFiveBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id still naming the view that was not found.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.imgDescription;
      AppCompatImageView imgDescription = rootView.findViewById(id);
      if (imgDescription == null) {
        break missingId;
      }

      id = R.id.recyclerViewPurchase;
      RecyclerView recyclerViewPurchase = rootView.findViewById(id);
      if (recyclerViewPurchase == null) {
        break missingId;
      }

      // Cast placed after the first three lookups: if background is missing, the result is a
      // NullPointerException from the missing-view path, not a ClassCastException from a wrong
      // root type.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.txtPrivacyPolicy;
      AppCompatTextView txtPrivacyPolicy = rootView.findViewById(id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionTerm;
      AppCompatTextView txtSubscriptionTerm = rootView.findViewById(id);
      if (txtSubscriptionTerm == null) {
        break missingId;
      }

      id = R.id.txtTerms;
      AppCompatTextView txtTerms = rootView.findViewById(id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.viewClose;
      AppCompatImageView viewClose = rootView.findViewById(id);
      if (viewClose == null) {
        break missingId;
      }

      return new ActivityDirectStoreFiveBinding((ConstraintLayout) rootView, background,
          imgDescription, recyclerViewPurchase, rootView_, txtPrivacyPolicy, txtSubscriptionTerm,
          txtTerms, viewClose);
    }
    // For example, if only viewClose is absent, id equals R.id.viewClose and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
