/*
 * Binds the item_prompt layout, whose root ConstraintLayout carries a txtPrompt TextView. The root
 * is exposed both by getRoot and by the viewPrompt field. Each inflate overload ends in bind, and
 * bind can also wrap a view inflated elsewhere.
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

public final class ItemPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtPrompt;

  @NonNull
  public final ConstraintLayout viewPrompt;

  private ItemPromptBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtPrompt,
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
  public static ItemPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromptBinding bind(@NonNull View rootView) {
    int viewId = R.id.txtPrompt;
    TextView txtPrompt = rootView.findViewById(viewId);
    // findViewById searches the root and all its descendants, so this runs only when no view in
    // the tree has that ID. The message carries the ID's full resource name.
    if (txtPrompt == null) {
      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ConstraintLayout viewPrompt = (ConstraintLayout) rootView;

    return new ItemPromptBinding((ConstraintLayout) rootView, txtPrompt, viewPrompt);
  }
}
