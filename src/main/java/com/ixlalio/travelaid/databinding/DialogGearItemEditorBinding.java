/*
 * Binds the dialog_gear_item_editor layout to typed fields. Its root is a NestedScrollView that
 * holds save and cancel buttons, wash-count minus and plus controls, date and name inputs, four
 * LinearLayout containers and two labels. The inflate overloads create the view tree and pass its
 * root to bind. bind looks up all twelve children by id in one fixed sequence and constructs the
 * binding only when every lookup succeeds; on the first failure it throws an exception carrying
 * that view's resource name. The constructor is private, so bind is the only way a binding is
 * made, and each field is final once set.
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

public final class DialogGearItemEditorBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a NestedScrollView, the layout's outer element.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnEditorCancel;

  @NonNull
  public final Button btnEditorSave;

  /**
   * Typed as TextView rather than Button, so lookups expect the layout to declare this control as
   * a TextView-compatible view.
   */
  @NonNull
  public final TextView btnWashMinus;

  @NonNull
  public final TextView btnWashPlus;

  @NonNull
  public final EditText etGearDate;

  @NonNull
  public final EditText etGearName;

  @NonNull
  public final LinearLayout layoutEditorCategories;

  @NonNull
  public final LinearLayout layoutEditorMaterials;

  @NonNull
  public final LinearLayout layoutEditorNominal;

  @NonNull
  public final LinearLayout layoutEditorOwner;

  @NonNull
  public final TextView tvEditorTitle;

  @NonNull
  public final TextView tvEditorWashCount;

  private DialogGearItemEditorBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnEditorCancel, @NonNull Button btnEditorSave,
      @NonNull TextView btnWashMinus, @NonNull TextView btnWashPlus, @NonNull EditText etGearDate,
      @NonNull EditText etGearName, @NonNull LinearLayout layoutEditorCategories,
      @NonNull LinearLayout layoutEditorMaterials, @NonNull LinearLayout layoutEditorNominal,
      @NonNull LinearLayout layoutEditorOwner, @NonNull TextView tvEditorTitle,
      @NonNull TextView tvEditorWashCount) {
    this.rootView = rootView;
    this.btnEditorCancel = btnEditorCancel;
    this.btnEditorSave = btnEditorSave;
    this.btnWashMinus = btnWashMinus;
    this.btnWashPlus = btnWashPlus;
    this.etGearDate = etGearDate;
    this.etGearName = etGearName;
    this.layoutEditorCategories = layoutEditorCategories;
    this.layoutEditorMaterials = layoutEditorMaterials;
    this.layoutEditorNominal = layoutEditorNominal;
    this.layoutEditorOwner = layoutEditorOwner;
    this.tvEditorTitle = tvEditorTitle;
    this.tvEditorWashCount = tvEditorWashCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGearItemEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGearItemEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false so the inflater returns the layout's own root, which bind needs,
    // rather than the parent; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_gear_item_editor, parent, false);
    // addView is called on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGearItemEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block is left early by the first failing lookup with id still set to that view's id;
    // falling through to the return means all twelve were found.
    missingId: {
      id = R.id.btn_editor_cancel;
      // findChildViewById returns the view typed as the declared field, so a layout entry of an
      // incompatible class fails at this assignment rather than at a later use.
      Button btnEditorCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnEditorCancel == null) {
        break missingId;
      }

      id = R.id.btn_editor_save;
      Button btnEditorSave = ViewBindings.findChildViewById(rootView, id);
      if (btnEditorSave == null) {
        break missingId;
      }

      id = R.id.btn_wash_minus;
      TextView btnWashMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnWashMinus == null) {
        break missingId;
      }

      id = R.id.btn_wash_plus;
      TextView btnWashPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnWashPlus == null) {
        break missingId;
      }

      id = R.id.et_gear_date;
      EditText etGearDate = ViewBindings.findChildViewById(rootView, id);
      if (etGearDate == null) {
        break missingId;
      }

      id = R.id.et_gear_name;
      EditText etGearName = ViewBindings.findChildViewById(rootView, id);
      if (etGearName == null) {
        break missingId;
      }

      // The four container lookups run in the order categories, materials, nominal, owner; when
      // several are missing, the earliest in this order is the one reported.
      id = R.id.layout_editor_categories;
      LinearLayout layoutEditorCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditorCategories == null) {
        break missingId;
      }

      id = R.id.layout_editor_materials;
      LinearLayout layoutEditorMaterials = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditorMaterials == null) {
        break missingId;
      }

      id = R.id.layout_editor_nominal;
      LinearLayout layoutEditorNominal = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditorNominal == null) {
        break missingId;
      }

      id = R.id.layout_editor_owner;
      LinearLayout layoutEditorOwner = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditorOwner == null) {
        break missingId;
      }

      id = R.id.tv_editor_title;
      TextView tvEditorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorTitle == null) {
        break missingId;
      }

      id = R.id.tv_editor_wash_count;
      TextView tvEditorWashCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorWashCount == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; another root type throws
      // ClassCastException here even after every child lookup succeeded.
      return new DialogGearItemEditorBinding((NestedScrollView) rootView, btnEditorCancel,
          btnEditorSave, btnWashMinus, btnWashPlus, etGearDate, etGearName, layoutEditorCategories,
          layoutEditorMaterials, layoutEditorNominal, layoutEditorOwner, tvEditorTitle,
          tvEditorWashCount);
    }
    // For example, if et_gear_name is missing, id still holds its value, so the message ends in
    // id/et_gear_name after the package prefix that getResourceName adds.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch it get the missing view's resource
    // name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
