/*
 * Binds the art detail layout, whose ConstraintLayout root contains a nested ConstraintLayout, two
 * FrameLayouts, image views, text views, a linear layout and one plain View. It follows the same
 * path as the other bindings here. The inflate overloads create the view tree detached, optionally
 * add it to a parent, and call bind, which resolves all twelve children by ID before the private
 * constructor stores them. The first child that is missing stops binding with an exception that
 * names its ID.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class FragmentDetailArtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain ImageView, so any ImageView subclass with this ID, including
   * AppCompatImageView, satisfies bind's assignment.
   */
  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final AppCompatImageView btnMore;

  /**
   * A nested ConstraintLayout looked up by ID like the other children; it is a separate view from
   * rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentViewDetailArt;

  /**
   * Typed as View, so a view of any class with this ID is accepted, and this lookup can fail only
   * when the view is absent.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout frameLayoutResult;

  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final LinearLayoutCompat layoutArtName;

  @NonNull
  public final FrameLayout templateView;

  @NonNull
  public final AppCompatImageView toggle;

  @NonNull
  public final TextView txtArtName;

  @NonNull
  public final TextView txtPrompt;

  @NonNull
  public final TextView txtShowPrompt;

  private FragmentDetailArtBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCopy,
      @NonNull AppCompatImageView btnMore, @NonNull ConstraintLayout contentViewDetailArt,
      @NonNull View emptyView, @NonNull FrameLayout frameLayoutResult,
      @NonNull AppCompatImageView imgPhoto, @NonNull LinearLayoutCompat layoutArtName,
      @NonNull FrameLayout templateView, @NonNull AppCompatImageView toggle,
      @NonNull TextView txtArtName, @NonNull TextView txtPrompt, @NonNull TextView txtShowPrompt) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnMore = btnMore;
    this.contentViewDetailArt = contentViewDetailArt;
    this.emptyView = emptyView;
    this.frameLayoutResult = frameLayoutResult;
    this.imgPhoto = imgPhoto;
    this.layoutArtName = layoutArtName;
    this.templateView = templateView;
    this.toggle = toggle;
    this.txtArtName = txtArtName;
    this.txtPrompt = txtPrompt;
    this.txtShowPrompt = txtShowPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailArtBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached, without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attaching is done by addView below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailArtBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported below.
    int id;
    // Twelve lookups run in field order, and the first absent one exits with its ID. A layout
    // missing both btnMore and imgPhoto therefore reports only btnMore.
    missingId: {
      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnMore;
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.contentViewDetailArt;
      ConstraintLayout contentViewDetailArt = ViewBindings.findChildViewById(rootView, id);
      if (contentViewDetailArt == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.frameLayoutResult;
      FrameLayout frameLayoutResult = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutResult == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      AppCompatImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.layoutArtName;
      LinearLayoutCompat layoutArtName = ViewBindings.findChildViewById(rootView, id);
      if (layoutArtName == null) {
        break missingId;
      }

      id = R.id.templateView;
      FrameLayout templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      // The view must be an AppCompatImageView.
      id = R.id.toggle;
      // A view with this ID but a different class would throw ClassCastException at this
      // assignment instead of reaching the missing-ID report.
      AppCompatImageView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.txtArtName;
      TextView txtArtName = ViewBindings.findChildViewById(rootView, id);
      if (txtArtName == null) {
        break missingId;
      }

      id = R.id.txtPrompt;
      TextView txtPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtPrompt == null) {
        break missingId;
      }

      id = R.id.txtShowPrompt;
      TextView txtShowPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtShowPrompt == null) {
        break missingId;
      }

      // Binding succeeds only when the root is a ConstraintLayout; any other root class fails this
      // cast with ClassCastException.
      return new FragmentDetailArtBinding((ConstraintLayout) rootView, btnCopy, btnMore,
          contentViewDetailArt, emptyView, frameLayoutResult, imgPhoto, layoutArtName, templateView,
          toggle, txtArtName, txtPrompt, txtShowPrompt);
    }
    // Example: if the first eleven lookups succeed and txtShowPrompt is absent, id holds
    // R.id.txtShowPrompt, and getResourceName yields a name of the form package:id/txtShowPrompt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
