/*
 * Gives typed references to the three required views of the fragment_free_usage_dialog layout,
 * whose root must be a FrameLayout. inflate builds the tree and optionally adds it to a parent
 * before calling bind. bind finds each view by ID in order and either returns the binding or
 * throws a NullPointerException naming the first missing view.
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

import com.solrilin.aiart.R;

public final class FragmentFreeUsageDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to FrameLayout in bind and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnGotIt;

  @NonNull
  public final TextView subtitleFreeUsageInfoDialog;

  @NonNull
  public final TextView txtTitleFreeUsageInfo;

  /**
   * Fields are assigned once here; the constructor is private, so bind is the only way to obtain
   * an instance.
   */
  private FragmentFreeUsageDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnGotIt, @NonNull TextView subtitleFreeUsageInfoDialog,
      @NonNull TextView txtTitleFreeUsageInfo) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.subtitleFreeUsageInfoDialog = subtitleFreeUsageInfoDialog;
    this.txtTitleFreeUsageInfo = txtTitleFreeUsageInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeUsageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeUsageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_free_usage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeUsageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGotIt;
      AppCompatButton btnGotIt = rootView.findViewById(id);
      if (btnGotIt == null) {
        break missingId;
      }

      // The XML ID is subtitle_free_usage_info_dialog while the field is
      // subtitleFreeUsageInfoDialog.
      id = R.id.subtitle_free_usage_info_dialog;
      TextView subtitleFreeUsageInfoDialog = rootView.findViewById(id);
      if (subtitleFreeUsageInfoDialog == null) {
        break missingId;
      }

      id = R.id.txtTitleFreeUsageInfo;
      TextView txtTitleFreeUsageInfo = rootView.findViewById(id);
      if (txtTitleFreeUsageInfo == null) {
        break missingId;
      }

      return new FragmentFreeUsageDialogBinding((FrameLayout) rootView, btnGotIt,
          subtitleFreeUsageInfoDialog, txtTitleFreeUsageInfo);
    }
    // id names the lookup that failed; e.g. a missing btnGotIt stops the search before the two
    // text views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
