/*
 * Binds the layout_actionbar layout: a FrameLayout bar holding an ad container, five icons (back,
 * delete, download, premium, setting) and two titles (centred and start-aligned). The inflate
 * overloads create the layout and pass its root to bind. bind can also wrap a root view that
 * already exists. It looks up all eight children by id in a fixed order and fails on the first one
 * missing. The binding then exposes them as final references alongside the root.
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

public final class LayoutActionbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgDelete;

  @NonNull
  public final AppCompatImageView imgDownload;

  @NonNull
  public final AppCompatImageView imgPremium;

  @NonNull
  public final AppCompatImageView imgSetting;

  @NonNull
  public final TextView txtCenterTitle;

  @NonNull
  public final TextView txtStartTitle;

  private LayoutActionbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adsContainer,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgDelete,
      @NonNull AppCompatImageView imgDownload, @NonNull AppCompatImageView imgPremium,
      @NonNull AppCompatImageView imgSetting, @NonNull TextView txtCenterTitle,
      @NonNull TextView txtStartTitle) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.imgBack = imgBack;
    this.imgDelete = imgDelete;
    this.imgDownload = imgDownload;
    this.imgPremium = imgPremium;
    this.imgSetting = imgSetting;
    this.txtCenterTitle = txtCenterTitle;
    this.txtStartTitle = txtStartTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Eight lookups run in the order of the fields: adsContainer, imgBack, imgDelete,
      // imgDownload, imgPremium, imgSetting, txtCenterTitle, txtStartTitle. If a root lacks only
      // imgPremium and txtStartTitle, the first four succeed, the search breaks at imgPremium, and
      // only that id is reported.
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

      id = R.id.imgDelete;
      AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgDownload;
      AppCompatImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      AppCompatImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      // The id variable is set before each lookup, so after any break it names exactly the view
      // that was not found.
      id = R.id.imgSetting;
      AppCompatImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.txtCenterTitle;
      TextView txtCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCenterTitle == null) {
        break missingId;
      }

      // txtStartTitle is the last check. Reaching the constructor means every one of the eight
      // lookups returned a view.
      id = R.id.txtStartTitle;
      TextView txtStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point. A wrong root type surfaces as
      // ClassCastException only after all children have been found.
      return new LayoutActionbarBinding((FrameLayout) rootView, adsContainer, imgBack, imgDelete,
          imgDownload, imgPremium, imgSetting, txtCenterTitle, txtStartTitle);
    }
    // Resolves the failing id to its full resource name, for example
    // "com.solrilin.aiart:id/imgSetting", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
