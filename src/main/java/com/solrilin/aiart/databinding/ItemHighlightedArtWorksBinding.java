/*
 * Wraps the item_highlighted_art_works layout, whose root is itself a DiscreteScrollView, so the
 * binding holds one view under two names. Both inflate overloads end in bind, and bind can also be
 * called on a view that is already inflated. Afterwards getRoot and highlightedArtView return the
 * same object.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrilin.aiart.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ItemHighlightedArtWorksBinding implements ViewBinding {
  @NonNull
  private final DiscreteScrollView rootView;

  @NonNull
  public final DiscreteScrollView highlightedArtView;

  private ItemHighlightedArtWorksBinding(@NonNull DiscreteScrollView rootView,
      @NonNull DiscreteScrollView highlightedArtView) {
    this.rootView = rootView;
    this.highlightedArtView = highlightedArtView;
  }

  @Override
  @NonNull
  public DiscreteScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighlightedArtWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightedArtWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_highlighted_art_works, parent, false);
    // The inflater is always told not to attach, so attaching happens here by hand; parent must be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightedArtWorksBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The scroll view is the root itself, so no child lookup is needed; a root of any other type
    // fails here with ClassCastException.
    DiscreteScrollView highlightedArtView = (DiscreteScrollView) rootView;

    return new ItemHighlightedArtWorksBinding((DiscreteScrollView) rootView, highlightedArtView);
  }
}
