/*
 * Binds the art detail list screen: an included action bar wrapped in
 * LayoutActionbarArtDetailBinding, generate and share buttons, their bottom container and a
 * ViewPager2. inflate loads fragment_list_detail_art, whose root is a ConstraintLayout. bind
 * resolves each child in order and returns a binding only when all of them exist.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solrilin.aiart.R;

public final class FragmentListDetailArtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the included action bar view, so callers reach the bar's own
   * children through this field.
   */
  @NonNull
  public final LayoutActionbarArtDetailBinding actionbar;

  @NonNull
  public final AppCompatButton btnGen;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final LinearLayoutCompat viewActionBottom;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentListDetailArtBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActionbarArtDetailBinding actionbar, @NonNull AppCompatButton btnGen,
      @NonNull AppCompatButton btnShare, @NonNull LinearLayoutCompat viewActionBottom,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnGen = btnGen;
    this.btnShare = btnShare;
    this.viewActionBottom = viewActionBottom;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListDetailArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListDetailArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed it only shapes the root's layout params here; attachToParent true
    // needs that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_list_detail_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListDetailArtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // Built right after the include is found and before the remaining lookups; if a later view
      // is missing, this nested binding is dropped when the exception is thrown.
      LayoutActionbarArtDetailBinding binding_actionbar = LayoutActionbarArtDetailBinding.bind(actionbar);

      id = R.id.btnGen;
      AppCompatButton btnGen = ViewBindings.findChildViewById(rootView, id);
      if (btnGen == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.viewActionBottom;
      LinearLayoutCompat viewActionBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewActionBottom == null) {
        break missingId;
      }

      // Both the lookup and the error message depend on this matching the pager's ID in the
      // current resources.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentListDetailArtBinding((ConstraintLayout) rootView, binding_actionbar,
          btnGen, btnShare, viewActionBottom, viewPager);
    }
    // For example, with btnShare missing, actionbar and btnGen bind first, id is R.id.btnShare
    // when the break runs, and viewActionBottom and viewPager are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
