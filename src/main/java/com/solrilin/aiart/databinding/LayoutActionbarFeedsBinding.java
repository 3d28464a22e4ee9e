/*
 * Holds typed references to the eight named child views of layout_actionbar_feeds and to its
 * LinearLayoutCompat root, so callers reach them as fields instead of looking each one up by id.
 * The inflate overloads build the view tree from the layout resource and pass it to bind. Callers
 * that already have an inflated view call bind directly. The private constructor sets every field
 * once, so a binding stays tied to the one view tree it was built from.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class LayoutActionbarFeedsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the root is read only through the ViewBinding
   * method.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgCrown;

  @NonNull
  public final AppCompatImageView imgDiscord;

  @NonNull
  public final AppCompatImageView imgGallery;

  @NonNull
  public final AppCompatImageView imgSetting;

  @NonNull
  public final TextView txtTabName;

  @NonNull
  public final ConstraintLayout viewToolbarGallery;

  @NonNull
  public final LinearLayoutCompat viewToolbarMain;

  private LayoutActionbarFeedsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgCrown,
      @NonNull AppCompatImageView imgDiscord, @NonNull AppCompatImageView imgGallery,
      @NonNull AppCompatImageView imgSetting, @NonNull TextView txtTabName,
      @NonNull ConstraintLayout viewToolbarGallery, @NonNull LinearLayoutCompat viewToolbarMain) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgCrown = imgCrown;
    this.imgDiscord = imgDiscord;
    this.imgGallery = imgGallery;
    this.imgSetting = imgSetting;
    this.txtTabName = txtTabName;
    this.viewToolbarGallery = viewToolbarGallery;
    this.viewToolbarMain = viewToolbarMain;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that fit it. Attaching is
    // left to the next step, so both cases return the layout's own root rather than the parent. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_actionbar_feeds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarFeedsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first view not
    // found in this order. For example, if imgBack exists but imgCrown does not, id holds
    // R.id.imgCrown and the exception names it.
    missingId: {
      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCrown;
      AppCompatImageView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.imgDiscord;
      AppCompatImageView imgDiscord = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscord == null) {
        break missingId;
      }

      id = R.id.imgGallery;
      AppCompatImageView imgGallery = ViewBindings.findChildViewById(rootView, id);
      if (imgGallery == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      AppCompatImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.txtTabName;
      TextView txtTabName = ViewBindings.findChildViewById(rootView, id);
      if (txtTabName == null) {
        break missingId;
      }

      id = R.id.viewToolbarGallery;
      ConstraintLayout viewToolbarGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarGallery == null) {
        break missingId;
      }

      id = R.id.viewToolbarMain;
      LinearLayoutCompat viewToolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarMain == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayoutCompat; any other type throws
      // ClassCastException.
      return new LayoutActionbarFeedsBinding((LinearLayoutCompat) rootView, imgBack, imgCrown,
          imgDiscord, imgGallery, imgSetting, txtTabName, viewToolbarGallery, viewToolbarMain);
    }
    // Reached only through a break. The numeric id is turned into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
