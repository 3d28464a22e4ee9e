/*
 * Binds the root of layout_subscription_term and its ten AppCompatTextView term parts. inflate
 * builds the layout and hands it to bind, which looks up each part by id and only then calls the
 * private constructor. If a part is absent, bind ends with a NullPointerException naming that id,
 * so any binding that exists has every field set.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solrilin.aiart.R;

/**
 * Typed handles to layout_subscription_term: the ten parts of the subscription terms.
 */
public final class LayoutSubscriptionTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTermPart1;

  @NonNull
  public final AppCompatTextView tvTermPart2;

  @NonNull
  public final AppCompatTextView tvTermPart3;

  @NonNull
  public final AppCompatTextView tvTermPart4;

  @NonNull
  public final AppCompatTextView tvTermPart5;

  @NonNull
  public final AppCompatTextView tvTermPart6;

  @NonNull
  public final AppCompatTextView tvTermPart7;

  @NonNull
  public final AppCompatTextView tvTermPart8;

  @NonNull
  public final AppCompatTextView tvTermPart9;

  @NonNull
  public final AppCompatTextView tvTermPart10;

  /**
   * Private, so bind is the sole way in, and every view passed here has already been found.
   */
  private LayoutSubscriptionTermBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTermPart1, @NonNull AppCompatTextView tvTermPart2, @NonNull AppCompatTextView tvTermPart3, @NonNull AppCompatTextView tvTermPart4, @NonNull AppCompatTextView tvTermPart5, @NonNull AppCompatTextView tvTermPart6, @NonNull AppCompatTextView tvTermPart7, @NonNull AppCompatTextView tvTermPart8, @NonNull AppCompatTextView tvTermPart9, @NonNull AppCompatTextView tvTermPart10) {
    this.rootView = rootView;
    this.tvTermPart1 = tvTermPart1;
    this.tvTermPart2 = tvTermPart2;
    this.tvTermPart3 = tvTermPart3;
    this.tvTermPart4 = tvTermPart4;
    this.tvTermPart5 = tvTermPart5;
    this.tvTermPart6 = tvTermPart6;
    this.tvTermPart7 = tvTermPart7;
    this.tvTermPart8 = tvTermPart8;
    this.tvTermPart9 = tvTermPart9;
    this.tvTermPart10 = tvTermPart10;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, which uses parent
    // only for layout params.
    View root = inflater.inflate(R.layout.layout_subscription_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionTermBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails it still holds that id, which
    // the code after the block reports.
    int id;
    // A labelled block: a failed lookup breaks out past the return to the error code. Views are
    // checked in order from part 1 to part 10, and the first absent one is reported.
    missingId: {
      id = R.id.tvTermPart1;
      // findViewById searches rootView and every view beneath it, and returns null when no view
      // has the id.
      AppCompatTextView tvTermPart1 = rootView.findViewById(id);
      if (tvTermPart1 == null) {
        break missingId;
      }

      id = R.id.tvTermPart2;
      AppCompatTextView tvTermPart2 = rootView.findViewById(id);
      if (tvTermPart2 == null) {
        break missingId;
      }

      id = R.id.tvTermPart3;
      AppCompatTextView tvTermPart3 = rootView.findViewById(id);
      if (tvTermPart3 == null) {
        break missingId;
      }

      id = R.id.tvTermPart4;
      AppCompatTextView tvTermPart4 = rootView.findViewById(id);
      if (tvTermPart4 == null) {
        break missingId;
      }

      id = R.id.tvTermPart5;
      AppCompatTextView tvTermPart5 = rootView.findViewById(id);
      if (tvTermPart5 == null) {
        break missingId;
      }

      id = R.id.tvTermPart6;
      AppCompatTextView tvTermPart6 = rootView.findViewById(id);
      if (tvTermPart6 == null) {
        break missingId;
      }

      id = R.id.tvTermPart7;
      AppCompatTextView tvTermPart7 = rootView.findViewById(id);
      if (tvTermPart7 == null) {
        break missingId;
      }

      id = R.id.tvTermPart8;
      AppCompatTextView tvTermPart8 = rootView.findViewById(id);
      if (tvTermPart8 == null) {
        break missingId;
      }

      id = R.id.tvTermPart9;
      AppCompatTextView tvTermPart9 = rootView.findViewById(id);
      if (tvTermPart9 == null) {
        break missingId;
      }

      id = R.id.tvTermPart10;
      AppCompatTextView tvTermPart10 = rootView.findViewById(id);
      if (tvTermPart10 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root itself must be a LinearLayout, or the
      // cast throws.
      return new LayoutSubscriptionTermBinding((LinearLayout) rootView, tvTermPart1, tvTermPart2, tvTermPart3, tvTermPart4, tvTermPart5, tvTermPart6, tvTermPart7, tvTermPart8, tvTermPart9, tvTermPart10);
    }
    // getResourceName gives the full package:type/entry name. Example: if parts 1 to 3 exist and
    // part 4 does not, id is R.id.tvTermPart4 here, so the message ends with that entry's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
