/*
 * Holds direct references to the views of the fragment_dose_ledger layout, so callers reach them
 * through typed fields instead of repeated id lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up each required child by id in a fixed order and
 * stops at the first one that is absent. When all are present, bind hands them to the private
 * constructor, so any instance it returns has every field filled; otherwise it throws. The
 * tab_promo_card child is wrapped in its own ViewTabPromoCardBinding, so its inner views are
 * reached through that nested object.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.ixlalio.travelaid.R;

/**
 * Instances do not change after construction: each field is final and set once from the views that
 * bind found.
 */
public final class FragmentDoseLedgerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how the ViewBinding interface hands
   * the layout's top view to its caller.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnDoseRecords;

  @NonNull
  public final Button btnGoSchedule;

  @NonNull
  public final Button btnMarkApply;

  @NonNull
  public final Button btnTimerSave;

  @NonNull
  public final Button btnTimerToggle;

  /**
   * Declared as TextView, not Button, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnToggleUvTips;

  @NonNull
  public final MaterialButton btnTripRecords;

  @NonNull
  public final ImageView ivEmptyRecord;

  @NonNull
  public final LinearLayout layoutIntervalChips;

  @NonNull
  public final LinearLayout layoutScopeChips;

  @NonNull
  public final LinearLayout layoutTripEmpty;

  @NonNull
  public final LinearLayout layoutUvTips;

  @NonNull
  public final LinearLayout recordContainer;

  @NonNull
  public final SeekBar seekDuration;

  /**
   * Holds a nested binding built from the tab_promo_card view rather than the view itself.
   */
  @NonNull
  public final ViewTabPromoCardBinding tabPromoCard;

  @NonNull
  public final MaterialButtonToggleGroup toggleRecord;

  @NonNull
  public final TextView tvCountdownBar;

  @NonNull
  public final TextView tvDoseBreakdown;

  @NonNull
  public final TextView tvDosePump;

  @NonNull
  public final TextView tvDoseValue;

  @NonNull
  public final TextView tvDurationMinutes;

  @NonNull
  public final TextView tvLastApply;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvWeekStats;

  /**
   * Private so that bind is the only way to create an instance; the arguments must arrive in the
   * same order as the fields they fill.
   */
  private FragmentDoseLedgerBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnDoseRecords, @NonNull Button btnGoSchedule,
      @NonNull Button btnMarkApply, @NonNull Button btnTimerSave, @NonNull Button btnTimerToggle,
      @NonNull TextView btnToggleUvTips, @NonNull MaterialButton btnTripRecords,
      @NonNull ImageView ivEmptyRecord, @NonNull LinearLayout layoutIntervalChips,
      @NonNull LinearLayout layoutScopeChips, @NonNull LinearLayout layoutTripEmpty,
      @NonNull LinearLayout layoutUvTips, @NonNull LinearLayout recordContainer,
      @NonNull SeekBar seekDuration, @NonNull ViewTabPromoCardBinding tabPromoCard,
      @NonNull MaterialButtonToggleGroup toggleRecord, @NonNull TextView tvCountdownBar,
      @NonNull TextView tvDoseBreakdown, @NonNull TextView tvDosePump, @NonNull TextView tvDoseValue,
      @NonNull TextView tvDurationMinutes, @NonNull TextView tvLastApply, @NonNull TextView tvTimer,
      @NonNull TextView tvWeekStats) {
    this.rootView = rootView;
    this.btnDoseRecords = btnDoseRecords;
    this.btnGoSchedule = btnGoSchedule;
    this.btnMarkApply = btnMarkApply;
    this.btnTimerSave = btnTimerSave;
    this.btnTimerToggle = btnTimerToggle;
    this.btnToggleUvTips = btnToggleUvTips;
    this.btnTripRecords = btnTripRecords;
    this.ivEmptyRecord = ivEmptyRecord;
    this.layoutIntervalChips = layoutIntervalChips;
    this.layoutScopeChips = layoutScopeChips;
    this.layoutTripEmpty = layoutTripEmpty;
    this.layoutUvTips = layoutUvTips;
    this.recordContainer = recordContainer;
    this.seekDuration = seekDuration;
    this.tabPromoCard = tabPromoCard;
    this.toggleRecord = toggleRecord;
    this.tvCountdownBar = tvCountdownBar;
    this.tvDoseBreakdown = tvDoseBreakdown;
    this.tvDosePump = tvDosePump;
    this.tvDoseValue = tvDoseValue;
    this.tvDurationMinutes = tvDurationMinutes;
    this.tvLastApply = tvLastApply;
    this.tvTimer = tvTimer;
    this.tvWeekStats = tvWeekStats;
  }

  /**
   * Returns the same view that bind received, narrowed to NestedScrollView by the cast in bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout's root gets no parent-derived layout params and is
   * left detached.
   */
  @NonNull
  public static FragmentDoseLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, since that parent receives the
   * inflated root through addView.
   */
  @NonNull
  public static FragmentDoseLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets the parent supply layout params for the root and makes the
    // call return the layout's own root, which bind needs; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_dose_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails and throws, the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere too; that root must be a NestedScrollView containing all 24
   * ids checked below, or the call throws.
   */
  @NonNull
  public static FragmentDoseLedgerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this block is the only path to the throw below; reaching the return means
    // every lookup succeeded. The lookup order decides which id is reported: if btn_go_schedule
    // and tv_timer were both absent, the message names btn_go_schedule.
    missingId: {
      id = R.id.btn_dose_records;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment instead of returning null.
      MaterialButton btnDoseRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnDoseRecords == null) {
        break missingId;
      }

      id = R.id.btn_go_schedule;
      Button btnGoSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnGoSchedule == null) {
        break missingId;
      }

      id = R.id.btn_mark_apply;
      Button btnMarkApply = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkApply == null) {
        break missingId;
      }

      id = R.id.btn_timer_save;
      Button btnTimerSave = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerSave == null) {
        break missingId;
      }

      id = R.id.btn_timer_toggle;
      Button btnTimerToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerToggle == null) {
        break missingId;
      }

      id = R.id.btn_toggle_uv_tips;
      TextView btnToggleUvTips = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleUvTips == null) {
        break missingId;
      }

      id = R.id.btn_trip_records;
      MaterialButton btnTripRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnTripRecords == null) {
        break missingId;
      }

      id = R.id.iv_empty_record;
      ImageView ivEmptyRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyRecord == null) {
        break missingId;
      }

      id = R.id.layout_interval_chips;
      LinearLayout layoutIntervalChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntervalChips == null) {
        break missingId;
      }

      id = R.id.layout_scope_chips;
      LinearLayout layoutScopeChips = ViewBindings.findChildViewById(rootView, id);
      if (layoutScopeChips == null) {
        break missingId;
      }

      id = R.id.layout_trip_empty;
      LinearLayout layoutTripEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripEmpty == null) {
        break missingId;
      }

      id = R.id.layout_uv_tips;
      LinearLayout layoutUvTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutUvTips == null) {
        break missingId;
      }

      id = R.id.record_container;
      LinearLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.seek_duration;
      SeekBar seekDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekDuration == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      // Looked up as a plain View because the typed wrapper comes from the next step, not from the
      // view itself.
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives a null from this lookup.
      ViewTabPromoCardBinding binding_tabPromoCard = ViewTabPromoCardBinding.bind(tabPromoCard);

      id = R.id.toggle_record;
      MaterialButtonToggleGroup toggleRecord = ViewBindings.findChildViewById(rootView, id);
      if (toggleRecord == null) {
        break missingId;
      }

      id = R.id.tv_countdown_bar;
      TextView tvCountdownBar = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownBar == null) {
        break missingId;
      }

      id = R.id.tv_dose_breakdown;
      TextView tvDoseBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (tvDoseBreakdown == null) {
        break missingId;
      }

      id = R.id.tv_dose_pump;
      TextView tvDosePump = ViewBindings.findChildViewById(rootView, id);
      if (tvDosePump == null) {
        break missingId;
      }

      id = R.id.tv_dose_value;
      TextView tvDoseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDoseValue == null) {
        break missingId;
      }

      id = R.id.tv_duration_minutes;
      TextView tvDurationMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationMinutes == null) {
        break missingId;
      }

      id = R.id.tv_last_apply;
      TextView tvLastApply = ViewBindings.findChildViewById(rootView, id);
      if (tvLastApply == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_week_stats;
      TextView tvWeekStats = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekStats == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a NestedScrollView, even
      // when every child was found.
      return new FragmentDoseLedgerBinding((NestedScrollView) rootView, btnDoseRecords, btnGoSchedule,
          btnMarkApply, btnTimerSave, btnTimerToggle, btnToggleUvTips, btnTripRecords,
          ivEmptyRecord, layoutIntervalChips, layoutScopeChips, layoutTripEmpty, layoutUvTips,
          recordContainer, seekDuration, binding_tabPromoCard, toggleRecord, tvCountdownBar,
          tvDoseBreakdown, tvDosePump, tvDoseValue, tvDurationMinutes, tvLastApply, tvTimer,
          tvWeekStats);
    }
    // Turns the numeric id into its resource name so the message names the view, for example the
    // tv_week_stats entry when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
