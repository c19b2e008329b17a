/*
 * Binds the activity_knowledge layout, a LinearLayout root holding a search box, category chips,
 * an article list, an empty-state label, a progress label and two text buttons, to typed fields.
 * Both inflate overloads funnel into bind. bind resolves the seven child views by id in a fixed
 * order and builds the binding only when all of them exist; otherwise it throws naming the first
 * absent id. The fields are final and set once, so a binding never points at a view tree other
 * than the one it was built from.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

public final class ActivityKnowledgeBinding implements ViewBinding {
  /**
   * Private so callers get it only through getRoot, already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnQuizEntry;

  @NonNull
  public final EditText etKnowledgeSearch;

  @NonNull
  public final LinearLayout layoutCategoryChips;

  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final TextView tvKnowledgeEmpty;

  @NonNull
  public final TextView tvReadProgress;

  private ActivityKnowledgeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnQuizEntry, @NonNull EditText etKnowledgeSearch,
      @NonNull LinearLayout layoutCategoryChips, @NonNull RecyclerView rvArticles,
      @NonNull TextView tvKnowledgeEmpty, @NonNull TextView tvReadProgress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnQuizEntry = btnQuizEntry;
    this.etKnowledgeSearch = etKnowledgeSearch;
    this.layoutCategoryChips = layoutCategoryChips;
    this.rvArticles = rvArticles;
    this.tvKnowledgeEmpty = tvKnowledgeEmpty;
    this.tvReadProgress = tvReadProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching happens in the next step so bind still receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_knowledge, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order, so when several views are missing only the earliest is reported;
    // for example, with both rv_articles and tv_read_progress absent, the message names
    // rv_articles.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_quiz_entry;
      TextView btnQuizEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnQuizEntry == null) {
        break missingId;
      }

      id = R.id.et_knowledge_search;
      EditText etKnowledgeSearch = ViewBindings.findChildViewById(rootView, id);
      if (etKnowledgeSearch == null) {
        break missingId;
      }

      id = R.id.layout_category_chips;
      LinearLayout layoutCategoryChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryChips == null) {
        break missingId;
      }

      id = R.id.rv_articles;
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      id = R.id.tv_knowledge_empty;
      TextView tvKnowledgeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeEmpty == null) {
        break missingId;
      }

      id = R.id.tv_read_progress;
      TextView tvReadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvReadProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root makes this throw
      // ClassCastException instead of the missing-view error.
      return new ActivityKnowledgeBinding((LinearLayout) rootView, btnBack, btnQuizEntry,
          etKnowledgeSearch, layoutCategoryChips, rvArticles, tvKnowledgeEmpty, tvReadProgress);
    }
    // Reached only through a break, with id holding the view that failed; the name comes back as
    // package:id/entry, for instance ending in id/et_knowledge_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
