/*
 * Binds the views of the fragment_dialog_art_name layout, whose root is a FrameLayout, to six
 * typed fields for a dialog with a title, a text field and two buttons. The inflate overloads load
 * the layout and pass the root to bind. bind resolves each child by id, stopping at the first one
 * it cannot find. Only when all six exist does it build the instance; otherwise it throws naming
 * the missing id.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class FragmentDialogArtNameBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; the typed fields cover only the children bind looks up.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnOK;

  @NonNull
  public final ConstraintLayout contentDialog;

  @NonNull
  public final EditText edtPrompt;

  @NonNull
  public final LinearLayoutCompat layoutAction;

  @NonNull
  public final AppCompatButton txtLater;

  @NonNull
  public final TextView txtTitle;

  private FragmentDialogArtNameBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnOK, @NonNull ConstraintLayout contentDialog,
      @NonNull EditText edtPrompt, @NonNull LinearLayoutCompat layoutAction,
      @NonNull AppCompatButton txtLater, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.contentDialog = contentDialog;
    this.edtPrompt = edtPrompt;
    this.layoutAction = layoutAction;
    this.txtLater = txtLater;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogArtNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogArtNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so parent only supplies layout params. When the flag is
    // true, the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_art_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogArtNameBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it pointing at the first absent view.
    // For example, a layout without edtPrompt stops with id equal to R.id.edtPrompt, after btnOK
    // and contentDialog were already found.
    missingId: {
      id = R.id.btnOK;
      AppCompatButton btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.contentDialog;
      ConstraintLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      id = R.id.edtPrompt;
      EditText edtPrompt = ViewBindings.findChildViewById(rootView, id);
      if (edtPrompt == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      LinearLayoutCompat layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.txtLater;
      AppCompatButton txtLater = ViewBindings.findChildViewById(rootView, id);
      if (txtLater == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentDialogArtNameBinding((FrameLayout) rootView, btnOK, contentDialog,
          edtPrompt, layoutAction, txtLater, txtTitle);
    }
    // Only reached via break. The resource name gives a readable id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
