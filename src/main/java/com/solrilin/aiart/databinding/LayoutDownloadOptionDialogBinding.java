/*
 * Binds the three buttons of the download option dialog layout to typed fields. inflate expands
 * R.layout.layout_download_option_dialog and passes the root to bind. bind looks up btnCancel,
 * btnDownloadOrigin and btnDownloadTemplate in that order and returns an instance only when all
 * three exist; otherwise it throws, naming the first one missing.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class LayoutDownloadOptionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDownloadOrigin;

  @NonNull
  public final AppCompatButton btnDownloadTemplate;

  private LayoutDownloadOptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDownloadOrigin,
      @NonNull AppCompatButton btnDownloadTemplate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDownloadOrigin = btnDownloadOrigin;
    this.btnDownloadTemplate = btnDownloadTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true the view is added to
    // parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_download_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadOptionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // After a break, id holds the first missing id; for example, a layout without
    // btnDownloadOrigin ends the block with id equal to R.id.btnDownloadOrigin, and
    // btnDownloadTemplate is never searched.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDownloadOrigin;
      AppCompatButton btnDownloadOrigin = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadOrigin == null) {
        break missingId;
      }

      id = R.id.btnDownloadTemplate;
      AppCompatButton btnDownloadTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadTemplate == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutDownloadOptionDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnDownloadOrigin, btnDownloadTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
