/*
 * Connects the guide-center screen's layout to typed view references: inflate builds
 * R.layout.fragment_guide_center and passes the root to bind, which resolves nine required
 * children in a fixed order and hands them to the private constructor. The promo card is wrapped
 * in its own ViewTabPromoCardBinding rather than kept as a view. If any lookup finds nothing, bind
 * stops there and throws an exception naming that id.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

public final class FragmentGuideCenterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnJumpKnowledgeSearch;

  @NonNull
  public final Button btnSummaryOpenDossier;

  @NonNull
  public final EditText etGuideSearch;

  @NonNull
  public final LinearLayout layoutSearchResults;

  @NonNull
  public final LinearLayout layoutWeeklySummaryGrid;

  @NonNull
  public final LinearLayout manualList;

  @NonNull
  public final ViewTabPromoCardBinding tabPromoCard;

  @NonNull
  public final TextView tvSearchStatus;

  @NonNull
  public final TextView tvWeeklySummaryNote;

  /**
   * Only stores the references bind has already checked; no lookup happens here.
   */
  private FragmentGuideCenterBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnJumpKnowledgeSearch, @NonNull Button btnSummaryOpenDossier,
      @NonNull EditText etGuideSearch, @NonNull LinearLayout layoutSearchResults,
      @NonNull LinearLayout layoutWeeklySummaryGrid, @NonNull LinearLayout manualList,
      @NonNull ViewTabPromoCardBinding tabPromoCard, @NonNull TextView tvSearchStatus,
      @NonNull TextView tvWeeklySummaryNote) {
    this.rootView = rootView;
    this.btnJumpKnowledgeSearch = btnJumpKnowledgeSearch;
    this.btnSummaryOpenDossier = btnSummaryOpenDossier;
    this.etGuideSearch = etGuideSearch;
    this.layoutSearchResults = layoutSearchResults;
    this.layoutWeeklySummaryGrid = layoutWeeklySummaryGrid;
    this.manualList = manualList;
    this.tabPromoCard = tabPromoCard;
    this.tvSearchStatus = tvSearchStatus;
    this.tvWeeklySummaryNote = tvWeeklySummaryNote;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it; attaching is always done
    // separately by addView.
    View root = inflater.inflate(R.layout.fragment_guide_center, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideCenterBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // id is updated before every lookup, so after a break it holds the first absent id. Example:
    // if the two button lookups succeed and et_guide_search is missing, the message names
    // et_guide_search and the later lookups never run.
    missingId: {
      id = R.id.btn_jump_knowledge_search;
      TextView btnJumpKnowledgeSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnJumpKnowledgeSearch == null) {
        break missingId;
      }

      id = R.id.btn_summary_open_dossier;
      Button btnSummaryOpenDossier = ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryOpenDossier == null) {
        break missingId;
      }

      id = R.id.et_guide_search;
      EditText etGuideSearch = ViewBindings.findChildViewById(rootView, id);
      if (etGuideSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_results;
      LinearLayout layoutSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchResults == null) {
        break missingId;
      }

      id = R.id.layout_weekly_summary_grid;
      LinearLayout layoutWeeklySummaryGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeeklySummaryGrid == null) {
        break missingId;
      }

      id = R.id.manual_list;
      LinearLayout manualList = ViewBindings.findChildViewById(rootView, id);
      if (manualList == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      // Fetched as a plain View and immediately bound into ViewTabPromoCardBinding, so the card's
      // inner views are resolved before tv_search_status is looked up.
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      ViewTabPromoCardBinding binding_tabPromoCard = ViewTabPromoCardBinding.bind(tabPromoCard);

      id = R.id.tv_search_status;
      TextView tvSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchStatus == null) {
        break missingId;
      }

      id = R.id.tv_weekly_summary_note;
      TextView tvWeeklySummaryNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklySummaryNote == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; a different root type gives
      // ClassCastException here even with all children present.
      return new FragmentGuideCenterBinding((NestedScrollView) rootView, btnJumpKnowledgeSearch,
          btnSummaryOpenDossier, etGuideSearch, layoutSearchResults, layoutWeeklySummaryGrid,
          manualList, binding_tabPromoCard, tvSearchStatus, tvWeeklySummaryNote);
    }
    // Turns the failing id into its package:type/name resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
