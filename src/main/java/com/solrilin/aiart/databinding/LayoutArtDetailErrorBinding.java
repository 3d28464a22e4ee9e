/*
 * Exposes the delete button, the error image and two text labels of layout_art_detail_error under
 * a LinearLayoutCompat root. Callers get a binding from inflate, which creates and optionally
 * attaches the view tree before calling bind, or by calling bind on a view they already have. bind
 * either finds all four children or throws, so the fields are non-null once the binding is built.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

public final class LayoutArtDetailErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatImageView imgError;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtLabel2;

  private LayoutArtDetailErrorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatImageView imgError,
      @NonNull TextView txtLabel, @NonNull TextView txtLabel2) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imgError = imgError;
    this.txtLabel = txtLabel;
    this.txtLabel2 = txtLabel2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtDetailErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtDetailErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root and not the parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_art_detail_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtDetailErrorBinding bind(@NonNull View rootView) {
    int id;
    // The order btnDelete, imgError, txtLabel, txtLabel2 decides which id is reported when several
    // are missing. id must be set before each search for the break to report the right one.
    missingId: {
      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imgError;
      AppCompatImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtLabel2;
      TextView txtLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel2 == null) {
        break missingId;
      }

      // The bound view must be a LinearLayoutCompat; otherwise this cast throws
      // ClassCastException.
      return new LayoutArtDetailErrorBinding((LinearLayoutCompat) rootView, btnDelete, imgError,
          txtLabel, txtLabel2);
    }
    // The only failure path for absent children. It names the id by its resource name rather than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
