/*
 * Builds a typed holder for the activity_direct_store_three layout, with banner and background
 * images, a scroll container, a purchase list, a SubscriptionTermView and several text views.
 * inflate creates the view tree and hands it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind checks ten ids in field order, stops at the first null and reports that id by
 * name. Only when all ten are present does it cast the root and build the instance. Fields are
 * final and set once in the private constructor, so a binding keeps pointing at the views it was
 * built with.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;
import com.solrilin.aiart.ui.views.SubscriptionTermView;

public final class ActivityDirectStoreThreeBinding implements ViewBinding {
  /**
   * The top ConstraintLayout returned by getRoot; unlike the other fields it is not looked up by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBanner1;

  @NonNull
  public final AppCompatImageView imgBanner2;

  @NonNull
  public final AppCompatImageView ivBackground;

  /**
   * Found by id like the others, so it is a descendant of the root rather than the root itself.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewPurchase;

  /**
   * Typed as the app's own view class; the generic lookup casts to it, so a different widget under
   * this id fails with ClassCastException.
   */
  @NonNull
  public final SubscriptionTermView subscriptionTermView;

  @NonNull
  public final AppCompatTextView tvSubscriptionTermTitle;

  @NonNull
  public final AppCompatTextView txtPrivacyPolicy;

  @NonNull
  public final AppCompatTextView txtTerms;

  @NonNull
  public final AppCompatImageView viewClose;

  private ActivityDirectStoreThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBanner1, @NonNull AppCompatImageView imgBanner2,
      @NonNull AppCompatImageView ivBackground, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewPurchase,
      @NonNull SubscriptionTermView subscriptionTermView,
      @NonNull AppCompatTextView tvSubscriptionTermTitle,
      @NonNull AppCompatTextView txtPrivacyPolicy, @NonNull AppCompatTextView txtTerms,
      @NonNull AppCompatImageView viewClose) {
    this.rootView = rootView;
    this.imgBanner1 = imgBanner1;
    this.imgBanner2 = imgBanner2;
    this.ivBackground = ivBackground;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewPurchase = recyclerViewPurchase;
    this.subscriptionTermView = subscriptionTermView;
    this.tvSubscriptionTermTitle = tvSubscriptionTermTitle;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtTerms = txtTerms;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectStoreThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectStoreThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attachment under the attachToParent flag, while a non-null parent still gives
    // the root its layout params.
    View root = inflater.inflate(R.layout.activity_direct_store_three, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if an id is missing the exception is thrown after the
      // view is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectStoreThreeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      // Each step sets id before the lookup, so the error after the block reports whichever lookup
      // failed.
      id = R.id.imgBanner1;
      AppCompatImageView imgBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner1 == null) {
        break missingId;
      }

      id = R.id.imgBanner2;
      AppCompatImageView imgBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner2 == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewPurchase;
      RecyclerView recyclerViewPurchase = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPurchase == null) {
        break missingId;
      }

      id = R.id.subscriptionTermView;
      SubscriptionTermView subscriptionTermView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTermView == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionTermTitle;
      AppCompatTextView tvSubscriptionTermTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTermTitle == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      AppCompatTextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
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

      // The root cast comes last, after all ten lookups have succeeded.
      return new ActivityDirectStoreThreeBinding((ConstraintLayout) rootView, imgBanner1,
          imgBanner2, ivBackground, nestedScrollView, recyclerViewPurchase, subscriptionTermView,
          tvSubscriptionTermTitle, txtPrivacyPolicy, txtTerms, viewClose);
    }
    // Example: if tvSubscriptionTermTitle is absent, the message ends with
    // "id/tvSubscriptionTermTitle", and txtPrivacyPolicy, txtTerms and viewClose are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
