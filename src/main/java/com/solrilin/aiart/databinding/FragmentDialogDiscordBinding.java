/*
 * Binds the four children of the fragment_dialog_discord layout, a dialog with a background image,
 * a join button and a later text, to typed fields under a FrameLayout root. inflate always ends in
 * bind, which looks up each view by id and throws, naming the first missing id, if any lookup
 * returns null. The private constructor runs only after every lookup succeeded.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class FragmentDialogDiscordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnJoinDiscord;

  @NonNull
  public final ConstraintLayout contentDialog;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final TextView txtLater;

  /**
   * Only bind reaches this constructor, and only with four non-null views.
   */
  private FragmentDialogDiscordBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnJoinDiscord, @NonNull ConstraintLayout contentDialog,
      @NonNull AppCompatImageView imgBackground, @NonNull TextView txtLater) {
    this.rootView = rootView;
    this.btnJoinDiscord = btnJoinDiscord;
    this.contentDialog = contentDialog;
    this.imgBackground = imgBackground;
    this.txtLater = txtLater;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDiscordBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogDiscordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only shapes the layout params. The explicit addView
    // below attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_discord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDiscordBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's id, so the exception names the
    // first missing child and skips the rest.
    missingId: {
      id = R.id.btnJoinDiscord;
      AppCompatButton btnJoinDiscord = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinDiscord == null) {
        break missingId;
      }

      id = R.id.contentDialog;
      ConstraintLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.txtLater;
      TextView txtLater = ViewBindings.findChildViewById(rootView, id);
      if (txtLater == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout uses a different
      // root type.
      return new FragmentDialogDiscordBinding((FrameLayout) rootView, btnJoinDiscord, contentDialog,
          imgBackground, txtLater);
    }
    // Converts the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
