/*
 * Binds the item_prompt_onboading layout, a ConstraintLayout root holding one prompt text view.
 * The inflate overloads create the layout and pass its root to bind. bind can also wrap a view
 * that already exists. Both the root field and getRoot expose the same ConstraintLayout as the
 * container.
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

public final class ItemPromptOnboadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView txtPrompt;

  private ItemPromptOnboadingBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemPromptOnboadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromptOnboadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; adding to parent is done by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_prompt_onboading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromptOnboadingBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when txtPrompt is present.
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id = R.id.txtPrompt;
    AppCompatTextView txtPrompt = ViewBindings.findChildViewById(rootView, id);
    if (txtPrompt == null) {
      // Turns the numeric id into its resource name, for example
      // "com.solrilin.aiart:id/txtPrompt", so the failure names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPromptOnboadingBinding((ConstraintLayout) rootView, root, txtPrompt);
  }
}
