/*
 * Binds the activity_direct_store_four layout to typed fields. Either inflate overload turns that
 * layout into a view tree, adds it to the given parent only when attachToParent is true, and hands
 * the root to bind. bind finds seven required views by ID one after another and stops at the first
 * that is absent, throwing a NullPointerException with its resource name. Otherwise it builds a
 * binding whose private root and public rootView both point at the view it was given.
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

public final class ActivityDirectStoreFourBinding implements ViewBinding {
  /**
   * Returned by getRoot; refers to the same view as the public rootView field.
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
   * The root again under a public name, assigned from the cast made midway through bind.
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

  private ActivityDirectStoreFourBinding(@NonNull ConstraintLayout root,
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
  public static ActivityDirectStoreFourBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the root gets no container-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectStoreFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the manual addView below does that,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_direct_store_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectStoreFourBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null from any lookup jumps straight past the constructor call to the throw.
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

      // This cast runs after three lookups have passed, so a root of the wrong type throws
      // ClassCastException here only if background, imgDescription and recyclerViewPurchase were
      // all found.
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

      // The root is cast a second time here for the private root field; both casts yield the same
      // object.
      return new ActivityDirectStoreFourBinding((ConstraintLayout) rootView, background,
          imgDescription, recyclerViewPurchase, rootView_, txtPrivacyPolicy, txtSubscriptionTerm,
          txtTerms, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
