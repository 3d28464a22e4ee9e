/*
 * Wraps a small store item layout: a ConstraintLayout root and one required description text view.
 * The inflate methods build the view and pass it to bind. bind confirms the description view
 * exists and otherwise throws with the missing view's resource name.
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

public final class ItemDirectStoreToggle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, cast from the root rather than found as a child.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView txtDescription;

  private ItemDirectStoreToggle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView txtDescription) {
    this.rootView = rootView;
    this.content = content;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectStoreToggle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectStoreToggle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here leaves attachment to the next step, and parent is used only for layout
    // parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_direct_store_toggle_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectStoreToggle2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before the lookup lets the error path below report which view was missing.
    missingId: {
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.txtDescription;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      return new ItemDirectStoreToggle2Binding((ConstraintLayout) rootView, content,
          txtDescription);
    }
    // The resource name in package:type/name form becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
