/*
 * Binds the creation-limit dialog layout to three typed views under a FrameLayout root: one OK
 * button and the title and description text views. inflate builds the tree and delegates to bind.
 * bind resolves each ID and either returns a filled object or throws naming the first missing
 * view.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class FragmentCreationLimitDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnOK;

  @NonNull
  public final TextView titleDescription;

  @NonNull
  public final TextView titleDialog;

  private FragmentCreationLimitDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnOK, @NonNull TextView titleDescription,
      @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.titleDescription = titleDescription;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreationLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreationLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives LayoutParams without attaching. attachToParent
    // true with a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_creation_limit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreationLimitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // The order is btnOK, titleDescription, titleDialog, so with the last two missing,
    // titleDescription is named.
    missingId: {
      id = R.id.btnOK;
      AppCompatButton btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.titleDescription;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = R.id.titleDialog;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new FragmentCreationLimitDialogBinding((FrameLayout) rootView, btnOK, titleDescription,
          titleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
