/*
 * Gives typed access to the eight required children of layout_button_create_art, whose root is a
 * FrameLayout: a LottieAnimationView, a ConstraintLayout, five AppCompatTextViews and a
 * LinearLayoutCompat. inflate turns the layout resource into a view tree and passes it to bind.
 * bind checks each child in field order and either builds the binding through the private
 * constructor or throws, naming the first absent id. The fields are final and public, so callers
 * act on the views directly, while the root is reached only through getRoot.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrilin.aiart.R;

public final class LayoutButtonCreateArtBinding implements ViewBinding {
  /**
   * The FrameLayout that bind received, returned by getRoot and not exposed as a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout buttonContent;

  @NonNull
  public final AppCompatTextView txtCancel;

  @NonNull
  public final AppCompatTextView txtCreateCenter;

  @NonNull
  public final AppCompatTextView txtCreateStart;

  @NonNull
  public final AppCompatTextView txtProcess;

  @NonNull
  public final AppCompatTextView txtWatchAd;

  @NonNull
  public final LinearLayoutCompat viewProcessing;

  private LayoutButtonCreateArtBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout buttonContent,
      @NonNull AppCompatTextView txtCancel, @NonNull AppCompatTextView txtCreateCenter,
      @NonNull AppCompatTextView txtCreateStart, @NonNull AppCompatTextView txtProcess,
      @NonNull AppCompatTextView txtWatchAd, @NonNull LinearLayoutCompat viewProcessing) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonContent = buttonContent;
    this.txtCancel = txtCancel;
    this.txtCreateCenter = txtCreateCenter;
    this.txtCreateStart = txtCreateStart;
    this.txtProcess = txtProcess;
    this.txtWatchAd = txtWatchAd;
    this.viewProcessing = viewProcessing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonCreateArtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonCreateArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the next step attaches when asked. With
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_button_create_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonCreateArtBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that a break reports the view being searched. For
    // example, if the first six children exist but txtWatchAd does not, the loop stops there,
    // viewProcessing is never looked up, and the exception names txtWatchAd.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.buttonContent;
      ConstraintLayout buttonContent = ViewBindings.findChildViewById(rootView, id);
      if (buttonContent == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      AppCompatTextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtCreateCenter;
      AppCompatTextView txtCreateCenter = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateCenter == null) {
        break missingId;
      }

      id = R.id.txtCreateStart;
      AppCompatTextView txtCreateStart = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateStart == null) {
        break missingId;
      }

      id = R.id.txtProcess;
      AppCompatTextView txtProcess = ViewBindings.findChildViewById(rootView, id);
      if (txtProcess == null) {
        break missingId;
      }

      id = R.id.txtWatchAd;
      AppCompatTextView txtWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (txtWatchAd == null) {
        break missingId;
      }

      id = R.id.viewProcessing;
      LinearLayoutCompat viewProcessing = ViewBindings.findChildViewById(rootView, id);
      if (viewProcessing == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires a FrameLayout root and
      // throws ClassCastException for any other type.
      return new LayoutButtonCreateArtBinding((FrameLayout) rootView, animationView, buttonContent,
          txtCancel, txtCreateCenter, txtCreateStart, txtProcess, txtWatchAd, viewProcessing);
    }
    // Reached only through a break. getResourceName turns the stored id into a readable resource
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
