/*
 * Binds the art-creation layout, rooted in a NestedScrollView, to fourteen public fields. These
 * are the prompt EditText, six image views, the input-image ConstraintLayout, a RecyclerView, a
 * Material Slider, three text views and a nested ItemRatioSelectionBinding. inflate builds the
 * tree and passes the root to bind, which resolves each ID in turn and builds the object only once
 * every lookup succeeds. The nested binding is made inside that same pass, so callers reach the
 * ratio-selection views through layoutRatioSelection instead of looking them up themselves.
 */
package com.solrilin.aiart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.solrilin.aiart.R;

public final class FragmentCreatorArtBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView, matching the cast bind applies to the root before
   * construction.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText edtPrompt;

  @NonNull
  public final ImageView imgClearImage;

  @NonNull
  public final AppCompatImageView imgClearText;

  @NonNull
  public final AppCompatImageView imgCustomStyle;

  @NonNull
  public final ImageView imgImageInputReview;

  @NonNull
  public final AppCompatImageView imgMagicPen;

  @NonNull
  public final ConstraintLayout inputImageLayout;

  @NonNull
  public final AppCompatImageView layoutHistoryPrompt;

  /**
   * Holds a binding object rather than a view. It is built by ItemRatioSelectionBinding.bind from
   * the view found under R.id.layoutRatioSelection, and its own fields give the included layout's
   * views.
   */
  @NonNull
  public final ItemRatioSelectionBinding layoutRatioSelection;

  @NonNull
  public final RecyclerView recyclerStyle;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView txtEnter;

  @NonNull
  public final TextView txtImageInput;

  @NonNull
  public final TextView txtLengthPrompt;

  private FragmentCreatorArtBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText edtPrompt, @NonNull ImageView imgClearImage,
      @NonNull AppCompatImageView imgClearText, @NonNull AppCompatImageView imgCustomStyle,
      @NonNull ImageView imgImageInputReview, @NonNull AppCompatImageView imgMagicPen,
      @NonNull ConstraintLayout inputImageLayout, @NonNull AppCompatImageView layoutHistoryPrompt,
      @NonNull ItemRatioSelectionBinding layoutRatioSelection,
      @NonNull RecyclerView recyclerStyle, @NonNull Slider slider, @NonNull TextView txtEnter,
      @NonNull TextView txtImageInput, @NonNull TextView txtLengthPrompt) {
    this.rootView = rootView;
    this.edtPrompt = edtPrompt;
    this.imgClearImage = imgClearImage;
    this.imgClearText = imgClearText;
    this.imgCustomStyle = imgCustomStyle;
    this.imgImageInputReview = imgImageInputReview;
    this.imgMagicPen = imgMagicPen;
    this.inputImageLayout = inputImageLayout;
    this.layoutHistoryPrompt = layoutHistoryPrompt;
    this.layoutRatioSelection = layoutRatioSelection;
    this.recyclerStyle = recyclerStyle;
    this.slider = slider;
    this.txtEnter = txtEnter;
    this.txtImageInput = txtImageInput;
    this.txtLengthPrompt = txtLengthPrompt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatorArtBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating with a null parent means the root gets no LayoutParams from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatorArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies LayoutParams. The manual addView below runs
    // only for attachToParent true, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_creator_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatorArtBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Fourteen lookups run in field order and the earliest missing ID is named. For example, with
    // slider and txtEnter both absent, the message reports slider.
    missingId: {
      id = R.id.edtPrompt;
      EditText edtPrompt = ViewBindings.findChildViewById(rootView, id);
      if (edtPrompt == null) {
        break missingId;
      }

      id = R.id.imgClearImage;
      ImageView imgClearImage = ViewBindings.findChildViewById(rootView, id);
      if (imgClearImage == null) {
        break missingId;
      }

      id = R.id.imgClearText;
      AppCompatImageView imgClearText = ViewBindings.findChildViewById(rootView, id);
      if (imgClearText == null) {
        break missingId;
      }

      id = R.id.imgCustomStyle;
      AppCompatImageView imgCustomStyle = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomStyle == null) {
        break missingId;
      }

      id = R.id.imgImageInputReview;
      ImageView imgImageInputReview = ViewBindings.findChildViewById(rootView, id);
      if (imgImageInputReview == null) {
        break missingId;
      }

      id = R.id.imgMagicPen;
      AppCompatImageView imgMagicPen = ViewBindings.findChildViewById(rootView, id);
      if (imgMagicPen == null) {
        break missingId;
      }

      id = R.id.inputImageLayout;
      ConstraintLayout inputImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputImageLayout == null) {
        break missingId;
      }

      id = R.id.layoutHistoryPrompt;
      AppCompatImageView layoutHistoryPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryPrompt == null) {
        break missingId;
      }

      id = R.id.layoutRatioSelection;
      // Found as a plain View, because only the included layout's root is needed here; the typed
      // views inside it come from the nested bind call.
      View layoutRatioSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatioSelection == null) {
        break missingId;
      }
      // The nested binding is built before recyclerStyle is looked up. If a later lookup fails,
      // this object is discarded along with the rest.
      ItemRatioSelectionBinding binding_layoutRatioSelection = ItemRatioSelectionBinding.bind(layoutRatioSelection);

      id = R.id.recyclerStyle;
      RecyclerView recyclerStyle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStyle == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.txtEnter;
      TextView txtEnter = ViewBindings.findChildViewById(rootView, id);
      if (txtEnter == null) {
        break missingId;
      }

      id = R.id.txtImageInput;
      TextView txtImageInput = ViewBindings.findChildViewById(rootView, id);
      if (txtImageInput == null) {
        break missingId;
      }

      id = R.id.txtLengthPrompt;
      TextView txtLengthPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtLengthPrompt == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast needs a NestedScrollView root
      // or throws ClassCastException.
      return new FragmentCreatorArtBinding((NestedScrollView) rootView, edtPrompt, imgClearImage,
          imgClearText, imgCustomStyle, imgImageInputReview, imgMagicPen, inputImageLayout,
          layoutHistoryPrompt, binding_layoutRatioSelection, recyclerStyle, slider, txtEnter,
          txtImageInput, txtLengthPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the first missing view, for example one ending in
    // id/txtLengthPrompt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
