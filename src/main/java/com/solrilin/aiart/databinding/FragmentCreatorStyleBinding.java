/*
 * Wraps the creator-style layout in an object that holds typed, final references to its
 * ConstraintLayout root, a nested action bar binding, and its text fields, image icons, three
 * RecyclerViews, counter texts and create button. Callers either inflate the layout through one of
 * the two inflate overloads or pass an existing view to bind. Both routes end in bind, which looks
 * up every child by ID and builds an instance through the private constructor only when all of
 * them are found. Otherwise it throws an exception that names the first missing ID.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrilin.aiart.R;

/**
 * Instances exist only through bind, because the constructor is private, so each public field
 * refers to a view that bind found non-null.
 */
public final class FragmentCreatorStyleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; its type is
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included action bar layout rather than the raw view found
   * under R.id.actionbar.
   */
  @NonNull
  public final LayoutActionbarCreateStyleBinding actionbar;

  @NonNull
  public final AppCompatButton btnCreate;

  @NonNull
  public final EditText edtStyleDescription;

  @NonNull
  public final EditText edtStyleName;

  @NonNull
  public final AppCompatImageView imgClearStyleDescription;

  @NonNull
  public final AppCompatImageView imgClearStyleName;

  @NonNull
  public final AppCompatImageView imgHideRecyclerArtStyle;

  @NonNull
  public final AppCompatImageView imgHideRecyclerArtist;

  @NonNull
  public final AppCompatImageView imgHideRecyclerRendering;

  @NonNull
  public final AppCompatImageView imgSmallThumbnail;

  @NonNull
  public final AppCompatImageView imgThumbnail;

  @NonNull
  public final RecyclerView recyclerArtStyle;

  @NonNull
  public final RecyclerView recyclerArtist;

  @NonNull
  public final RecyclerView recyclerRendering;

  @NonNull
  public final TextView txtNumberStyleDescription;

  @NonNull
  public final TextView txtNumberStyleName;

  /**
   * Stores the views without checking them, so the non-null contract of every field rests on bind
   * having validated each one first.
   */
  private FragmentCreatorStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutActionbarCreateStyleBinding actionbar, @NonNull AppCompatButton btnCreate,
      @NonNull EditText edtStyleDescription, @NonNull EditText edtStyleName,
      @NonNull AppCompatImageView imgClearStyleDescription,
      @NonNull AppCompatImageView imgClearStyleName,
      @NonNull AppCompatImageView imgHideRecyclerArtStyle,
      @NonNull AppCompatImageView imgHideRecyclerArtist,
      @NonNull AppCompatImageView imgHideRecyclerRendering,
      @NonNull AppCompatImageView imgSmallThumbnail, @NonNull AppCompatImageView imgThumbnail,
      @NonNull RecyclerView recyclerArtStyle, @NonNull RecyclerView recyclerArtist,
      @NonNull RecyclerView recyclerRendering, @NonNull TextView txtNumberStyleDescription,
      @NonNull TextView txtNumberStyleName) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnCreate = btnCreate;
    this.edtStyleDescription = edtStyleDescription;
    this.edtStyleName = edtStyleName;
    this.imgClearStyleDescription = imgClearStyleDescription;
    this.imgClearStyleName = imgClearStyleName;
    this.imgHideRecyclerArtStyle = imgHideRecyclerArtStyle;
    this.imgHideRecyclerArtist = imgHideRecyclerArtist;
    this.imgHideRecyclerRendering = imgHideRecyclerRendering;
    this.imgSmallThumbnail = imgSmallThumbnail;
    this.imgThumbnail = imgThumbnail;
    this.recyclerArtStyle = recyclerArtStyle;
    this.recyclerArtist = recyclerArtist;
    this.recyclerRendering = recyclerRendering;
    this.txtNumberStyleDescription = txtNumberStyleDescription;
    this.txtNumberStyleName = txtNumberStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the returned root is detached and gets no layout params
   * from a container.
   */
  @NonNull
  public static FragmentCreatorStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, with parent used only to build layout params, and is
   * then added by hand below. A true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentCreatorStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_creator_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and keeps the ID just tried in id; the first
   * null lookup leaves the block with that ID still set. If a child with the right ID has a
   * different class from the declared local type, the assignment throws ClassCastException instead
   * of reaching the missing-view report.
   */
  @NonNull
  public static FragmentCreatorStyleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.actionbar;
      // The included layout is found first and then handed to the nested binding's bind, so its
      // own children are checked before any later ID in this method.
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      LayoutActionbarCreateStyleBinding binding_actionbar = LayoutActionbarCreateStyleBinding.bind(actionbar);

      id = R.id.btnCreate;
      AppCompatButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.edtStyleDescription;
      EditText edtStyleDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtStyleDescription == null) {
        break missingId;
      }

      id = R.id.edtStyleName;
      EditText edtStyleName = ViewBindings.findChildViewById(rootView, id);
      if (edtStyleName == null) {
        break missingId;
      }

      id = R.id.imgClearStyleDescription;
      AppCompatImageView imgClearStyleDescription = ViewBindings.findChildViewById(rootView, id);
      if (imgClearStyleDescription == null) {
        break missingId;
      }

      id = R.id.imgClearStyleName;
      AppCompatImageView imgClearStyleName = ViewBindings.findChildViewById(rootView, id);
      if (imgClearStyleName == null) {
        break missingId;
      }

      id = R.id.imgHideRecyclerArtStyle;
      AppCompatImageView imgHideRecyclerArtStyle = ViewBindings.findChildViewById(rootView, id);
      if (imgHideRecyclerArtStyle == null) {
        break missingId;
      }

      id = R.id.imgHideRecyclerArtist;
      AppCompatImageView imgHideRecyclerArtist = ViewBindings.findChildViewById(rootView, id);
      if (imgHideRecyclerArtist == null) {
        break missingId;
      }

      id = R.id.imgHideRecyclerRendering;
      AppCompatImageView imgHideRecyclerRendering = ViewBindings.findChildViewById(rootView, id);
      if (imgHideRecyclerRendering == null) {
        break missingId;
      }

      id = R.id.imgSmallThumbnail;
      AppCompatImageView imgSmallThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgSmallThumbnail == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      AppCompatImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.recyclerArtStyle;
      RecyclerView recyclerArtStyle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArtStyle == null) {
        break missingId;
      }

      id = R.id.recyclerArtist;
      RecyclerView recyclerArtist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArtist == null) {
        break missingId;
      }

      id = R.id.recyclerRendering;
      RecyclerView recyclerRendering = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRendering == null) {
        break missingId;
      }

      id = R.id.txtNumberStyleDescription;
      TextView txtNumberStyleDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberStyleDescription == null) {
        break missingId;
      }

      id = R.id.txtNumberStyleName;
      TextView txtNumberStyleName = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberStyleName == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new FragmentCreatorStyleBinding((ConstraintLayout) rootView, binding_actionbar,
          btnCreate, edtStyleDescription, edtStyleName, imgClearStyleDescription, imgClearStyleName,
          imgHideRecyclerArtStyle, imgHideRecyclerArtist, imgHideRecyclerRendering,
          imgSmallThumbnail, imgThumbnail, recyclerArtStyle, recyclerArtist, recyclerRendering,
          txtNumberStyleDescription, txtNumberStyleName);
    }
    // Example: if btnCreate is absent but actionbar was found, id still holds R.id.btnCreate, and
    // getResourceName turns it into a name of the form package:id/btnCreate for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
