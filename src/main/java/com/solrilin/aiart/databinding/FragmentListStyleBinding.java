/*
 * Binds the style list screen, whose root is a LinearLayoutCompat, to an included action bar, a
 * delete button with its container, and a RecyclerView of styles. inflate loads
 * fragment_list_style and passes the root to bind. bind checks each child in a fixed order, wraps
 * the action bar include in LayoutActionbarListStyleBinding, and throws naming the first view that
 * is absent.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class FragmentListStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Nested binding for the included action bar, built by bind from the include's root view.
   */
  @NonNull
  public final LayoutActionbarListStyleBinding actionbar;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final ConstraintLayout frameLayoutDelete;

  @NonNull
  public final RecyclerView recyclerYourStyle;

  private FragmentListStyleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutActionbarListStyleBinding actionbar, @NonNull AppCompatButton btnDelete,
      @NonNull ConstraintLayout frameLayoutDelete, @NonNull RecyclerView recyclerYourStyle) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnDelete = btnDelete;
    this.frameLayoutDelete = frameLayoutDelete;
    this.recyclerYourStyle = recyclerYourStyle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; attaching is done
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, and before btnDelete is looked up, so a
      // missing include is reported ahead of any other child.
      LayoutActionbarListStyleBinding binding_actionbar = LayoutActionbarListStyleBinding.bind(actionbar);

      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.frameLayoutDelete;
      ConstraintLayout frameLayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutDelete == null) {
        break missingId;
      }

      id = R.id.recyclerYourStyle;
      RecyclerView recyclerYourStyle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerYourStyle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new FragmentListStyleBinding((LinearLayoutCompat) rootView, binding_actionbar,
          btnDelete, frameLayoutDelete, recyclerYourStyle);
    }
    // Example: if recyclerYourStyle is the only missing view, the three earlier lookups succeed
    // and the message names R.id.recyclerYourStyle, the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
