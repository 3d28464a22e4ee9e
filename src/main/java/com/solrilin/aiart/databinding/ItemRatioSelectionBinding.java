/*
 * Binds the item_ratio_selection layout: a LinearLayoutCompat root holding three image views, for
 * landscape, portrait and square. The inflate overloads create the layout and pass its root to
 * bind. bind can also wrap an existing root. It checks the three images in a fixed order and stops
 * at the first one missing. layoutAspect and getRoot both return the root container itself.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class ItemRatioSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgLandscape;

  @NonNull
  public final AppCompatImageView imgPortrait;

  @NonNull
  public final AppCompatImageView imgSquare;

  @NonNull
  public final LinearLayoutCompat layoutAspect;

  private ItemRatioSelectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgLandscape, @NonNull AppCompatImageView imgPortrait,
      @NonNull AppCompatImageView imgSquare, @NonNull LinearLayoutCompat layoutAspect) {
    this.rootView = rootView;
    this.imgLandscape = imgLandscape;
    this.imgPortrait = imgPortrait;
    this.imgSquare = imgSquare;
    this.layoutAspect = layoutAspect;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatioSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatioSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ratio_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatioSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both imgLandscape and imgSquare are
      // absent, only imgLandscape is named, because the search stops there.
      id = R.id.imgLandscape;
      AppCompatImageView imgLandscape = ViewBindings.findChildViewById(rootView, id);
      if (imgLandscape == null) {
        break missingId;
      }

      id = R.id.imgPortrait;
      AppCompatImageView imgPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.imgSquare;
      AppCompatImageView imgSquare = ViewBindings.findChildViewById(rootView, id);
      if (imgSquare == null) {
        break missingId;
      }

      // layoutAspect is the root itself, not a child. The cast comes after all three lookups, so a
      // missing image is reported before a wrong root type would throw ClassCastException.
      LinearLayoutCompat layoutAspect = (LinearLayoutCompat) rootView;

      return new ItemRatioSelectionBinding((LinearLayoutCompat) rootView, imgLandscape, imgPortrait,
          imgSquare, layoutAspect);
    }
    // Builds the message from the full resource name of the id reached last, such as
    // "com.solrilin.aiart:id/imgSquare".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
