/*
 * Binds the view_tab_promo_card layout to typed fields, in the form of the other bindings: bind
 * looks up the promo image, title and subtitle under the card's root, and throws naming the first
 * id it could not find.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

/**
 * Holds the views of one inflated promo card; the three public fields are set once in the
 * constructor and are never null after bind returns.
 */
public final class ViewTabPromoCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPromoImage;

  @NonNull
  public final TextView tvPromoSubtitle;

  @NonNull
  public final TextView tvPromoTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every child exists.
   */
  private ViewTabPromoCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPromoImage,
      @NonNull TextView tvPromoSubtitle, @NonNull TextView tvPromoTitle) {
    this.rootView = rootView;
    this.ivPromoImage = ivPromoImage;
    this.tvPromoSubtitle = tvPromoSubtitle;
    this.tvPromoTitle = tvPromoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabPromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so the root gets that parent's layout params, but attaches it
    // separately below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_tab_promo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabPromoCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this labeled block
    // leaves id holding the first view that was not found, and the message below names it.
    missingId: {
      id = R.id.iv_promo_image;
      ImageView ivPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoImage == null) {
        break missingId;
      }

      id = R.id.tv_promo_subtitle;
      TextView tvPromoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_promo_title;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewTabPromoCardBinding((FrameLayout) rootView, ivPromoImage, tvPromoSubtitle,
          tvPromoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
