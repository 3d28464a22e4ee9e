/*
 * Binds the item_direct_store_benefit_two layout, which holds four benefit texts, each with an
 * icon, and a centering view, into typed fields. The lookups match the ids and types of
 * ItemDirectStoreBenefitBinding except that there is no imgPro. A layout without that view still
 * binds here. Both inflate overloads end in bind. bind resolves nine children in a fixed order and
 * throws, naming the first missing id, as soon as one lookup returns null; otherwise it hands them
 * and the root, cast to ConstraintLayout, to the private constructor.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrilin.aiart.R;

public final class ItemDirectStoreBenefitTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accessPremiumArtStyles;

  @NonNull
  public final TextView adFreeExperience;

  /**
   * Typed as plain View, so the lookup accepts any kind of view under centerView.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final TextView createArtworkHighQuality;

  @NonNull
  public final ImageView icAccessArtStyles;

  @NonNull
  public final ImageView icAdFreeExperience;

  @NonNull
  public final ImageView icHighQuality;

  @NonNull
  public final ImageView icUnlimitArt;

  @NonNull
  public final TextView unlimitedArtworkCreation;

  private ItemDirectStoreBenefitTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accessPremiumArtStyles, @NonNull TextView adFreeExperience,
      @NonNull View centerView, @NonNull TextView createArtworkHighQuality,
      @NonNull ImageView icAccessArtStyles, @NonNull ImageView icAdFreeExperience,
      @NonNull ImageView icHighQuality, @NonNull ImageView icUnlimitArt,
      @NonNull TextView unlimitedArtworkCreation) {
    this.rootView = rootView;
    this.accessPremiumArtStyles = accessPremiumArtStyles;
    this.adFreeExperience = adFreeExperience;
    this.centerView = centerView;
    this.createArtworkHighQuality = createArtworkHighQuality;
    this.icAccessArtStyles = icAccessArtStyles;
    this.icAdFreeExperience = icAdFreeExperience;
    this.icHighQuality = icHighQuality;
    this.icUnlimitArt = icUnlimitArt;
    this.unlimitedArtworkCreation = unlimitedArtworkCreation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectStoreBenefitTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectStoreBenefitTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done separately and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_direct_store_benefit_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectStoreBenefitTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out with id holding that view's id; for
    // example, if both ad_free_experience and centerView are absent, ad_free_experience is
    // reported and centerView is never searched.
    missingId: {
      id = R.id.access_premium_art_styles;
      // The generic findViewById result is cast to TextView on assignment, so a view of another
      // type under this id throws ClassCastException rather than breaking out.
      TextView accessPremiumArtStyles = rootView.findViewById(id);
      if (accessPremiumArtStyles == null) {
        break missingId;
      }

      id = R.id.ad_free_experience;
      TextView adFreeExperience = rootView.findViewById(id);
      if (adFreeExperience == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.create_artwork_high_quality;
      TextView createArtworkHighQuality = rootView.findViewById(id);
      if (createArtworkHighQuality == null) {
        break missingId;
      }

      id = R.id.ic_access_art_styles;
      ImageView icAccessArtStyles = rootView.findViewById(id);
      if (icAccessArtStyles == null) {
        break missingId;
      }

      id = R.id.ic_ad_free_experience;
      ImageView icAdFreeExperience = rootView.findViewById(id);
      if (icAdFreeExperience == null) {
        break missingId;
      }

      id = R.id.ic_high_quality;
      ImageView icHighQuality = rootView.findViewById(id);
      if (icHighQuality == null) {
        break missingId;
      }

      id = R.id.ic_unlimit_art;
      ImageView icUnlimitArt = rootView.findViewById(id);
      if (icUnlimitArt == null) {
        break missingId;
      }

      id = R.id.unlimited_artwork_creation;
      TextView unlimitedArtworkCreation = rootView.findViewById(id);
      if (unlimitedArtworkCreation == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException when bind receives a view that is not a
      // ConstraintLayout, even after all nine lookups succeed.
      return new ItemDirectStoreBenefitTwoBinding((ConstraintLayout) rootView,
          accessPremiumArtStyles, adFreeExperience, centerView, createArtworkHighQuality,
          icAccessArtStyles, icAdFreeExperience, icHighQuality, icUnlimitArt, unlimitedArtworkCreation);
    }
    // The recorded id becomes a package:type/entry name, so the exception names exactly one
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
