/*
 * Binds the fragment_dialog_loading layout, whose ConstraintLayout root holds a text label and an
 * included processing layout. The included part is exposed as its own LayoutItemProcessingBinding
 * rather than as a plain view. inflate loads the layout and calls bind. bind finds both children
 * by id, wraps the included view in its binding, and throws naming the first missing id.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class FragmentDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding instead of a View, so callers reach the included layout's children
   * through this field.
   */
  @NonNull
  public final LayoutItemProcessingBinding layoutItemProcessing;

  @NonNull
  public final TextView txtLabel;

  private FragmentDialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutItemProcessingBinding layoutItemProcessing, @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.layoutItemProcessing = layoutItemProcessing;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixed false attach flag: parent supplies layout params only, and a true flag with a null
    // parent fails at addView below.
    View root = inflater.inflate(R.layout.fragment_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so a break leaves it naming the missing view for the error
    // message.
    missingId: {
      id = R.id.layout_item_processing;
      View layoutItemProcessing = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemProcessing == null) {
        break missingId;
      }
      // The nested binding is built as soon as the included root is found, before txtLabel is
      // looked up.
      LayoutItemProcessingBinding binding_layoutItemProcessing = LayoutItemProcessingBinding.bind(layoutItemProcessing);

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new FragmentDialogLoadingBinding((ConstraintLayout) rootView,
          binding_layoutItemProcessing, txtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
