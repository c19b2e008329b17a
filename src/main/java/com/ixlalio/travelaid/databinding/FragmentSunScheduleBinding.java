/*
 * Connects the sun-schedule screen's layout to typed view references: inflate builds
 * R.layout.fragment_sun_schedule and passes its root to bind, which resolves each required child
 * in a fixed order before calling the private constructor. Among them are a HorizontalScrollView,
 * a custom SegmentProgressView, several LinearLayout containers, text fields, and the promo card,
 * which gets its own ViewTabPromoCardBinding. A single absent view stops binding with an exception
 * naming that id. Once built, an instance only exposes its final references.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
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
 * Every field is final and set once in the private constructor, so callers get an instance only
 * through bind or inflate.
 */
public final class FragmentSunScheduleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSaveTrip;

  @NonNull
  public final HorizontalScrollView hsvUvStrip;

  @NonNull
  public final LinearLayout layoutPrepList;

  @NonNull
  public final LinearLayout layoutPunchSlots;

  @NonNull
  public final LinearLayout layoutTripMinutes;

  @NonNull
  public final LinearLayout layoutTripScene;

  @NonNull
  public final LinearLayout layoutUvBandStrip;

  @NonNull
  public final LinearLayout layoutWeekBars;

  /**
   * Held as the custom SegmentProgressView type, so the view found under this id must be that
   * class or the assignment in bind fails.
   */
  @NonNull
  public final SegmentProgressView pvPrepReadiness;

  /**
   * A nested binding whose children are resolved by ViewTabPromoCardBinding.bind against the
   * included card view.
   */
  @NonNull
  public final ViewTabPromoCardBinding tabPromoCard;

  @NonNull
  public final TextView tvPrepReadiness;

  @NonNull
  public final TextView tvSafeWindowSummary;

  @NonNull
  public final TextView tvSelectedAdvice;

  @NonNull
  public final TextView tvSelectedRedness;

  @NonNull
  public final TextView tvSelectedUvBadge;

  @NonNull
  public final TextView tvStreak;

  @NonNull
  public final TextView tvWeekFootprintTotal;

  /**
   * Only stores references; every parameter has already been checked non-null by bind.
   */
  private FragmentSunScheduleBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnSaveTrip, @NonNull HorizontalScrollView hsvUvStrip,
      @NonNull LinearLayout layoutPrepList, @NonNull LinearLayout layoutPunchSlots,
      @NonNull LinearLayout layoutTripMinutes, @NonNull LinearLayout layoutTripScene,
      @NonNull LinearLayout layoutUvBandStrip, @NonNull LinearLayout layoutWeekBars,
      @NonNull SegmentProgressView pvPrepReadiness, @NonNull ViewTabPromoCardBinding tabPromoCard,
      @NonNull TextView tvPrepReadiness, @NonNull TextView tvSafeWindowSummary,
      @NonNull TextView tvSelectedAdvice, @NonNull TextView tvSelectedRedness,
      @NonNull TextView tvSelectedUvBadge, @NonNull TextView tvStreak,
      @NonNull TextView tvWeekFootprintTotal) {
    this.rootView = rootView;
    this.btnSaveTrip = btnSaveTrip;
    this.hsvUvStrip = hsvUvStrip;
    this.layoutPrepList = layoutPrepList;
    this.layoutPunchSlots = layoutPunchSlots;
    this.layoutTripMinutes = layoutTripMinutes;
    this.layoutTripScene = layoutTripScene;
    this.layoutUvBandStrip = layoutUvBandStrip;
    this.layoutWeekBars = layoutWeekBars;
    this.pvPrepReadiness = pvPrepReadiness;
    this.tabPromoCard = tabPromoCard;
    this.tvPrepReadiness = tvPrepReadiness;
    this.tvSafeWindowSummary = tvSafeWindowSummary;
    this.tvSelectedAdvice = tvSelectedAdvice;
    this.tvSelectedRedness = tvSelectedRedness;
    this.tvSelectedUvBadge = tvSelectedUvBadge;
    this.tvStreak = tvStreak;
    this.tvWeekFootprintTotal = tvWeekFootprintTotal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSunScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSunScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; passing parent here only supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_sun_schedule, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is added, so a missing child throws while the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSunScheduleBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // Each lookup first records its id, so a break leaves the id of the first view not found.
    // Example: if the first fifteen lookups succeed and tv_streak is missing, id is
    // R.id.tv_streak, the tv_week_footprint_total lookup is skipped, and the message names
    // tv_streak.
    missingId: {
      id = R.id.btn_save_trip;
      Button btnSaveTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTrip == null) {
        break missingId;
      }

      id = R.id.hsv_uv_strip;
      // Typed as HorizontalScrollView; the view under this id must be of that class for the
      // assignment to hold.
      HorizontalScrollView hsvUvStrip = ViewBindings.findChildViewById(rootView, id);
      if (hsvUvStrip == null) {
        break missingId;
      }

      id = R.id.layout_prep_list;
      LinearLayout layoutPrepList = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrepList == null) {
        break missingId;
      }

      id = R.id.layout_punch_slots;
      LinearLayout layoutPunchSlots = ViewBindings.findChildViewById(rootView, id);
      if (layoutPunchSlots == null) {
        break missingId;
      }

      id = R.id.layout_trip_minutes;
      LinearLayout layoutTripMinutes = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripMinutes == null) {
        break missingId;
      }

      id = R.id.layout_trip_scene;
      LinearLayout layoutTripScene = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripScene == null) {
        break missingId;
      }

      id = R.id.layout_uv_band_strip;
      LinearLayout layoutUvBandStrip = ViewBindings.findChildViewById(rootView, id);
      if (layoutUvBandStrip == null) {
        break missingId;
      }

      id = R.id.layout_week_bars;
      LinearLayout layoutWeekBars = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekBars == null) {
        break missingId;
      }

      id = R.id.pv_prep_readiness;
      SegmentProgressView pvPrepReadiness = ViewBindings.findChildViewById(rootView, id);
      if (pvPrepReadiness == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      // Looked up as a plain View and passed to ViewTabPromoCardBinding.bind, which resolves the
      // card's own children before the tv_prep_readiness lookup runs.
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      ViewTabPromoCardBinding binding_tabPromoCard = ViewTabPromoCardBinding.bind(tabPromoCard);

      id = R.id.tv_prep_readiness;
      TextView tvPrepReadiness = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepReadiness == null) {
        break missingId;
      }

      id = R.id.tv_safe_window_summary;
      TextView tvSafeWindowSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeWindowSummary == null) {
        break missingId;
      }

      id = R.id.tv_selected_advice;
      TextView tvSelectedAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAdvice == null) {
        break missingId;
      }

      id = R.id.tv_selected_redness;
      TextView tvSelectedRedness = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedRedness == null) {
        break missingId;
      }

      id = R.id.tv_selected_uv_badge;
      TextView tvSelectedUvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedUvBadge == null) {
        break missingId;
      }

      id = R.id.tv_streak;
      TextView tvStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvStreak == null) {
        break missingId;
      }

      id = R.id.tv_week_footprint_total;
      TextView tvWeekFootprintTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekFootprintTotal == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type fails here
      // with ClassCastException after all lookups have passed.
      return new FragmentSunScheduleBinding((NestedScrollView) rootView, btnSaveTrip,
          hsvUvStrip, layoutPrepList, layoutPunchSlots, layoutTripMinutes, layoutTripScene,
          layoutUvBandStrip, layoutWeekBars, pvPrepReadiness, binding_tabPromoCard, tvPrepReadiness,
          tvSafeWindowSummary, tvSelectedAdvice, tvSelectedRedness, tvSelectedUvBadge, tvStreak,
          tvWeekFootprintTotal);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so the failure shows up where the binding is created, not
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
