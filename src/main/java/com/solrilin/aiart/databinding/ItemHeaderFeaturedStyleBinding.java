/*
 * Binds the item_header_featured_style layout: a ConstraintLayout root holding a RecyclerView for
 * the featured styles and a heading TextView. inflate inflates the layout detached, adds it to
 * parent only when asked, then always delegates to bind. bind resolves recyclerFeaturedStyles and
 * then txtFeaturedStyle. It throws a NullPointerException naming whichever one is missing first.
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

public final class ItemHeaderFeaturedStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerFeaturedStyles;

  /**
   * Uses the same id name as the heading in ItemFeatureArtworkBinding. Lookups only search below
   * the given root, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView txtFeaturedStyle;

  private ItemHeaderFeaturedStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerFeaturedStyles, @NonNull TextView txtFeaturedStyle) {
    this.rootView = rootView;
    this.recyclerFeaturedStyles = recyclerFeaturedStyles;
    this.txtFeaturedStyle = txtFeaturedStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderFeaturedStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderFeaturedStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true with a null parent,
    // the addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_header_featured_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderFeaturedStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    // The id variable is reassigned before every lookup, so after a break it still identifies the
    // view that was not found.
    missingId: {
      id = R.id.recyclerFeaturedStyles;
      RecyclerView recyclerFeaturedStyles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeaturedStyles == null) {
        break missingId;
      }

      id = R.id.txtFeaturedStyle;
      TextView txtFeaturedStyle = ViewBindings.findChildViewById(rootView, id);
      if (txtFeaturedStyle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; a different root type throws
      // ClassCastException rather than the missing-view error.
      return new ItemHeaderFeaturedStyleBinding((ConstraintLayout) rootView,
          recyclerFeaturedStyles, txtFeaturedStyle);
    }
    // The resource name gives a readable message, for example one ending in
    // id/recyclerFeaturedStyles when the list view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
