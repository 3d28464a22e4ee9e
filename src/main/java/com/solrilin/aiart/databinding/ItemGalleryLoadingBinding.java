/*
 * Binds the item_gallery_loading layout, which the three gallery aspect bindings include and wrap
 * by calling this class's bind. It holds a status TextView and a nested
 * LayoutItemProcessingBinding for the imgProcessing child. bind finds imgProcessing first and
 * hands it to LayoutItemProcessingBinding.bind, then finds txtStatus. It reports the first absent
 * id through a NullPointerException.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class ItemGalleryLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a plain view, because the imgProcessing child is itself bound
   * through LayoutItemProcessingBinding.bind.
   */
  @NonNull
  public final LayoutItemProcessingBinding imgProcessing;

  @NonNull
  public final TextView txtStatus;

  private ItemGalleryLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutItemProcessingBinding imgProcessing, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.imgProcessing = imgProcessing;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Called both on freshly inflated views and on the included view found by the gallery aspect
   * bindings. In the second case rootView is that included view, so the lookups search only
   * beneath it.
   */
  @NonNull
  public static ItemGalleryLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.imgProcessing;
      View imgProcessing = ViewBindings.findChildViewById(rootView, id);
      if (imgProcessing == null) {
        break missingId;
      }
      // Exceptions from this nested bind propagate to the caller, including up through the aspect
      // bindings that call this method.
      LayoutItemProcessingBinding binding_imgProcessing = LayoutItemProcessingBinding.bind(imgProcessing);

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The included view passed in by the aspect bindings must therefore also be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ItemGalleryLoadingBinding((ConstraintLayout) rootView, binding_imgProcessing,
          txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
