/*
 * Gives typed, non-null references to the views of the activity_direct_store_two layout. The
 * inflate methods build the tree from that layout, optionally add it to a parent, and pass the
 * root to bind, which checks eleven required views by ID in a fixed order. If all are found, it
 * returns a binding holding them, with the content area wrapped in an
 * ItemDirectStoreBenefitTwoBinding. The first absent view ends the search with a
 * NullPointerException naming its resource. bind casts the root to ConstraintLayout, so the
 * layout's top view must be one.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrilin.aiart.R;

public final class ActivityDirectStoreTwoBinding implements ViewBinding {
  /**
   * The view passed to bind; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind and typed as ConstraintLayout, so a view of another type under this ID
   * fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final ConstraintLayout btnStartPlan;

  @NonNull
  public final AppCompatImageView imageBackground;

  @NonNull
  public final AppCompatImageView imageHolder;

  /**
   * A nested binding, not a view; the content area's own children are reached through
   * ItemDirectStoreBenefitTwoBinding.
   */
  @NonNull
  public final ItemDirectStoreBenefitTwoBinding linearLayoutContent;

  @NonNull
  public final RecyclerView recyclerViewPurchase;

  /**
   * Bound from the resource ID txt_description, so the field name and the XML ID differ in form.
   */
  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtPrivacyPolicy;

  @NonNull
  public final AppCompatTextView txtSubscriptionTerm;

  @NonNull
  public final AppCompatTextView txtTerms;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final AppCompatImageView viewClose;

  private ActivityDirectStoreTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnStartPlan, @NonNull AppCompatImageView imageBackground,
      @NonNull AppCompatImageView imageHolder,
      @NonNull ItemDirectStoreBenefitTwoBinding linearLayoutContent,
      @NonNull RecyclerView recyclerViewPurchase, @NonNull AppCompatTextView txtDescription,
      @NonNull AppCompatTextView txtPrivacyPolicy, @NonNull AppCompatTextView txtSubscriptionTerm,
      @NonNull AppCompatTextView txtTerms, @NonNull VideoView videoView,
      @NonNull AppCompatImageView viewClose) {
    this.rootView = rootView;
    this.btnStartPlan = btnStartPlan;
    this.imageBackground = imageBackground;
    this.imageHolder = imageHolder;
    this.linearLayoutContent = linearLayoutContent;
    this.recyclerViewPurchase = recyclerViewPurchase;
    this.txtDescription = txtDescription;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtSubscriptionTerm = txtSubscriptionTerm;
    this.txtTerms = txtTerms;
    this.videoView = videoView;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectStoreTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectStoreTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches manually; a true attachToParent with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.activity_direct_store_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectStoreTwoBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.btnStartPlan;
      ConstraintLayout btnStartPlan = rootView.findViewById(id);
      if (btnStartPlan == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      AppCompatImageView imageBackground = rootView.findViewById(id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      AppCompatImageView imageHolder = rootView.findViewById(id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.linearLayoutContent;
      View linearLayoutContent = rootView.findViewById(id);
      if (linearLayoutContent == null) {
        break missingId;
      }
      // Built only after the subtree is found; the remaining seven lookups follow it.
      ItemDirectStoreBenefitTwoBinding binding_linearLayoutContent = ItemDirectStoreBenefitTwoBinding.bind(linearLayoutContent);

      id = R.id.recyclerViewPurchase;
      RecyclerView recyclerViewPurchase = rootView.findViewById(id);
      if (recyclerViewPurchase == null) {
        break missingId;
      }

      id = R.id.txt_description;
      AppCompatTextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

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

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewClose;
      AppCompatImageView viewClose = rootView.findViewById(id);
      if (viewClose == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed, passing the root cast to ConstraintLayout.
      return new ActivityDirectStoreTwoBinding((ConstraintLayout) rootView, btnStartPlan,
          imageBackground, imageHolder, binding_linearLayoutContent, recyclerViewPurchase,
          txtDescription, txtPrivacyPolicy, txtSubscriptionTerm, txtTerms, videoView, viewClose);
    }
    // E.g. if videoView is absent, id is R.id.videoView, viewClose is never looked up, and the
    // message names videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
