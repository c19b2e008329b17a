/*
 * Connects the gear-book screen's layout to typed view references: the inflate overloads build the
 * layout from R.layout.fragment_gear_book and pass its root to bind, which looks up each required
 * child by id and hands them to the private constructor. Lookups run in a fixed order, and the
 * first one that finds nothing stops the process with an exception naming that id. The promo card
 * is not stored as a plain view; bind wraps it in its own ViewTabPromoCardBinding. Nothing in an
 * instance changes after construction; it only exposes the final references.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;
import com.ixlalio.travelaid.ui.widget.SegmentProgressView;

/**
 * Every field is final and set once in the private constructor, so an instance can only be
 * obtained through bind or one of the inflate overloads.
 */
public final class FragmentGearBookBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnAddGear;

  @NonNull
  public final Button btnClearGear;

  @NonNull
  public final Button btnRestoreDefaults;

  @NonNull
  public final TextView btnSyncNow;

  @NonNull
  public final ImageView ivGearEmptySun;

  @NonNull
  public final LinearLayout layoutGearEmpty;

  @NonNull
  public final LinearLayout layoutGearItems;

  @NonNull
  public final LinearLayout layoutPackingScenarios;

  @NonNull
  public final LinearLayout layoutZoneChipsRow1;

  @NonNull
  public final LinearLayout layoutZoneChipsRow2;

  @NonNull
  public final SegmentProgressView pvZoneCompact;

  /**
   * A nested binding rather than a view: the card's own children are resolved by
   * ViewTabPromoCardBinding.bind against the view found under R.id.tab_promo_card.
   */
  @NonNull
  public final ViewTabPromoCardBinding tabPromoCard;

  @NonNull
  public final TextView tvGearStats;

  @NonNull
  public final TextView tvPackingMissing;

  @NonNull
  public final TextView tvPackingScore;

  @NonNull
  public final TextView tvPackingZones;

  @NonNull
  public final TextView tvSyncStatus;

  @NonNull
  public final TextView tvZoneRatio;

  /**
   * Only stores references; all lookups and null checks happen in bind before this runs, which is
   * what lets every parameter be marked non-null.
   */
  private FragmentGearBookBinding(@NonNull NestedScrollView rootView, @NonNull Button btnAddGear,
      @NonNull Button btnClearGear, @NonNull Button btnRestoreDefaults,
      @NonNull TextView btnSyncNow, @NonNull ImageView ivGearEmptySun,
      @NonNull LinearLayout layoutGearEmpty, @NonNull LinearLayout layoutGearItems,
      @NonNull LinearLayout layoutPackingScenarios, @NonNull LinearLayout layoutZoneChipsRow1,
      @NonNull LinearLayout layoutZoneChipsRow2, @NonNull SegmentProgressView pvZoneCompact,
      @NonNull ViewTabPromoCardBinding tabPromoCard, @NonNull TextView tvGearStats,
      @NonNull TextView tvPackingMissing, @NonNull TextView tvPackingScore,
      @NonNull TextView tvPackingZones, @NonNull TextView tvSyncStatus, @NonNull TextView tvZoneRatio) {
    this.rootView = rootView;
    this.btnAddGear = btnAddGear;
    this.btnClearGear = btnClearGear;
    this.btnRestoreDefaults = btnRestoreDefaults;
    this.btnSyncNow = btnSyncNow;
    this.ivGearEmptySun = ivGearEmptySun;
    this.layoutGearEmpty = layoutGearEmpty;
    this.layoutGearItems = layoutGearItems;
    this.layoutPackingScenarios = layoutPackingScenarios;
    this.layoutZoneChipsRow1 = layoutZoneChipsRow1;
    this.layoutZoneChipsRow2 = layoutZoneChipsRow2;
    this.pvZoneCompact = pvZoneCompact;
    this.tabPromoCard = tabPromoCard;
    this.tvGearStats = tvGearStats;
    this.tvPackingMissing = tvPackingMissing;
    this.tvPackingScore = tvPackingScore;
    this.tvPackingZones = tvPackingZones;
    this.tvSyncStatus = tvSyncStatus;
    this.tvZoneRatio = tvZoneRatio;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGearBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGearBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; the parent
    // is still passed so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.fragment_gear_book, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a child is missing the exception comes from bind while
    // the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGearBookBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // Before each lookup, id is set to that lookup's id, so when a break leaves this block the
    // code after it knows which view was absent. Example: if btn_add_gear is found but
    // btn_clear_gear is not, id holds R.id.btn_clear_gear at the break and the message names that
    // resource.
    missingId: {
      id = R.id.btn_add_gear;
      Button btnAddGear = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGear == null) {
        break missingId;
      }

      id = R.id.btn_clear_gear;
      Button btnClearGear = ViewBindings.findChildViewById(rootView, id);
      if (btnClearGear == null) {
        break missingId;
      }

      id = R.id.btn_restore_defaults;
      Button btnRestoreDefaults = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreDefaults == null) {
        break missingId;
      }

      id = R.id.btn_sync_now;
      TextView btnSyncNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncNow == null) {
        break missingId;
      }

      id = R.id.iv_gear_empty_sun;
      ImageView ivGearEmptySun = ViewBindings.findChildViewById(rootView, id);
      if (ivGearEmptySun == null) {
        break missingId;
      }

      id = R.id.layout_gear_empty;
      LinearLayout layoutGearEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutGearEmpty == null) {
        break missingId;
      }

      id = R.id.layout_gear_items;
      LinearLayout layoutGearItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutGearItems == null) {
        break missingId;
      }

      id = R.id.layout_packing_scenarios;
      LinearLayout layoutPackingScenarios = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackingScenarios == null) {
        break missingId;
      }

      id = R.id.layout_zone_chips_row1;
      LinearLayout layoutZoneChipsRow1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoneChipsRow1 == null) {
        break missingId;
      }

      id = R.id.layout_zone_chips_row2;
      LinearLayout layoutZoneChipsRow2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoneChipsRow2 == null) {
        break missingId;
      }

      id = R.id.pv_zone_compact;
      SegmentProgressView pvZoneCompact = ViewBindings.findChildViewById(rootView, id);
      if (pvZoneCompact == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      // Looked up as a plain View because only the nested binding is kept; if it exists, its
      // children are then bound by ViewTabPromoCardBinding.bind before the remaining lookups
      // continue.
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      ViewTabPromoCardBinding binding_tabPromoCard = ViewTabPromoCardBinding.bind(tabPromoCard);

      id = R.id.tv_gear_stats;
      TextView tvGearStats = ViewBindings.findChildViewById(rootView, id);
      if (tvGearStats == null) {
        break missingId;
      }

      id = R.id.tv_packing_missing;
      TextView tvPackingMissing = ViewBindings.findChildViewById(rootView, id);
      if (tvPackingMissing == null) {
        break missingId;
      }

      id = R.id.tv_packing_score;
      TextView tvPackingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPackingScore == null) {
        break missingId;
      }

      id = R.id.tv_packing_zones;
      TextView tvPackingZones = ViewBindings.findChildViewById(rootView, id);
      if (tvPackingZones == null) {
        break missingId;
      }

      id = R.id.tv_sync_status;
      TextView tvSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStatus == null) {
        break missingId;
      }

      id = R.id.tv_zone_ratio;
      TextView tvZoneRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneRatio == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast assumes the layout's root is a
      // NestedScrollView and fails with ClassCastException for any other root type.
      return new FragmentGearBookBinding((NestedScrollView) rootView, btnAddGear, btnClearGear,
          btnRestoreDefaults, btnSyncNow, ivGearEmptySun, layoutGearEmpty, layoutGearItems,
          layoutPackingScenarios, layoutZoneChipsRow1, layoutZoneChipsRow2, pvZoneCompact,
          binding_tabPromoCard, tvGearStats, tvPackingMissing, tvPackingScore, tvPackingZones,
          tvSyncStatus, tvZoneRatio);
    }
    // Reached only by a break, so id is the first required id in the order above that was not
    // found; getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a caller catching that type also catches a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
