/*
 * Binds store_fragment: inflate hands the LinearLayout root to bind, which finds the product
 * RecyclerView and the subscription terms FrameLayout in turn and keeps both with the root.
 */
package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.solvaza.library.R;

public final class StoreFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FrameLayout subscriptionTermsView;

  private StoreFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView, @NonNull FrameLayout subscriptionTermsView) {
    this.rootView = rootView;
    this.listView = listView;
    this.subscriptionTermsView = subscriptionTermsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with the parent used for layout params; addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.store_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and id is overwritten before each, so the break leaves id on the first
    // missing view: with listView present and subscriptionTermsView absent the message names
    // subscriptionTermsView, with both absent it names listView.
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      id = R.id.subscriptionTermsView;
      FrameLayout subscriptionTermsView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTermsView == null) {
        break missingId;
      }
      // Reached only when both children exist; a root that is not a LinearLayout still fails here
      // on the cast.
      return new StoreFragmentBinding((LinearLayout) rootView, listView, subscriptionTermsView);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
