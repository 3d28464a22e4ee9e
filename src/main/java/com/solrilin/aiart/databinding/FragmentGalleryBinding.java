/*
 * Binds the gallery layout, whose root is a FrameLayout, to typed references for its guide image,
 * gallery list and empty-state container. inflate loads fragment_gallery and passes the root to
 * bind. bind checks the required children one by one and throws with the name of the first one
 * missing.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgGuideCreateArt;

  @NonNull
  public final RecyclerView recyclerViewGallery;

  @NonNull
  public final FrameLayout viewContentGallery;

  @NonNull
  public final ConstraintLayout viewEmptyGallery;

  private FragmentGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgGuideCreateArt, @NonNull RecyclerView recyclerViewGallery,
      @NonNull FrameLayout viewContentGallery, @NonNull ConstraintLayout viewEmptyGallery) {
    this.rootView = rootView;
    this.imgGuideCreateArt = imgGuideCreateArt;
    this.recyclerViewGallery = recyclerViewGallery;
    this.viewContentGallery = viewContentGallery;
    this.viewEmptyGallery = viewEmptyGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below and only
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgGuideCreateArt;
      ImageView imgGuideCreateArt = ViewBindings.findChildViewById(rootView, id);
      if (imgGuideCreateArt == null) {
        break missingId;
      }

      id = R.id.recyclerViewGallery;
      RecyclerView recyclerViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGallery == null) {
        break missingId;
      }

      // This cast runs between two lookups, so a root of the wrong type fails with
      // ClassCastException before a missing viewEmptyGallery can be reported; this field and
      // rootView end up as the same object.
      FrameLayout viewContentGallery = (FrameLayout) rootView;

      id = R.id.viewEmptyGallery;
      ConstraintLayout viewEmptyGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyGallery == null) {
        break missingId;
      }

      return new FragmentGalleryBinding((FrameLayout) rootView, imgGuideCreateArt,
          recyclerViewGallery, viewContentGallery, viewEmptyGallery);
    }
    // id still holds the last ID tried, which is the view that was missing, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
