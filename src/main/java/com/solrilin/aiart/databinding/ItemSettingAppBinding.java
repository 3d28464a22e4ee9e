/*
 * Binds the item_setting_app layout: a ConstraintLayout root holding an icon image and a name text
 * view. The inflate overloads create the layout and pass its root to bind. bind can also wrap a
 * root view that already exists. It finds both children by id, and once built it only hands back
 * references to them.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class ItemSettingAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView nameTextView;

  private ItemSettingAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView nameTextView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingAppBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // iconImage is checked before nameTextView. If both are absent, only iconImage appears in
      // the exception.
      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root of the wrong type therefore
      // throws ClassCastException only when neither child is missing.
      return new ItemSettingAppBinding((ConstraintLayout) rootView, iconImage, nameTextView);
    }
    // Resolves the failing id to its full resource name, for example
    // "com.solrilin.aiart:id/nameTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
