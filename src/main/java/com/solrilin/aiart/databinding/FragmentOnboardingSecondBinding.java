/*
 * Binds the fragment_onboarding_second layout: a ConstraintLayout root holding one
 * AppCompatImageView, three RecyclerViews and one AppCompatTextView for the prompt. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up the five children in a
 * fixed order and constructs the binding only when every one is found, so all public fields are
 * non-null afterwards. The object holds references only; filling the RecyclerViews with adapters
 * is left to whoever uses it.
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

public final class FragmentOnboardingSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgContent;

  @NonNull
  public final RecyclerView layoutLineFirst;

  @NonNull
  public final RecyclerView layoutLineSecond;

  @NonNull
  public final RecyclerView layoutLineThird;

  @NonNull
  public final AppCompatTextView txtPrompt;

  private FragmentOnboardingSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgContent, @NonNull RecyclerView layoutLineFirst,
      @NonNull RecyclerView layoutLineSecond, @NonNull RecyclerView layoutLineThird,
      @NonNull AppCompatTextView txtPrompt) {
    this.rootView = rootView;
    this.imgContent = imgContent;
    this.layoutLineFirst = layoutLineFirst;
    this.layoutLineSecond = layoutLineSecond;
    this.layoutLineThird = layoutLineThird;
    this.txtPrompt = txtPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent; the
    // manual addView only runs when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSecondBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error
    // report below. The id variable carries the resource that failed.
    missingId: {
      id = R.id.imgContent;
      AppCompatImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      // Lookups run imgContent, then the three RecyclerViews top to bottom, then txtPrompt. For
      // example, if layoutLineSecond and txtPrompt are both missing, id is R.id.layoutLineSecond
      // at the break, and only that name appears in the message.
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

      id = R.id.layoutLineThird;
      RecyclerView layoutLineThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutLineThird == null) {
        break missingId;
      }

      id = R.id.txtPrompt;
      AppCompatTextView txtPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtPrompt == null) {
        break missingId;
      }

      // Reached only when all five searches returned a view; the cast additionally requires the
      // root to be a ConstraintLayout.
      return new FragmentOnboardingSecondBinding((ConstraintLayout) rootView, imgContent,
          layoutLineFirst, layoutLineSecond, layoutLineThird, txtPrompt);
    }
    // getResourceName turns the stored int id into a readable package:id/name string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
