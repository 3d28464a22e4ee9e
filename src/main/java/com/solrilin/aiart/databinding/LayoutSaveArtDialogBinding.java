/*
 * Holds the views of the save art dialog: a save button, two images and an ArtActionSwitch.
 * inflate expands R.layout.layout_save_art_dialog and passes the result to bind. bind finds
 * btnSave, imgFrame, imgOrigin and switchAction in that order and builds the binding only when all
 * four are present. A missing view ends bind with a NullPointerException carrying that view's
 * resource name, so a layout that drops or renames one of these ids fails at bind time rather than
 * later, when a field is used.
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
import com.solrilin.aiart.ui.views.ArtActionSwitch;

public final class LayoutSaveArtDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatImageView imgFrame;

  @NonNull
  public final AppCompatImageView imgOrigin;

  /**
   * Custom view class; the lookup result is cast to ArtActionSwitch on assignment in bind, so a
   * view with this id but of another class fails there with ClassCastException.
   */
  @NonNull
  public final ArtActionSwitch switchAction;

  private LayoutSaveArtDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatImageView imgFrame,
      @NonNull AppCompatImageView imgOrigin, @NonNull ArtActionSwitch switchAction) {
    this.rootView = rootView;
    this.btnSave = btnSave;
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
  public static LayoutSaveArtDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveArtDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching happens below, so bind gets this
    // layout's root.
    View root = inflater.inflate(R.layout.layout_save_art_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveArtDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // When all four views are present the block returns; a break means id names the missing view,
    // for example R.id.imgOrigin when only btnSave and imgFrame were found.
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      // The root passed to bind must be a LinearLayoutCompat, or this cast throws
      // ClassCastException.
      return new LayoutSaveArtDialogBinding((LinearLayoutCompat) rootView, btnSave, imgFrame,
          imgOrigin, switchAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
