/*
 * Wraps a layout whose root is a ConstraintLayout holding one required text view, and gives typed
 * access to both. Both inflate methods end in bind, and a caller can also pass an already inflated
 * view to bind directly. bind checks that the text view exists and throws if it is absent, so a
 * returned binding never has a null field.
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

public final class ItemCustomStylesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtPrompt;

  /**
   * This is the same object as rootView: bind casts the root itself instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout viewCustomStyle;

  private ItemCustomStylesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtPrompt,
      @NonNull ConstraintLayout viewCustomStyle) {
    this.rootView = rootView;
    this.txtPrompt = txtPrompt;
    this.viewCustomStyle = viewCustomStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomStylesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomStylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // parameters here. Attaching happens in the next step, which calls addView on parent and so
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_styles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomStylesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before it searches, so a break carries the id of the missing view
    // to the error path.
    missingId: {
      id = R.id.txtPrompt;
      TextView txtPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtPrompt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout viewCustomStyle = (ConstraintLayout) rootView;

      return new ItemCustomStylesBinding((ConstraintLayout) rootView, txtPrompt, viewCustomStyle);
    }
    // getResourceName turns the numeric id into its package:type/name text, ending in id/txtPrompt
    // for the one lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
