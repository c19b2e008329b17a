/*
 * Binds the activity_host_toolbar layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up the back button, the fragment container and the title by id,
 * then either returns a binding holding all three or throws naming the first id it could not find.
 */
package com.ixlalio.travelaid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalio.travelaid.R;

public final class ActivityHostToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final FrameLayout singleFragmentContainer;

  @NonNull
  public final TextView tvHostTitle;

  private ActivityHostToolbarBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull FrameLayout singleFragmentContainer, @NonNull TextView tvHostTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.singleFragmentContainer = singleFragmentContainer;
    this.tvHostTitle = tvHostTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHostToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHostToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the root can be added by hand below; a given parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_host_toolbar, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHostToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.single_fragment_container;
      FrameLayout singleFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_host_title;
      TextView tvHostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHostTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHostToolbarBinding((LinearLayout) rootView, btnBack,
          singleFragmentContainer, tvHostTitle);
    }
    // getResourceName gives the full package:type/entry name, so a missing title yields a message
    // ending in id/tv_host_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
