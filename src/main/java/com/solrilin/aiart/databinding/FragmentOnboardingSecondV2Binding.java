/*
 * Binds the fragment_onboarding_second_v2 layout. It has the same lookup scheme as
 * FragmentOnboardingSecondBinding but only two RecyclerView rows, layoutLineFirst and
 * layoutLineSecond, next to imgContent and txtPrompt. inflate builds the tree from that layout and
 * passes its root to bind. bind checks the four children in order and creates the binding only
 * when all are present, which is what keeps every public field non-null.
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

public final class FragmentOnboardingSecondV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgContent;

  @NonNull
  public final RecyclerView layoutLineFirst;

  @NonNull
  public final RecyclerView layoutLineSecond;

  @NonNull
  public final AppCompatTextView txtPrompt;

  private FragmentOnboardingSecondV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgContent, @NonNull RecyclerView layoutLineFirst,
      @NonNull RecyclerView layoutLineSecond, @NonNull AppCompatTextView txtPrompt) {
    this.rootView = rootView;
    this.imgContent = imgContent;
    this.layoutLineFirst = layoutLineFirst;
    this.layoutLineSecond = layoutLineSecond;
    this.txtPrompt = txtPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSecondV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSecondV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens through
    // addView when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_onboarding_second_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSecondV2Binding bind(@NonNull View rootView) {
    int id;
    // The id assignment comes before each search so that, on break, id identifies the failing
    // view. The order is imgContent, layoutLineFirst, layoutLineSecond, txtPrompt, so if
    // imgContent is missing, the later views are never searched.
    missingId: {
      id = R.id.imgContent;
      AppCompatImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.layoutLineFirst;
      RecyclerView layoutLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutLineFirst == null) {
        break missingId;
      }

      id = R.id.layoutLineSecond;
      RecyclerView layoutLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutLineSecond == null) {
        break missingId;
      }

      id = R.id.txtPrompt;
      AppCompatTextView txtPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtPrompt == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a different root type ends in
      // ClassCastException rather than the missing-view message.
      return new FragmentOnboardingSecondV2Binding((ConstraintLayout) rootView, imgContent,
          layoutLineFirst, layoutLineSecond, txtPrompt);
    }
    // Converts the failing id into a readable resource name so the thrown message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
