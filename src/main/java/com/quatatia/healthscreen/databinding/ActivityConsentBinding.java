/*
 * Holds typed references to the activity_consent layout: a LinearLayout root with back and next
 * buttons and an agree checkbox. Both inflate overloads end in bind. bind finds each of the three
 * children by id, in order, and throws naming the first one that is missing; otherwise it builds
 * the immutable holder.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatia.healthscreen.R;

public final class ActivityConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btNext;

  @NonNull
  public final CheckBox chkAgree;

  private ActivityConsentBinding(@NonNull LinearLayout rootView, @NonNull Button btBack,
      @NonNull Button btNext, @NonNull CheckBox chkAgree) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btNext = btNext;
    this.chkAgree = chkAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root itself is returned; passing attachToParent as true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block and is reported below.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the missing view,
    // which the exception reports by resource name.
    missingId: {
      id = R.id.bt_back;
      Button btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.chk_agree;
      CheckBox chkAgree = ViewBindings.findChildViewById(rootView, id);
      if (chkAgree == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityConsentBinding((LinearLayout) rootView, btBack, btNext, chkAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
