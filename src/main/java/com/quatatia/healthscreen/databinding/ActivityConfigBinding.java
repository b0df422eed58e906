/*
 * Holds typed references to the views of the activity_config layout: a ConstraintLayout root with
 * a header card, an icon, a title, two sub-message texts, a device-ID text, a QR code image, a
 * device list card holding a RecyclerView, and a scan button. Both inflate overloads end in bind.
 * bind looks up each required child by id in a fixed order and only then builds the immutable
 * holder through the private constructor. getRoot returns the root so the whole tree can be shown
 * or added to a container.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quatatia.healthscreen.R;

public final class ActivityConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the bound root to ConstraintLayout,
   * so a root of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout deviceListCard;

  @NonNull
  public final FloatingActionButton fabScan;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final ImageView iconHeader;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final RecyclerView recyclerDevices;

  @NonNull
  public final TextView tvDeviceID;

  @NonNull
  public final TextView tvSubMessage;

  @NonNull
  public final TextView tvSubMessage2;

  @NonNull
  public final TextView tvTitle;

  private ActivityConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout deviceListCard, @NonNull FloatingActionButton fabScan,
      @NonNull MaterialCardView headerCard, @NonNull ImageView iconHeader,
      @NonNull ImageView qrCodeImage, @NonNull RecyclerView recyclerDevices,
      @NonNull TextView tvDeviceID, @NonNull TextView tvSubMessage, @NonNull TextView tvSubMessage2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.deviceListCard = deviceListCard;
    this.fabScan = fabScan;
    this.headerCard = headerCard;
    this.iconHeader = iconHeader;
    this.qrCodeImage = qrCodeImage;
    this.recyclerDevices = recyclerDevices;
    this.tvDeviceID = tvDeviceID;
    this.tvSubMessage = tvSubMessage;
    this.tvSubMessage2 = tvSubMessage2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root while still using parent, when
    // given, to build its layout params; attaching is done separately below so the returned view
    // is never the parent.
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block and is reported below.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block, id
    // names exactly the view that was missing; for example, if fabScan is absent, deviceListCard
    // was found and id equals R.id.fabScan.
    missingId: {
      id = R.id.deviceListCard;
      LinearLayout deviceListCard = ViewBindings.findChildViewById(rootView, id);
      if (deviceListCard == null) {
        break missingId;
      }

      id = R.id.fabScan;
      FloatingActionButton fabScan = ViewBindings.findChildViewById(rootView, id);
      if (fabScan == null) {
        break missingId;
      }

      id = R.id.headerCard;
      MaterialCardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.iconHeader;
      ImageView iconHeader = ViewBindings.findChildViewById(rootView, id);
      if (iconHeader == null) {
        break missingId;
      }

      id = R.id.qrCodeImage;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.recyclerDevices;
      RecyclerView recyclerDevices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDevices == null) {
        break missingId;
      }

      id = R.id.tvDeviceID;
      TextView tvDeviceID = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceID == null) {
        break missingId;
      }

      id = R.id.tvSubMessage;
      TextView tvSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubMessage == null) {
        break missingId;
      }

      id = R.id.tvSubMessage2;
      TextView tvSubMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubMessage2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ActivityConfigBinding((ConstraintLayout) rootView, deviceListCard, fabScan,
          headerCard, iconHeader, qrCodeImage, recyclerDevices, tvDeviceID, tvSubMessage,
          tvSubMessage2, tvTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
