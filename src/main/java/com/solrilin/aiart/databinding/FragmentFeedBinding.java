/*
 * Binds the feed screen's layout to typed view references. inflate loads fragment_feed and hands
 * its root to bind, which looks up each required descendant by ID in a fixed order and builds a
 * holder whose fields are all final. The first lookup that fails stops binding and throws with
 * that view's resource name, so a caller gets either every field filled or no binding at all. The
 * root scroll view is exposed twice, through getRoot and as viewContentFeeds.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DiscreteScrollView highlightedArtView;

  @NonNull
  public final ConstraintLayout layoutFeatureStyles;

  @NonNull
  public final ConstraintLayout layoutFeaturedArtwork;

  @NonNull
  public final RecyclerView recyclerFeaturedArtwork;

  @NonNull
  public final RecyclerView recyclerFeaturedStyles;

  @NonNull
  public final TextView txtFeaturedArtwork;

  @NonNull
  public final TextView txtFeaturedStyle;

  @NonNull
  public final TextView txtSeeAllFeaturedArtwork;

  /**
   * Holds the same NestedScrollView object as rootView: bind casts the layout's root for it
   * instead of searching the children.
   */
  @NonNull
  public final NestedScrollView viewContentFeeds;

  private FragmentFeedBinding(@NonNull NestedScrollView rootView,
      @NonNull DiscreteScrollView highlightedArtView,
      @NonNull ConstraintLayout layoutFeatureStyles,
      @NonNull ConstraintLayout layoutFeaturedArtwork,
      @NonNull RecyclerView recyclerFeaturedArtwork,
      @NonNull RecyclerView recyclerFeaturedStyles, @NonNull TextView txtFeaturedArtwork,
      @NonNull TextView txtFeaturedStyle, @NonNull TextView txtSeeAllFeaturedArtwork,
      @NonNull NestedScrollView viewContentFeeds) {
    this.rootView = rootView;
    this.highlightedArtView = highlightedArtView;
    this.layoutFeatureStyles = layoutFeatureStyles;
    this.layoutFeaturedArtwork = layoutFeaturedArtwork;
    this.recyclerFeaturedArtwork = recyclerFeaturedArtwork;
    this.recyclerFeaturedStyles = recyclerFeaturedStyles;
    this.txtFeaturedArtwork = txtFeaturedArtwork;
    this.txtFeaturedStyle = txtFeaturedStyle;
    this.txtSeeAllFeaturedArtwork = txtSeeAllFeaturedArtwork;
    this.viewContentFeeds = viewContentFeeds;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout params during
    // inflation while attaching only on request; attachToParent true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump straight to the error path after it, while
    // id still holds the ID that was just tried.
    missingId: {
      id = R.id.highlightedArtView;
      DiscreteScrollView highlightedArtView = ViewBindings.findChildViewById(rootView, id);
      if (highlightedArtView == null) {
        break missingId;
      }

      id = R.id.layoutFeatureStyles;
      ConstraintLayout layoutFeatureStyles = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureStyles == null) {
        break missingId;
      }

      id = R.id.layoutFeaturedArtwork;
      ConstraintLayout layoutFeaturedArtwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeaturedArtwork == null) {
        break missingId;
      }

      id = R.id.recyclerFeaturedArtwork;
      RecyclerView recyclerFeaturedArtwork = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeaturedArtwork == null) {
        break missingId;
      }

      id = R.id.recyclerFeaturedStyles;
      RecyclerView recyclerFeaturedStyles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeaturedStyles == null) {
        break missingId;
      }

      id = R.id.txtFeaturedArtwork;
      TextView txtFeaturedArtwork = ViewBindings.findChildViewById(rootView, id);
      if (txtFeaturedArtwork == null) {
        break missingId;
      }

      id = R.id.txtFeaturedStyle;
      TextView txtFeaturedStyle = ViewBindings.findChildViewById(rootView, id);
      if (txtFeaturedStyle == null) {
        break missingId;
      }

      id = R.id.txtSeeAllFeaturedArtwork;
      TextView txtSeeAllFeaturedArtwork = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeAllFeaturedArtwork == null) {
        break missingId;
      }

      // The root itself backs this field, and the cast throws ClassCastException if the layout's
      // root is not a NestedScrollView; the constructor call below makes the same cast for
      // rootView.
      NestedScrollView viewContentFeeds = (NestedScrollView) rootView;

      return new FragmentFeedBinding((NestedScrollView) rootView, highlightedArtView,
          layoutFeatureStyles, layoutFeaturedArtwork, recyclerFeaturedArtwork,
          recyclerFeaturedStyles, txtFeaturedArtwork, txtFeaturedStyle, txtSeeAllFeaturedArtwork,
          viewContentFeeds);
    }
    // Only the first missing view is reported. For example, if txtFeaturedStyle is absent, the six
    // lookups before it succeed, id is R.id.txtFeaturedStyle when the break runs,
    // txtSeeAllFeaturedArtwork is never looked up, and the message ends with a name such as
    // com.solrilin.aiart:id/txtFeaturedStyle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
