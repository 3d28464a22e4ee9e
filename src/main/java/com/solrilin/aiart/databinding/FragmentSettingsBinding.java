/*
 * Binds the fragment_settings layout: a ConstraintLayout root holding an included action bar and a
 * RecyclerView for the settings list. The action bar is exposed as a nested LayoutActionbarBinding
 * rather than as a raw View, so its own children are reached through that object. The inflate
 * overloads end in bind, which builds the nested binding and then checks the list before
 * constructing this one.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutActionbarBinding actionbar;

  @NonNull
  public final RecyclerView recyclerViewSettings;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActionbarBinding actionbar, @NonNull RecyclerView recyclerViewSettings) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.recyclerViewSettings = recyclerViewSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar;
      // The included layout is searched as a plain View because only its root id is known here;
      // its typed children come from the nested bind below.
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // Delegates to LayoutActionbarBinding.bind on the found view. If that call throws, the
      // exception leaves this method directly and never reaches the missing-id report at the end.
      LayoutActionbarBinding binding_actionbar = LayoutActionbarBinding.bind(actionbar);

      // This search runs only after the action bar binding was built, so a missing
      // recyclerViewSettings is reported only when the action bar is present.
      id = R.id.recyclerViewSettings;
      RecyclerView recyclerViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSettings == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((ConstraintLayout) rootView, binding_actionbar,
          recyclerViewSettings);
    }
    // id holds whichever of actionbar or recyclerViewSettings failed its search, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
