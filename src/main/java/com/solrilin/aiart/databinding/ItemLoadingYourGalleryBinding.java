/*
 * Binds the item_loading_your_gallery layout, whose root ConstraintLayout holds an image, two
 * TextViews and a processing sub-layout. inflate hands the inflated view to bind, which finds each
 * child by ID in field order. bind wraps the imgProcessing view in its own
 * LayoutItemProcessingBinding, so callers reach that sub-layout's views through the imgProcessing
 * field. The first child that is not found stops binding with a NullPointerException naming its
 * resource.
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

import com.solrilin.aiart.R;

public final class ItemLoadingYourGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final LayoutItemProcessingBinding imgProcessing;

  @NonNull
  public final TextView txtArtName;

  @NonNull
  public final TextView txtStatus;

  private ItemLoadingYourGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPhoto, @NonNull LayoutItemProcessingBinding imgProcessing,
      @NonNull TextView txtArtName, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.imgProcessing = imgProcessing;
    this.txtArtName = txtArtName;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingYourGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingYourGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only provides layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_loading_your_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingYourGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.imgPhoto;
      AppCompatImageView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.imgProcessing;
      // Looked up as a plain View because it is only handed on to
      // LayoutItemProcessingBinding.bind, which resolves that sub-layout's own children.
      View imgProcessing = rootView.findViewById(id);
      if (imgProcessing == null) {
        break missingId;
      }
      // This line runs only after imgProcessing is known to be non-null, so the nested bind never
      // receives null.
      LayoutItemProcessingBinding binding_imgProcessing = LayoutItemProcessingBinding.bind(imgProcessing);

      id = R.id.txtArtName;
      TextView txtArtName = rootView.findViewById(id);
      if (txtArtName == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      return new ItemLoadingYourGalleryBinding((ConstraintLayout) rootView, imgPhoto,
          binding_imgProcessing, txtArtName, txtStatus);
    }
    // id still holds the ID from the last lookup tried; for example, it is R.id.txtStatus when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
