/*
 * Binds the item_gallery_aspect_landscape layout. It holds an AppCompatImageView, a TextView for
 * the artwork name, and an included loading layout that is wrapped in its own
 * ItemGalleryLoadingBinding. bind resolves imgPhoto, then layoutLoading, then txtArtName. The
 * included view is bound as soon as it is found, before txtArtName is checked. A missing direct
 * child raises a NullPointerException naming its id, and a failure inside the included layout
 * surfaces as whatever ItemGalleryLoadingBinding.bind throws.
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

public final class ItemGalleryAspectLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPhoto;

  /**
   * Nested binding over the included loading view. Callers reach the loading views' children
   * through this object's fields, not through fields on this class.
   */
  @NonNull
  public final ItemGalleryLoadingBinding layoutLoading;

  @NonNull
  public final TextView txtArtName;

  private ItemGalleryAspectLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPhoto, @NonNull ItemGalleryLoadingBinding layoutLoading,
      @NonNull TextView txtArtName) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.layoutLoading = layoutLoading;
    this.txtArtName = txtArtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryAspectLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryAspectLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params. attachToParent
    // then decides whether addView runs, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gallery_aspect_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryAspectLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.imgPhoto;
      AppCompatImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      // Found as a plain View because the include is represented by a nested binding. The type
      // check on it happens inside ItemGalleryLoadingBinding.bind, which casts it to
      // ConstraintLayout.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs before txtArtName is looked up. So if the included view lacks txtStatus and this
      // layout also lacks txtArtName, the exception names txtStatus, not txtArtName.
      ItemGalleryLoadingBinding binding_layoutLoading = ItemGalleryLoadingBinding.bind(layoutLoading);

      id = R.id.txtArtName;
      TextView txtArtName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtName == null) {
        break missingId;
      }

      return new ItemGalleryAspectLandscapeBinding((ConstraintLayout) rootView, imgPhoto,
          binding_layoutLoading, txtArtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
