/*
 * Binds the fragment_onboarding_notification layout: a ConstraintLayout root with three
 * AppCompatImageView children, a background and two content images. Callers inflate or bind once
 * and then read the public final fields. Each field is non-null because bind builds the object
 * only after all three lookups succeed. The one-argument inflate passes a null parent and no
 * attaching to the three-argument form, which ends in bind.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class FragmentOnboardingNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView imgContent;

  @NonNull
  public final AppCompatImageView imgContentText;

  private FragmentOnboardingNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView imgContent,
      @NonNull AppCompatImageView imgContentText) {
    this.rootView = rootView;
    this.background = background;
    this.imgContent = imgContent;
    this.imgContentText = imgContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets layout params suited to it, and attaching
    // is done by addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_onboarding_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its search, so a break leaves id on the first missing view.
    // Checks run background, imgContent, imgContentText; if both content images are absent, only
    // imgContent is reported.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.imgContent;
      AppCompatImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.imgContentText;
      AppCompatImageView imgContentText = ViewBindings.findChildViewById(rootView, id);
      if (imgContentText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything other than a
      // ConstraintLayout.
      return new FragmentOnboardingNotificationBinding((ConstraintLayout) rootView, background,
          imgContent, imgContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
