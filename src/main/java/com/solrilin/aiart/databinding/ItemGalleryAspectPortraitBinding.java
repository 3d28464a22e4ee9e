/*
 * Binds the item_gallery_aspect_portrait layout with the same three members as the landscape and
 * square bindings: imgPhoto, txtArtName and a nested ItemGalleryLoadingBinding for the included
 * loading view. Only the layout resource that inflate loads differs among the three. Code handling
 * any of them can use the same field names, though the three classes share no type other than
 * ViewBinding. bind checks imgPhoto, layoutLoading and txtArtName in that order and throws a
 * NullPointerException naming the first id that is missing.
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

public final class ItemGalleryAspectPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPhoto;

  /**
   * Wraps the included loading view; it is built inside bind from the view found under
   * R.id.layoutLoading.
   */
  @NonNull
  public final ItemGalleryLoadingBinding layoutLoading;

  @NonNull
  public final TextView txtArtName;

  private ItemGalleryAspectPortraitBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemGalleryAspectPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryAspectPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) reaches this with a null parent and false, so the root is returned
    // unattached and without parent-specific layout params.
    View root = inflater.inflate(R.layout.item_gallery_aspect_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryAspectPortraitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.imgPhoto;
      AppCompatImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      // The included view is located by the id given to the include inside this layout, and its
      // own children are then searched only beneath it.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Any NullPointerException or ClassCastException from the nested bind propagates out
      // unchanged, bypassing this method's own missing-id message.
      ItemGalleryLoadingBinding binding_layoutLoading = ItemGalleryLoadingBinding.bind(layoutLoading);

      id = R.id.txtArtName;
      TextView txtArtName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtName == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast. Because imgPhoto, the loading view and
      // txtArtName were all resolved first, reaching this line means all three are non-null.
      return new ItemGalleryAspectPortraitBinding((ConstraintLayout) rootView, imgPhoto,
          binding_layoutLoading, txtArtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
