/*
 * Binds the fragment_onboarding_video layout: a ConstraintLayout root holding an AppCompatButton,
 * btnContinue, and a VideoView. The inflate overloads create the tree and pass it to bind. bind
 * finds both children, button first, and constructs the binding only if both exist. Callers then
 * use the fields directly, for example to wire the button or start playback.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class FragmentOnboardingVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final VideoView videoView;

  private FragmentOnboardingVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without an immediate attach; addView below attaches on
    // request and fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_onboarding_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break reports the first absent view. If both are missing,
    // the message names btnContinue, because it is checked first.
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after both searches succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentOnboardingVideoBinding((ConstraintLayout) rootView, btnContinue,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
