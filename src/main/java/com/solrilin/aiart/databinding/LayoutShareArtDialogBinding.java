/*
 * Binds the share art dialog layout: a save container, five share icons, frame and origin images,
 * and an ArtActionSwitch. The inflate overloads expand R.layout.layout_share_art_dialog and
 * delegate to bind. bind resolves the nine child views in field order and constructs the binding
 * only when each one is found. It looks up the same btnSave, imgFrame, imgOrigin and switchAction
 * ids as LayoutSaveArtDialogBinding, but here btnSave is a LinearLayoutCompat rather than a
 * button. Callers read the public fields after inflate or bind, and add the view from getRoot to
 * their own hierarchy.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;
import com.solrilin.aiart.ui.views.ArtActionSwitch;

public final class LayoutShareArtDialogBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind fills it by casting the supplied root to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A container, not a button, unlike the field of the same name in LayoutSaveArtDialogBinding.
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
  public final AppCompatImageView imgFrame;

  @NonNull
  public final AppCompatImageView imgOrigin;

  @NonNull
  public final ArtActionSwitch switchAction;

  /**
   * Private, so every instance comes from bind after all nine views have been found non-null.
   */
  private LayoutShareArtDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat btnSave, @NonNull AppCompatImageView btnShareDownload,
      @NonNull AppCompatImageView btnShareFacebook, @NonNull AppCompatImageView btnShareInstagram,
      @NonNull AppCompatImageView btnShareOther, @NonNull AppCompatImageView btnShareTwitter,
      @NonNull AppCompatImageView imgFrame, @NonNull AppCompatImageView imgOrigin,
      @NonNull ArtActionSwitch switchAction) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnShareDownload = btnShareDownload;
    this.btnShareFacebook = btnShareFacebook;
    this.btnShareInstagram = btnShareInstagram;
    this.btnShareOther = btnShareOther;
    this.btnShareTwitter = btnShareTwitter;
    this.imgFrame = imgFrame;
    this.imgOrigin = imgOrigin;
    this.switchAction = switchAction;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareArtDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareArtDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is this layout's root, which is the view bind
    // searches.
    View root = inflater.inflate(R.layout.layout_share_art_dialog, parent, false);
    // Attaching with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareArtDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If btnShareOther is missing, the first four lookups succeed, id becomes R.id.btnShareOther,
    // and the break skips the remaining four lookups and the constructor, so the code below
    // reports that id.
    missingId: {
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

      id = R.id.imgFrame;
      AppCompatImageView imgFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgFrame == null) {
        break missingId;
      }

      id = R.id.imgOrigin;
      AppCompatImageView imgOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imgOrigin == null) {
        break missingId;
      }

      id = R.id.switchAction;
      ArtActionSwitch switchAction = ViewBindings.findChildViewById(rootView, id);
      if (switchAction == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new LayoutShareArtDialogBinding((LinearLayoutCompat) rootView, btnSave,
          btnShareDownload, btnShareFacebook, btnShareInstagram, btnShareOther, btnShareTwitter,
          imgFrame, imgOrigin, switchAction);
    }
    // Converts the id to its package:type/entry name, which the exception message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
