/*
 * Binds the five views of the activity_scaleresult layout to typed final fields: two buttons and
 * three text views under a LinearLayout root. Both inflate overloads end in bind. bind looks up
 * each view by ID in a fixed order, then either builds the binding with the root cast to
 * LinearLayout or throws NullPointerException naming the first missing view.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatia.healthscreen.R;

/**
 * A view binding class for the R.layout.activity_scaleresult layout file.
 * You can use this class to access views without casting or using findViewById() directly.
 *
 */
public final class ActivityScaleresultBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the received root to that type after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  /**
   * Uses the same R.id.btnCalculateRisk constant as the IDRS scale binding. Each lookup searches
   * only under the root passed to bind, so the two layouts do not clash.
   */
  @NonNull
  public final Button btnCalculateRisk;

  @NonNull
  public final TextView tvInterpretation;

  @NonNull
  public final TextView tvTokeninfo;

  /**
   * Bound from R.id.tv_tokeno; a separate view from tvTokeninfo, which comes from
   * R.id.tv_tokeninfo.
   */
  @NonNull
  public final TextView tvTokeno;

  /**
   * Private, so instances come only through bind once all five views are found. Parameters follow
   * the lookup order.
   */
  private ActivityScaleresultBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btnCalculateRisk, @NonNull TextView tvInterpretation,
      @NonNull TextView tvTokeninfo, @NonNull TextView tvTokeno) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btnCalculateRisk = btnCalculateRisk;
    this.tvInterpretation = tvInterpretation;
    this.tvTokeninfo = tvTokeninfo;
    this.tvTokeno = tvTokeno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root. When attachToParent
    // is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_scaleresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScaleresultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The first null lookup breaks out of this block to the throw. For example, a missing
    // R.id.tv_interpretation is reported even if later views are also absent.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btnCalculateRisk;
      Button btnCalculateRisk = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculateRisk == null) {
        break missingId;
      }

      id = R.id.tv_interpretation;
      TextView tvInterpretation = ViewBindings.findChildViewById(rootView, id);
      if (tvInterpretation == null) {
        break missingId;
      }

      id = R.id.tv_tokeninfo;
      TextView tvTokeninfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTokeninfo == null) {
        break missingId;
      }

      id = R.id.tv_tokeno;
      TextView tvTokeno = ViewBindings.findChildViewById(rootView, id);
      if (tvTokeno == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityScaleresultBinding((LinearLayout) rootView, btCancel, btnCalculateRisk,
          tvInterpretation, tvTokeninfo, tvTokeno);
    }
    // Converts the failed ID held in id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
