/*
 * Binds the layout_art_action_switch view tree: a LinearLayoutCompat root holding the TextViews
 * txtFrame and txtOrigin. The inflate overloads create the tree and call bind, which finds both
 * children by id before building the binding. A binding is therefore returned only when both views
 * exist.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class LayoutArtActionSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView txtFrame;

  @NonNull
  public final TextView txtOrigin;

  private LayoutArtActionSwitchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView txtFrame, @NonNull TextView txtOrigin) {
    this.rootView = rootView;
    this.txtFrame = txtFrame;
    this.txtOrigin = txtOrigin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtActionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment is used, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtActionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it happens afterwards and only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_art_action_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtActionSwitchBinding bind(@NonNull View rootView) {
    int id;
    // txtFrame is searched first, so when both views are absent the exception names txtFrame.
    missingId: {
      id = R.id.txtFrame;
      TextView txtFrame = ViewBindings.findChildViewById(rootView, id);
      if (txtFrame == null) {
        break missingId;
      }

      id = R.id.txtOrigin;
      TextView txtOrigin = ViewBindings.findChildViewById(rootView, id);
      if (txtOrigin == null) {
        break missingId;
      }

      return new LayoutArtActionSwitchBinding((LinearLayoutCompat) rootView, txtFrame, txtOrigin);
    }
    // Turns the id left by the break into its resource name, such as a name of the form
    // package:id/txtOrigin when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
