/*
 * Binds the item_custom_style_selection layout, whose ConstraintLayout root holds a single prompt
 * text view. With only one child to find, bind has no labeled block and throws directly when
 * txtPrompt is absent.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class ItemCustomStyleSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView and getRoot(), because both come from the single cast in
   * bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView txtPrompt;

  private ItemCustomStyleSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView txtPrompt) {
    this.rootView = rootView;
    this.root = root;
    this.txtPrompt = txtPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomStyleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomStyleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the layout params. attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_custom_style_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomStyleSelectionBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup here, so a root that is not a ConstraintLayout throws
    // ClassCastException even when txtPrompt exists.
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id = R.id.txtPrompt;
    AppCompatTextView txtPrompt = ViewBindings.findChildViewById(rootView, id);
    if (txtPrompt == null) {
      // getResourceName converts the numeric id into its readable name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemCustomStyleSelectionBinding((ConstraintLayout) rootView, root, txtPrompt);
  }
}
