/*
 * Binds the main screen's layout: an included feeds action bar, an ads container, a bottom menu, a
 * create-art button, a detail art layout and a content ViewPager2, all under a ConstraintLayout
 * root. inflate loads fragment_main and passes the root to bind. bind resolves the children in a
 * fixed order and returns a binding only if every one is present; otherwise it throws with the
 * resource name of the first missing view.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solrilin.aiart.R;
import com.solrilin.aiart.ui.views.BottomMenuLayout;
import com.solrilin.aiart.ui.views.ButtonCreatorArt;
import com.solrilin.aiart.ui.views.DetailArtLayout;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included action bar, so its inner views are reached through this field
   * rather than looked up again.
   */
  @NonNull
  public final LayoutActionbarFeedsBinding actionbar;

  @NonNull
  public final FrameLayout adsContainer;

  /**
   * BottomMenuLayout, ButtonCreatorArt and DetailArtLayout come from the app's own view package,
   * and the lookups in bind return them already typed.
   */
  @NonNull
  public final BottomMenuLayout bottomAppBar;

  @NonNull
  public final ButtonCreatorArt btnCreateArt;

  @NonNull
  public final DetailArtLayout detailArtLayout;

  @NonNull
  public final ViewPager2 viewPagerContent;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActionbarFeedsBinding actionbar, @NonNull FrameLayout adsContainer,
      @NonNull BottomMenuLayout bottomAppBar, @NonNull ButtonCreatorArt btnCreateArt,
      @NonNull DetailArtLayout detailArtLayout, @NonNull ViewPager2 viewPagerContent) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.adsContainer = adsContainer;
    this.bottomAppBar = bottomAppBar;
    this.btnCreateArt = btnCreateArt;
    this.detailArtLayout = detailArtLayout;
    this.viewPagerContent = viewPagerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only affects the root's layout params here. It is added to the parent
    // below only when attachToParent is true, which then requires that parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // The include is wrapped right after its view is found, so it is the first thing bound and
      // the first failure that can be reported.
      LayoutActionbarFeedsBinding binding_actionbar = LayoutActionbarFeedsBinding.bind(actionbar);

      id = R.id.adsContainer;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.bottomAppBar;
      BottomMenuLayout bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.btnCreateArt;
      ButtonCreatorArt btnCreateArt = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateArt == null) {
        break missingId;
      }

      id = R.id.detailArtLayout;
      DetailArtLayout detailArtLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailArtLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerContent;
      ViewPager2 viewPagerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMainBinding((ConstraintLayout) rootView, binding_actionbar, adsContainer,
          bottomAppBar, btnCreateArt, detailArtLayout, viewPagerContent);
    }
    // Example: if detailArtLayout is missing, the four views before it are found, id is
    // R.id.detailArtLayout at the break, viewPagerContent is never looked up, and the exception
    // message names detailArtLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
