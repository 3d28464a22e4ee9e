/*
 * Binds the fragment_report_image_dialog layout, whose root must be a FrameLayout rather than a
 * ConstraintLayout, so getRoot returns that type. The layout holds an AppCompatButton, btnOK, and
 * two TextViews for the title and description. The inflate overloads produce the tree and pass it
 * to bind, which builds the binding only when all three children are found. Callers can then set
 * the texts and the button listener through the fields.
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

public final class FragmentReportImageDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnOK;

  @NonNull
  public final TextView titleDescription;

  @NonNull
  public final TextView titleDialog;

  private FragmentReportImageDialogBinding(@NonNull FrameLayout rootView,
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
  public static FragmentReportImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets fitting layout params; attaching
    // via addView requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_report_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportImageDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnOK, titleDescription, titleDialog, and id is set before each one. For
    // example, with only titleDialog absent, the first two succeed and the message names
    // titleDialog.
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

      // This cast requires a FrameLayout root; any other root type throws ClassCastException here
      // instead of the missing-view exception.
      return new FragmentReportImageDialogBinding((FrameLayout) rootView, btnOK, titleDescription,
          titleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
