/*
 * Holds typed references to the views of the item_feature_artwork layout: a ConstraintLayout root
 * containing a RecyclerView and a TextView. Callers either call inflate, which always ends in
 * bind, or pass an already inflated view straight to bind. bind looks up each required child by id
 * and stops at the first one it cannot find, throwing a NullPointerException that names it, so a
 * binding that is returned never holds a null view.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class ItemFeatureArtworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerFeaturedArtwork;

  @NonNull
  public final TextView txtFeaturedStyle;

  private ItemFeatureArtworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerFeaturedArtwork, @NonNull TextView txtFeaturedStyle) {
    this.rootView = rootView;
    this.recyclerFeaturedArtwork = recyclerFeaturedArtwork;
    this.txtFeaturedStyle = txtFeaturedStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureArtworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureArtworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left false here and done by hand below, so the same bind path runs in both cases.
    View root = inflater.inflate(R.layout.item_feature_artwork, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureArtworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the first lookup
    // that failed.
    missingId: {
      id = R.id.recyclerFeaturedArtwork;
      RecyclerView recyclerFeaturedArtwork = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeaturedArtwork == null) {
        break missingId;
      }

      id = R.id.txtFeaturedStyle;
      TextView txtFeaturedStyle = ViewBindings.findChildViewById(rootView, id);
      if (txtFeaturedStyle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Any other type throws
      // ClassCastException instead of the missing-view error.
      return new ItemFeatureArtworkBinding((ConstraintLayout) rootView, recyclerFeaturedArtwork,
          txtFeaturedStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
