/*
 * Binds the generating dialog's layout: two buttons, two text views and an included processing
 * layout wrapped in its own LayoutItemProcessingBinding. inflate loads fragment_generating_dialog
 * and hands the root to bind. bind resolves the children in order, returns a binding only if all
 * are found, and otherwise throws for the first one absent.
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

public final class FragmentGeneratingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOK;

  /**
   * Holds a nested binding for the included layout rather than the raw include view.
   */
  @NonNull
  public final LayoutItemProcessingBinding layoutItemProcessing;

  @NonNull
  public final TextView titleDescription;

  @NonNull
  public final TextView titleDialog;

  private FragmentGeneratingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOK,
      @NonNull LayoutItemProcessingBinding layoutItemProcessing,
      @NonNull TextView titleDescription, @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.layoutItemProcessing = layoutItemProcessing;
    this.titleDescription = titleDescription;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneratingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneratingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_generating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneratingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup uses a literal numeric ID rather than an R.id field, so it finds the button
      // only while that number equals the ID in the resources the layout was built with. The same
      // holds for the other three literal IDs below.
      id = 2131362013;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = 2131362025;
      AppCompatButton btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.layout_item_processing;
      View layoutItemProcessing = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemProcessing == null) {
        break missingId;
      }
      // The include is bound only after its view has been found, so the nested bind never receives
      // null. Its result, not the raw view, goes into the constructor.
      LayoutItemProcessingBinding binding_layoutItemProcessing = LayoutItemProcessingBinding.bind(layoutItemProcessing);

      id = 2131363076;
      TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      id = 2131363077;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentGeneratingDialogBinding((FrameLayout) rootView, btnCancel, btnOK,
          binding_layoutItemProcessing, titleDescription, titleDialog);
    }
    // If id is not a known resource, getResourceName throws Resources.NotFoundException instead of
    // the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
