/*
 * Binds the item_quality_art layout: a root ConstraintLayout holding a framePremium ImageView, an
 * imgPhoto AppCompatImageView and a txtStyleName TextView. Both inflate overloads end in bind,
 * which resolves the children in that order. bind leaves the labeled block at the first child not
 * found and then throws a NullPointerException naming its resource. The public root field and
 * getRoot return the same ConstraintLayout.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrilin.aiart.R;

public final class ItemQualityArtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView framePremium;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView txtStyleName;

  private ItemQualityArtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView framePremium, @NonNull AppCompatImageView imgPhoto,
      @NonNull ConstraintLayout root, @NonNull TextView txtStyleName) {
    this.rootView = rootView;
    this.framePremium = framePremium;
    this.imgPhoto = imgPhoto;
    this.root = root;
    this.txtStyleName = txtStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualityArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQualityArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_quality_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualityArtBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.framePremium;
      ImageView framePremium = rootView.findViewById(id);
      if (framePremium == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      AppCompatImageView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      // root is the binding's own root view cast to ConstraintLayout, not a lookup, so it needs no
      // null check and id is left unchanged. A root of another type throws ClassCastException
      // here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.txtStyleName;
      TextView txtStyleName = rootView.findViewById(id);
      if (txtStyleName == null) {
        break missingId;
      }

      return new ItemQualityArtBinding((ConstraintLayout) rootView, framePremium, imgPhoto, root,
          txtStyleName);
    }
    // For example, with framePremium and imgPhoto present but txtStyleName absent, id is
    // R.id.txtStyleName and the message ends in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
