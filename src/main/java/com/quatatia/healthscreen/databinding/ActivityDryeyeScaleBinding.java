/*
 * Holds typed references to the activity_dryeye_scale layout: a ScrollView root containing a title
 * text, a second question text, five radio groups q1 to q5 and a calculate-risk button. inflate
 * builds the view tree and passes its root to bind. bind looks up the eight children by id in a
 * fixed order. If all of them are present, it wraps them in an immutable holder; otherwise it
 * throws, naming the first id not found.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatia.healthscreen.R;

public final class ActivityDryeyeScaleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to ScrollView, so another root type fails
   * there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCalculateRisk;

  @NonNull
  public final RadioGroup q1;

  @NonNull
  public final RadioGroup q2;

  @NonNull
  public final RadioGroup q3;

  @NonNull
  public final RadioGroup q4;

  @NonNull
  public final RadioGroup q5;

  @NonNull
  public final TextView question2Text;

  @NonNull
  public final TextView questiontitle;

  private ActivityDryeyeScaleBinding(@NonNull ScrollView rootView, @NonNull Button btnCalculateRisk,
      @NonNull RadioGroup q1, @NonNull RadioGroup q2, @NonNull RadioGroup q3, @NonNull RadioGroup q4,
      @NonNull RadioGroup q5, @NonNull TextView question2Text, @NonNull TextView questiontitle) {
    this.rootView = rootView;
    this.btnCalculateRisk = btnCalculateRisk;
    this.q1 = q1;
    this.q2 = q2;
    this.q3 = q3;
    this.q4 = q4;
    this.q5 = q5;
    this.question2Text = question2Text;
    this.questiontitle = questiontitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDryeyeScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is unattached and its root has no container to
    // generate layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDryeyeScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the ScrollView root instead of the parent; when attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_dryeye_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDryeyeScaleBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block and is reported below.
    int id;
    // Lookups run in the order listed. A missing q3, say, stops the search with id equal to
    // R.id.q3 even if later views such as q5 are also absent, so only the first gap is reported.
    missingId: {
      id = R.id.btnCalculateRisk;
      Button btnCalculateRisk = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculateRisk == null) {
        break missingId;
      }

      id = R.id.q1;
      RadioGroup q1 = ViewBindings.findChildViewById(rootView, id);
      if (q1 == null) {
        break missingId;
      }

      id = R.id.q2;
      RadioGroup q2 = ViewBindings.findChildViewById(rootView, id);
      if (q2 == null) {
        break missingId;
      }

      id = R.id.q3;
      RadioGroup q3 = ViewBindings.findChildViewById(rootView, id);
      if (q3 == null) {
        break missingId;
      }

      id = R.id.q4;
      RadioGroup q4 = ViewBindings.findChildViewById(rootView, id);
      if (q4 == null) {
        break missingId;
      }

      id = R.id.q5;
      RadioGroup q5 = ViewBindings.findChildViewById(rootView, id);
      if (q5 == null) {
        break missingId;
      }

      id = R.id.question2Text;
      TextView question2Text = ViewBindings.findChildViewById(rootView, id);
      if (question2Text == null) {
        break missingId;
      }

      id = R.id.questiontitle;
      TextView questiontitle = ViewBindings.findChildViewById(rootView, id);
      if (questiontitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each field of the holder is non-null.
      return new ActivityDryeyeScaleBinding((ScrollView) rootView, btnCalculateRisk, q1, q2, q3, q4,
          q5, question2Text, questiontitle);
    }
    // The id left over from the failed lookup is turned into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
