/*
 * Gives typed access to the views of the fragment_dossier layout: Buttons, LinearLayout option
 * containers and TextView rows and summaries. Inflation passes the new root to bind, which
 * resolves every child by id in declaration order and constructs the binding only when none is
 * missing. The first absent id aborts bind with an exception naming it, so a returned instance
 * never holds a null field. Unlike the dose ledger binding, none of these children is itself
 * wrapped in a nested binding.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

/**
 * All references are final and fixed at construction, so a new binding is needed whenever the
 * layout is inflated again.
 */
public final class FragmentDossierBinding implements ViewBinding {
  /**
   * Reached through getRoot; the static methods below are the only places a value for it comes
   * from.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as TextView despite the btn prefix, so callers get only TextView methods without
   * casting.
   */
  @NonNull
  public final TextView btnAccountAction;

  @NonNull
  public final Button btnBackupData;

  @NonNull
  public final Button btnClearRecords;

  @NonNull
  public final LinearLayout layoutFontOptions;

  @NonNull
  public final LinearLayout layoutRecordList;

  @NonNull
  public final LinearLayout layoutSeasonOptions;

  @NonNull
  public final LinearLayout layoutSkinOptions;

  @NonNull
  public final LinearLayout layoutThemeOptions;

  @NonNull
  public final LinearLayout layoutTimeOptions;

  @NonNull
  public final LinearLayout layoutWeatherOptions;

  @NonNull
  public final LinearLayout layoutWeekStats;

  /**
   * Each row_ field is a TextView, found under its own id in bind.
   */
  @NonNull
  public final TextView rowAbout;

  @NonNull
  public final TextView rowAgreement;

  @NonNull
  public final TextView rowManual;

  @NonNull
  public final TextView rowPrivacy;

  @NonNull
  public final TextView rowQuiz;

  @NonNull
  public final TextView rowVersion;

  @NonNull
  public final TextView tvAccountStatus;

  @NonNull
  public final TextView tvHeroSummary;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvWeekGearHealth;

  @NonNull
  public final TextView tvWeekNote;

