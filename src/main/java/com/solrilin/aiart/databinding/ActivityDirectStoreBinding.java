/*
 * Gives typed, non-null references to the views of the activity_direct_store layout. The inflate
 * methods build the view tree from that layout, optionally add it to a parent, and pass its root
 * to bind, which looks up nine required views by ID in a fixed order. When every lookup succeeds,
 * bind returns a binding that holds them all, with the content area wrapped in an
 * ItemDirectStoreBenefitBinding. The first missing view stops the lookups and raises a
 * NullPointerException naming it. The root passed to bind must be a ConstraintLayout, because it
 * is cast to one.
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

public final class ActivityDirectStoreBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object passed to bind; only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageBackground;

  @NonNull
  public final AppCompatImageView imageHolder;

  /**
   * Holds a nested binding rather than a view, so callers reach the content area's children
   * through ItemDirectStoreBenefitBinding's own fields.
   */
  @NonNull
  public final ItemDirectStoreBenefitBinding linearLayoutContent;

  @NonNull
  public final RecyclerView recyclerViewPurchase;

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

  private ActivityDirectStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageBackground, @NonNull AppCompatImageView imageHolder,
      @NonNull ItemDirectStoreBenefitBinding linearLayoutContent,
      @NonNull RecyclerView recyclerViewPurchase, @NonNull AppCompatTextView txtPrivacyPolicy,
      @NonNull AppCompatTextView txtSubscriptionTerm, @NonNull AppCompatTextView txtTerms,
      @NonNull VideoView videoView, @NonNull AppCompatImageView viewClose) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.imageHolder = imageHolder;
    this.linearLayoutContent = linearLayoutContent;
    this.recyclerViewPurchase = recyclerViewPurchase;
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
  public static ActivityDirectStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters aren't resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below; giving the parent still lets the
    // inflater build layout parameters matching its type. If attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_direct_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectStoreBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed; e.g. if txtTerms
    // is missing, id equals R.id.txtTerms and the videoView and viewClose lookups never run.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return and falling through to
    // the exception below.
    missingId: {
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
      // Wraps the found subtree in its own binding type before continuing with the remaining
      // lookups.
      ItemDirectStoreBenefitBinding binding_linearLayoutContent = ItemDirectStoreBenefitBinding.bind(linearLayoutContent);

      id = R.id.recyclerViewPurchase;
      RecyclerView recyclerViewPurchase = rootView.findViewById(id);
      if (recyclerViewPurchase == null) {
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

      // Reached only when all nine lookups found a view; a root that isn't a ConstraintLayout
      // fails this cast with ClassCastException.
      return new ActivityDirectStoreBinding((ConstraintLayout) rootView, imageBackground,
          imageHolder, binding_linearLayoutContent, recyclerViewPurchase, txtPrivacyPolicy,
          txtSubscriptionTerm, txtTerms, videoView, viewClose);
    }
    // Produces the full name, e.g. "com.solrilin.aiart:id/viewClose", so the message names
    // the missing view, not a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, because the lookups stop at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
