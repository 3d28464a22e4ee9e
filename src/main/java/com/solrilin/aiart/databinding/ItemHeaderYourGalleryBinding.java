/*
 * Binds the views of the item_header_your_gallery layout into final fields so callers can reach
 * them without their own lookups. The layout is a ConstraintLayout holding a RecyclerView and two
 * TextViews. Both inflate overloads end in bind, which looks up each child by ID and builds the
 * object through the private constructor. bind can also wrap a view that was inflated elsewhere.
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

import com.solrilin.aiart.R;

public final class ItemHeaderYourGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerYourGallery;

  @NonNull
  public final TextView txtSeeAll;

  @NonNull
  public final TextView txtYourGallery;

  private ItemHeaderYourGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerYourGallery, @NonNull TextView txtSeeAll,
      @NonNull TextView txtYourGallery) {
    this.rootView = rootView;
    this.recyclerYourGallery = recyclerYourGallery;
    this.txtSeeAll = txtSeeAll;
    this.txtYourGallery = txtYourGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderYourGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderYourGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the parent's layout params without
    // attaching the view. Attaching happens below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_header_your_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderYourGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The checks run in field order, so if both txtSeeAll and txtYourGallery are absent, the
    // message names txtSeeAll.
    missingId: {
      id = R.id.recyclerYourGallery;
      RecyclerView recyclerYourGallery = rootView.findViewById(id);
      if (recyclerYourGallery == null) {
        break missingId;
      }

      id = R.id.txtSeeAll;
      TextView txtSeeAll = rootView.findViewById(id);
      if (txtSeeAll == null) {
        break missingId;
      }

      id = R.id.txtYourGallery;
      TextView txtYourGallery = rootView.findViewById(id);
      if (txtYourGallery == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's top view is not a ConstraintLayout.
      return new ItemHeaderYourGalleryBinding((ConstraintLayout) rootView, recyclerYourGallery,
          txtSeeAll, txtYourGallery);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
