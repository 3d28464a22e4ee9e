/*
 * Binds the layout_actionbar_art_detail layout: a FrameLayout bar holding an ad container, back,
 * delete and download icons, and a centred title. The inflate overloads create the layout and pass
 * its root to bind. bind can also wrap an existing root. It looks up all five children by id in a
 * fixed order and fails on the first one missing. After that, the binding only exposes the found
 * views and the root.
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

public final class LayoutActionbarArtDetailBinding implements ViewBinding {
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
  public final TextView txtCenterTitle;

  private LayoutActionbarArtDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgDelete, @NonNull AppCompatImageView imgDownload,
      @NonNull TextView txtCenterTitle) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.imgBack = imgBack;
    this.imgDelete = imgDelete;
    this.imgDownload = imgDownload;
    this.txtCenterTitle = txtCenterTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarArtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarArtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_actionbar_art_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarArtDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookups run in the order adsContainer, imgBack, imgDelete, imgDownload,
      // txtCenterTitle. With imgDelete and txtCenterTitle both absent, the search stops at
      // imgDelete and only that id is reported.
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

      // The id variable is overwritten before each lookup, so after a break it holds exactly the
      // id that failed; assigning it after the lookup would report the previous view instead.
      id = R.id.imgDownload;
      AppCompatImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.txtCenterTitle;
      TextView txtCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCenterTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after every child is found. A missing child is
      // therefore reported before a wrong root type would throw ClassCastException.
      return new LayoutActionbarArtDetailBinding((FrameLayout) rootView, adsContainer, imgBack,
          imgDelete, imgDownload, txtCenterTitle);
    }
    // Resolves the failing id to its full resource name, such as
    // "com.solrilin.aiart:id/imgDownload", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
