/*
 * Holds typed references to the views of the art preview layout: two buttons, a report icon, a
 * save container, five share icons, the preview image and the viewEmpty view. The inflate
 * overloads expand R.layout.layout_detail_art_preview and hand the root to bind. bind looks up all
 * eleven child views by id and builds an instance only when every one is found. Callers read the
 * public fields once inflate or bind returns, and reach the top of the tree through getRoot.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class LayoutDetailArtPreviewBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; it is private and exposed only through getRoot, which returns
   * it typed as a LinearLayoutCompat rather than a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatButton btnReGenerate;

  @NonNull
  public final AppCompatImageView btnReportImage;

  /**
   * Typed as a LinearLayoutCompat, not a button, so only the container's API is available on it.
   */
  @NonNull
  public final LinearLayoutCompat btnSave;

  @NonNull
  public final AppCompatImageView btnShareDownload;

  @NonNull
  public final AppCompatImageView btnShareFacebook;

  @NonNull
  public final AppCompatImageView btnShareInstagram;

  @NonNull
  public final AppCompatImageView btnShareOther;

  @NonNull
  public final AppCompatImageView btnShareTwitter;

  @NonNull
  public final AppCompatImageView imgPreview;

  @NonNull
  public final View viewEmpty;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private LayoutDetailArtPreviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnDone, @NonNull AppCompatButton btnReGenerate,
      @NonNull AppCompatImageView btnReportImage, @NonNull LinearLayoutCompat btnSave,
      @NonNull AppCompatImageView btnShareDownload, @NonNull AppCompatImageView btnShareFacebook,
      @NonNull AppCompatImageView btnShareInstagram, @NonNull AppCompatImageView btnShareOther,
      @NonNull AppCompatImageView btnShareTwitter, @NonNull AppCompatImageView imgPreview,
      @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnReGenerate = btnReGenerate;
    this.btnReportImage = btnReportImage;
    this.btnSave = btnSave;
    this.btnShareDownload = btnShareDownload;
    this.btnShareFacebook = btnShareFacebook;
    this.btnShareInstagram = btnShareInstagram;
    this.btnShareOther = btnShareOther;
    this.btnShareTwitter = btnShareTwitter;
    this.imgPreview = imgPreview;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailArtPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailArtPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below keeps the return value as the layout's own
    // root; with true the inflater would return parent instead, and bind would search the wrong
    // view.
    View root = inflater.inflate(R.layout.layout_detail_art_preview, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailArtPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the view not found; for
    // example, if btnSave is absent the first three lookups succeed, id holds R.id.btnSave, and
    // the later seven views are never searched.
    missingId: {
      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnReGenerate;
      AppCompatButton btnReGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnReGenerate == null) {
        break missingId;
      }

      id = R.id.btnReportImage;
      AppCompatImageView btnReportImage = ViewBindings.findChildViewById(rootView, id);
      if (btnReportImage == null) {
        break missingId;
      }

      id = R.id.btnSave;
      LinearLayoutCompat btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShareDownload;
      AppCompatImageView btnShareDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnShareDownload == null) {
        break missingId;
      }

      id = R.id.btnShareFacebook;
      AppCompatImageView btnShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFacebook == null) {
        break missingId;
      }

      id = R.id.btnShareInstagram;
      AppCompatImageView btnShareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (btnShareInstagram == null) {
        break missingId;
      }

      id = R.id.btnShareOther;
      AppCompatImageView btnShareOther = ViewBindings.findChildViewById(rootView, id);
      if (btnShareOther == null) {
        break missingId;
      }

      id = R.id.btnShareTwitter;
      AppCompatImageView btnShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnShareTwitter == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      AppCompatImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the passed root must itself be a
      // LinearLayoutCompat, or this cast throws ClassCastException.
      return new LayoutDetailArtPreviewBinding((LinearLayoutCompat) rootView, btnDone, btnReGenerate,
          btnReportImage, btnSave, btnShareDownload, btnShareFacebook, btnShareInstagram,
          btnShareOther, btnShareTwitter, imgPreview, viewEmpty);
    }
    // Turns the numeric id into its package:type/entry name so the exception message names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
