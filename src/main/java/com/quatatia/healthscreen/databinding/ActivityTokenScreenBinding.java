/*
 * Binds the three text views of the activity_token_screen layout, with IDs tv_doctorname,
 * tv_patientname and tv_tokenno, under a LinearLayout root. Both inflate methods end in bind,
 * which checks each ID in that order. The private constructor is called only when all three are
 * found, so the fields are never null.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatia.healthscreen.R;

public final class ActivityTokenScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDoctorname;

  @NonNull
  public final TextView tvPatientname;

  @NonNull
  public final TextView tvTokenno;

  /**
   * Private, so the only way to get an instance is through bind, which has already found all three
   * text views.
   */
  private ActivityTokenScreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDoctorname, @NonNull TextView tvPatientname,
      @NonNull TextView tvTokenno) {
    this.rootView = rootView;
    this.tvDoctorname = tvDoctorname;
    this.tvPatientname = tvPatientname;
    this.tvTokenno = tvTokenno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokenScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokenScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself when asked, so bind always gets this
    // layout's own root; attaching with a null parent throws.
    View root = inflater.inflate(R.layout.activity_token_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokenScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves the block with id at the missing view's ID; with tv_doctorname
    // present but tv_patientname absent, the message names tv_patientname.
    missingId: {
      id = R.id.tv_doctorname;
      TextView tvDoctorname = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorname == null) {
        break missingId;
      }

      id = R.id.tv_patientname;
      TextView tvPatientname = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientname == null) {
        break missingId;
      }

      id = R.id.tv_tokenno;
      TextView tvTokenno = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenno == null) {
        break missingId;
      }

      return new ActivityTokenScreenBinding((LinearLayout) rootView, tvDoctorname, tvPatientname,
          tvTokenno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
