/*
 * Binds the item_new_art_style layout: a ConstraintLayout root holding an image view and a
 * style-name text view. The inflate overloads create the layout and pass its root to bind, which
 * fills the final fields once. A caller can also pass bind a root it already has. The root field
 * and getRoot both return the same ConstraintLayout.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class ItemNewArtStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView txtStyleName;

  private ItemNewArtStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPhoto, @NonNull ConstraintLayout root,
      @NonNull TextView txtStyleName) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.root = root;
    this.txtStyleName = txtStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewArtStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewArtStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens below, so bind always
    // receives the root view rather than the parent.
    View root = inflater.inflate(R.layout.item_new_art_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewArtStyleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.imgPhoto;
      AppCompatImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      // The root field is the root view cast, not a looked-up child. The cast runs only after
      // imgPhoto is found, so a missing imgPhoto is reported before a wrong root type would throw
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.txtStyleName;
      TextView txtStyleName = ViewBindings.findChildViewById(rootView, id);
      if (txtStyleName == null) {
        break missingId;
      }

      return new ItemNewArtStyleBinding((ConstraintLayout) rootView, imgPhoto, root, txtStyleName);
    }
    // The message carries the full resource name of the id that failed, for example
    // "com.solrilin.aiart:id/txtStyleName" when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
