/*
 * Connects the article list-item layout to typed view references: inflate builds
 * R.layout.item_article_list_item, and bind resolves a thumbnail image and four text views under a
 * LinearLayout root in a fixed order. If a view is absent, binding stops with an exception naming
 * the first id that was not found.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

public final class ItemArticleListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArticleThumb;

  @NonNull
  public final TextView tvArticleMeta;

  @NonNull
  public final TextView tvArticleReadBadge;

  @NonNull
  public final TextView tvArticleSummary;

  @NonNull
  public final TextView tvArticleTitle;

  /**
   * Only stores the references bind has already checked non-null.
   */
  private ItemArticleListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArticleThumb, @NonNull TextView tvArticleMeta,
      @NonNull TextView tvArticleReadBadge, @NonNull TextView tvArticleSummary,
      @NonNull TextView tvArticleTitle) {
    this.rootView = rootView;
    this.ivArticleThumb = ivArticleThumb;
    this.tvArticleMeta = tvArticleMeta;
    this.tvArticleReadBadge = tvArticleReadBadge;
    this.tvArticleSummary = tvArticleSummary;
    this.tvArticleTitle = tvArticleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies the root's layout params; attaching is always done separately below.
    View root = inflater.inflate(R.layout.item_article_list_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleListItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // id is set before each lookup, so after a break it holds the first absent view's id. Example:
    // if iv_article_thumb and tv_article_meta are found but tv_article_read_badge is not, the
    // message names tv_article_read_badge.
    missingId: {
      id = R.id.iv_article_thumb;
      ImageView ivArticleThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleThumb == null) {
        break missingId;
      }

      id = R.id.tv_article_meta;
      TextView tvArticleMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleMeta == null) {
        break missingId;
      }

      id = R.id.tv_article_read_badge;
      TextView tvArticleReadBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleReadBadge == null) {
        break missingId;
      }

      id = R.id.tv_article_summary;
      TextView tvArticleSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleSummary == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ItemArticleListItemBinding((LinearLayout) rootView, ivArticleThumb, tvArticleMeta,
          tvArticleReadBadge, tvArticleSummary, tvArticleTitle);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the
    // failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
