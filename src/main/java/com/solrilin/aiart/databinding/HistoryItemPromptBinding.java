/*
 * Binds the history_item_prompt layout, whose root must be a ConstraintLayout holding a single
 * TextView, txtPrompt. Both inflate overloads end in bind, which builds the binding only if that
 * TextView is found. A caller can use inflate with a parent for a list row, or bind on an already
 * inflated view.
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

public final class HistoryItemPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtPrompt;

  private HistoryItemPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtPrompt) {
    this.rootView = rootView;
    this.txtPrompt = txtPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the row take the parent's layout params while attaching
    // stays optional; addView needs a non-null parent.
    View root = inflater.inflate(R.layout.history_item_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtPrompt;
      TextView txtPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtPrompt == null) {
        break missingId;
      }

      return new HistoryItemPromptBinding((ConstraintLayout) rootView, txtPrompt);
    }
    // id still equals R.id.txtPrompt here, so the message names that missing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
