/*
 * Builds a typed holder for the activity_direct_store_six layout: three images, a purchase list,
 * three text views and the root ConstraintLayout. Both inflate overloads end in bind. bind checks
 * ids in a fixed order and throws as soon as one is absent, so a returned instance has no null
 * field. The root is held twice, as the private root behind getRoot and as the public rootView,
 * and both fields point at the same view.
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
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class ActivityDirectStoreSixBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public rootView field.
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
   * Not looked up by id: it is the bound root itself, so it can never trigger the missing-view
   * error.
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

  private ActivityDirectStoreSixBinding(@NonNull ConstraintLayout root,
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
  public static ActivityDirectStoreSixBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectStoreSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards lets a non-null parent supply layout params
    // while attachment follows attachToParent alone.
    View root = inflater.inflate(R.layout.activity_direct_store_six, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectStoreSixBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.background;
      // Lookups follow field order; if both background and viewClose are missing, the message
      // names background because it is checked first.
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.imgDescription;
      AppCompatImageView imgDescription = ViewBindings.findChildViewById(rootView, id);
      if (imgDescription == null) {
        break missingId;
      }

      id = R.id.recyclerViewPurchase;
      RecyclerView recyclerViewPurchase = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPurchase == null) {
        break missingId;
      }

      // The cast runs after the first three lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException before the text views are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      // The same root object is passed twice, filling both root and rootView.
      return new ActivityDirectStoreSixBinding((ConstraintLayout) rootView, background,
          imgDescription, recyclerViewPurchase, rootView_, txtPrivacyPolicy, txtSubscriptionTerm,
          txtTerms, viewClose);
    }
    // getResourceName turns the int id into a "package:id/name" string, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