  /**
   * Reachable only from bind, which has already rejected null for every argument.
   */
  private FragmentDossierBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnAccountAction, @NonNull Button btnBackupData,
      @NonNull Button btnClearRecords, @NonNull LinearLayout layoutFontOptions,
      @NonNull LinearLayout layoutRecordList, @NonNull LinearLayout layoutSeasonOptions,
      @NonNull LinearLayout layoutSkinOptions, @NonNull LinearLayout layoutThemeOptions,
      @NonNull LinearLayout layoutTimeOptions, @NonNull LinearLayout layoutWeatherOptions,
      @NonNull LinearLayout layoutWeekStats, @NonNull TextView rowAbout,
      @NonNull TextView rowAgreement, @NonNull TextView rowManual, @NonNull TextView rowPrivacy,
      @NonNull TextView rowQuiz, @NonNull TextView rowVersion, @NonNull TextView tvAccountStatus,
      @NonNull TextView tvHeroSummary, @NonNull TextView tvRecordCount,
      @NonNull TextView tvWeekGearHealth, @NonNull TextView tvWeekNote) {
    this.rootView = rootView;
    this.btnAccountAction = btnAccountAction;
    this.btnBackupData = btnBackupData;
    this.btnClearRecords = btnClearRecords;
    this.layoutFontOptions = layoutFontOptions;
    this.layoutRecordList = layoutRecordList;
    this.layoutSeasonOptions = layoutSeasonOptions;
    this.layoutSkinOptions = layoutSkinOptions;
    this.layoutThemeOptions = layoutThemeOptions;
    this.layoutTimeOptions = layoutTimeOptions;
    this.layoutWeatherOptions = layoutWeatherOptions;
    this.layoutWeekStats = layoutWeekStats;
    this.rowAbout = rowAbout;
    this.rowAgreement = rowAgreement;
    this.rowManual = rowManual;
    this.rowPrivacy = rowPrivacy;
    this.rowQuiz = rowQuiz;
    this.rowVersion = rowVersion;
    this.tvAccountStatus = tvAccountStatus;
    this.tvHeroSummary = tvHeroSummary;
    this.tvRecordCount = tvRecordCount;
    this.tvWeekGearHealth = tvWeekGearHealth;
    this.tvWeekNote = tvWeekNote;
  }

  /**
   * Returns the root narrowed to NestedScrollView by the cast in bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root has no parent and root-level
   * layout params from the XML are dropped.
   */
  @NonNull
  public static FragmentDossierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null because addView is called on it.
   */
  @NonNull
  public static FragmentDossierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching manually afterward makes inflate return the layout's own root,
    // which bind needs; inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_dossier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after addView, so on a failed lookup the root stays attached to the parent even
    // though no binding is returned.
    return bind(root);
  }

  /**
   * For a root built elsewhere as well; it must be a NestedScrollView and contain all 22 ids
   * checked below.
   */
  @NonNull
  public static FragmentDossierBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Breaking out early skips the return and falls through to the throw. Because checks run top
    // to bottom, only the first missing id is reported: with row_quiz and tv_week_note both
    // absent, the error names row_quiz.
    missingId: {
      id = R.id.btn_account_action;
      // The generic lookup checks only for null; a view of the wrong class under this id fails
      // with ClassCastException here instead of breaking out.
      TextView btnAccountAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountAction == null) {
        break missingId;
      }

      id = R.id.btn_backup_data;
      Button btnBackupData = ViewBindings.findChildViewById(rootView, id);
      if (btnBackupData == null) {
        break missingId;
      }

      id = R.id.btn_clear_records;
      Button btnClearRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnClearRecords == null) {
        break missingId;
      }

      id = R.id.layout_font_options;
      LinearLayout layoutFontOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontOptions == null) {
        break missingId;
      }

      id = R.id.layout_record_list;
      LinearLayout layoutRecordList = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordList == null) {
        break missingId;
      }

      id = R.id.layout_season_options;
      LinearLayout layoutSeasonOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeasonOptions == null) {
        break missingId;
      }

      id = R.id.layout_skin_options;
      LinearLayout layoutSkinOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkinOptions == null) {
        break missingId;
      }

      id = R.id.layout_theme_options;
      LinearLayout layoutThemeOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutThemeOptions == null) {
        break missingId;
      }

      id = R.id.layout_time_options;
      LinearLayout layoutTimeOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeOptions == null) {
        break missingId;
      }

      id = R.id.layout_weather_options;
      LinearLayout layoutWeatherOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherOptions == null) {
        break missingId;
      }

      id = R.id.layout_week_stats;
      LinearLayout layoutWeekStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekStats == null) {
        break missingId;
      }

      id = R.id.row_about;
      TextView rowAbout = ViewBindings.findChildViewById(rootView, id);
      if (rowAbout == null) {
        break missingId;
      }

      id = R.id.row_agreement;
      TextView rowAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rowAgreement == null) {
        break missingId;
      }

      id = R.id.row_manual;
      TextView rowManual = ViewBindings.findChildViewById(rootView, id);
      if (rowManual == null) {
        break missingId;
      }

      id = R.id.row_privacy;
      TextView rowPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rowPrivacy == null) {
        break missingId;
      }

      id = R.id.row_quiz;
      TextView rowQuiz = ViewBindings.findChildViewById(rootView, id);
      if (rowQuiz == null) {
        break missingId;
      }

      id = R.id.row_version;
      TextView rowVersion = ViewBindings.findChildViewById(rootView, id);
      if (rowVersion == null) {
        break missingId;
      }

      id = R.id.tv_account_status;
      TextView tvAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStatus == null) {
        break missingId;
      }

      id = R.id.tv_hero_summary;
      TextView tvHeroSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSummary == null) {
        break missingId;
      }

      id = R.id.tv_record_count;
      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tv_week_gear_health;
      TextView tvWeekGearHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekGearHealth == null) {
        break missingId;
      }

      id = R.id.tv_week_note;
      TextView tvWeekNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekNote == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another class throws ClassCastException after all
      // lookups pass.
      return new FragmentDossierBinding((NestedScrollView) rootView, btnAccountAction,
          btnBackupData, btnClearRecords, layoutFontOptions, layoutRecordList, layoutSeasonOptions,
          layoutSkinOptions, layoutThemeOptions, layoutTimeOptions, layoutWeatherOptions,
          layoutWeekStats, rowAbout, rowAgreement, rowManual, rowPrivacy, rowQuiz, rowVersion,
          tvAccountStatus, tvHeroSummary, tvRecordCount, tvWeekGearHealth, tvWeekNote);
    }
    // getResourceName yields the package-qualified entry name, so the message points at the layout
    // id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so that callers relying on the @NonNull result fail at
    // bind, not later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
