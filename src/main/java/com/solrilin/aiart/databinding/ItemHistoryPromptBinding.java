/*
 * Binds the item_history_prompt layout. Its one looked-up child is txtPrompt, and its root
 * ConstraintLayout is exposed both through getRoot and as viewPrompt. Both inflate overloads end
 * in bind, which throws NullPointerException naming the missing ID when txtPrompt is absent.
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

import com.solrilin.aiart.R;

public final class ItemHistoryPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtPrompt;

  @NonNull
  public final ConstraintLayout viewPrompt;

  private ItemHistoryPromptBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtPrompt,
      @NonNull ConstraintLayout viewPrompt) {
    this.rootView = rootView;
    this.txtPrompt = txtPrompt;
    this.viewPrompt = viewPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryPromptBinding bind(@NonNull View rootView) {
    int viewId = R.id.txtPrompt;
    TextView txtPrompt = rootView.findViewById(viewId);
    if (txtPrompt == null) {
      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // viewPrompt is the root view itself, not a child lookup, so viewPrompt and getRoot() return
    // the same object. The cast throws ClassCastException if the root is another view type.
    ConstraintLayout viewPrompt = (ConstraintLayout) rootView;

    return new ItemHistoryPromptBinding((ConstraintLayout) rootView, txtPrompt, viewPrompt);
  }
}
