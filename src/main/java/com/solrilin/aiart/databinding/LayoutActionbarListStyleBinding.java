/*
 * Gives typed access to the four required child views of layout_actionbar_list_style, whose root
 * is a FrameLayout. inflate builds the view tree and hands it to bind. bind looks up each child by
 * id and throws on the first one that is absent; otherwise it fills the final fields through the
 * private constructor.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class LayoutActionbarListStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtCenterTitle;

  private LayoutActionbarListStyleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull AppCompatImageView imgBack,
      @NonNull TextView txtAction, @NonNull TextView txtCenterTitle) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.imgBack = imgBack;
    this.txtAction = txtAction;
    this.txtCenterTitle = txtCenterTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarListStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarListStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root, which bind
    // needs. If attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.layout_actionbar_list_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarListStyleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order adsContainer, imgBack, txtAction, txtCenterTitle, and id always
    // holds the one being searched. So if only txtAction is absent, the error names txtAction and
    // txtCenterTitle is never searched for.
    missingId: {
      id = R.id.adsContainer;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.txtAction;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txtCenterTitle;
      TextView txtCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCenterTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout means bind accepts only a root of that type; any other type throws
      // ClassCastException.
      return new LayoutActionbarListStyleBinding((FrameLayout) rootView, adsContainer, imgBack,
          txtAction, txtCenterTitle);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
