/*
 * Binds the views of the activity_idrs_scale layout to typed final fields: a ScrollView root with
 * two text inputs, three RadioGroups, four text views and one button. Both inflate overloads end
 * in bind. bind looks up the ten views by ID in a fixed order and passes them, with the root cast
 * to ScrollView, to the private constructor. If any view is absent, it throws NullPointerException
 * naming that view.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatia.healthscreen.R;

/**
 * A view binding class for the R.layout.activity_idrs_scale layout file.
 * You can use this class to access views without casting or using findViewById() directly.
 *
 */
public final class ActivityIdrsScaleBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the received root to that type once every lookup has
   * succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCalculateRisk;

  /**
   * Bound from R.id.et_age. Each field name drops the underscore from its ID and capitalises the
   * following letter.
   */
  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etPname;

  @NonNull
  public final TextView question2Text;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questiontitle;

  /**
   * Bound from R.id.rg_Familyhistory; the ID's capital F carries over, giving rgFamilyhistory.
   */
  @NonNull
  public final RadioGroup rgFamilyhistory;

  @NonNull
  public final RadioGroup rgPhysical;

  @NonNull
  public final RadioGroup rgWaist;

  /**
   * Held as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView tvBack;

  /**
   * Private, so instances come only through bind after each view has been found. Parameters follow
   * the lookup order in bind.
   */
  private ActivityIdrsScaleBinding(@NonNull ScrollView rootView, @NonNull Button btnCalculateRisk,
      @NonNull EditText etAge, @NonNull EditText etPname, @NonNull TextView question2Text,
      @NonNull TextView questionText, @NonNull TextView questiontitle,
      @NonNull RadioGroup rgFamilyhistory, @NonNull RadioGroup rgPhysical,
      @NonNull RadioGroup rgWaist, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.btnCalculateRisk = btnCalculateRisk;
    this.etAge = etAge;
    this.etPname = etPname;
    this.question2Text = question2Text;
    this.questionText = questionText;
    this.questiontitle = questiontitle;
    this.rgFamilyhistory = rgFamilyhistory;
    this.rgPhysical = rgPhysical;
    this.rgWaist = rgWaist;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdrsScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdrsScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back for bind. attachToParent true
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_idrs_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdrsScaleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block to the throw. id still holds the ID being sought,
    // for example R.id.et_pname if the age field was found but the name field was not.
    missingId: {
      id = R.id.btnCalculateRisk;
      Button btnCalculateRisk = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculateRisk == null) {
        break missingId;
      }

      id = R.id.et_age;
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.et_pname;
      EditText etPname = ViewBindings.findChildViewById(rootView, id);
      if (etPname == null) {
        break missingId;
      }

      id = R.id.question2Text;
      TextView question2Text = ViewBindings.findChildViewById(rootView, id);
      if (question2Text == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.questiontitle;
      TextView questiontitle = ViewBindings.findChildViewById(rootView, id);
      if (questiontitle == null) {
        break missingId;
      }

      id = R.id.rg_Familyhistory;
      RadioGroup rgFamilyhistory = ViewBindings.findChildViewById(rootView, id);
      if (rgFamilyhistory == null) {
        break missingId;
      }

      id = R.id.rg_Physical;
      RadioGroup rgPhysical = ViewBindings.findChildViewById(rootView, id);
      if (rgPhysical == null) {
        break missingId;
      }

      id = R.id.rg_Waist;
      RadioGroup rgWaist = ViewBindings.findChildViewById(rootView, id);
      if (rgWaist == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new ActivityIdrsScaleBinding((ScrollView) rootView, btnCalculateRisk, etAge, etPname,
          question2Text, questionText, questiontitle, rgFamilyhistory, rgPhysical, rgWaist, tvBack);
    }
    // Converts the numeric ID to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
