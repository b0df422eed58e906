/*
 * Holds typed references to the views of the activity_tnss_scale layout under a ScrollView root:
 * one calculate button, sixteen radio buttons, five text views, four radio groups and a back
 * label. Callers use either inflate method, or bind on an already inflated root. bind looks up all
 * twenty-seven views by ID in a fixed order and only then calls the private constructor. The class
 * only stores the views and never changes them.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatia.healthscreen.R;

public final class ActivityTnssScaleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ScrollView type rather than plain
   * View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and set once by the constructor, so a binding stays tied to the
   * view tree it was built from; a fresh inflation needs a new binding.
   */
  @NonNull
  public final Button btnCalculateRisk;

  /**
   * The sixteen radio buttons are fields separate from the four RadioGroup fields, and the class
   * records no link between a button and a group, so which group holds which option comes only
   * from the layout.
   */
  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioButton option4;

  @NonNull
  public final RadioButton q2option1;

  @NonNull
  public final RadioButton q2option2;

  @NonNull
  public final RadioButton q2option3;

  @NonNull
  public final RadioButton q2option4;

  @NonNull
  public final RadioButton q3option1;

  @NonNull
  public final RadioButton q3option2;

  @NonNull
  public final RadioButton q3option3;

  @NonNull
  public final RadioButton q3option4;

  @NonNull
  public final RadioButton q4option1;

  @NonNull
  public final RadioButton q4option2;

  @NonNull
  public final RadioButton q4option3;

  @NonNull
  public final RadioButton q4option4;

  /**
   * Fields are declared in character order of their names, which is why questionText follows
   * question4Text and questiontitle follows questionText.
   */
  @NonNull
  public final TextView question2Text;

  @NonNull
  public final TextView question3Text;

  @NonNull
  public final TextView question4Text;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questiontitle;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioGroup radioGroup3;

  @NonNull
  public final RadioGroup radioGroup4;

  /**
   * Bound from tv_back, the same ID the select-scale binding uses; each binding searches for it
   * only inside its own root.
   */
  @NonNull
  public final TextView tvBack;

  /**
   * Private so instances come only from bind, after every argument has been found non-null;
   * argument order matches the field order and the call in bind.
   */
  private ActivityTnssScaleBinding(@NonNull ScrollView rootView,
      @NonNull Button btnCalculateRisk, @NonNull RadioButton option1, @NonNull RadioButton option2,
      @NonNull RadioButton option3, @NonNull RadioButton option4, @NonNull RadioButton q2option1,
      @NonNull RadioButton q2option2, @NonNull RadioButton q2option3,
      @NonNull RadioButton q2option4, @NonNull RadioButton q3option1,
      @NonNull RadioButton q3option2, @NonNull RadioButton q3option3,
      @NonNull RadioButton q3option4, @NonNull RadioButton q4option1,
      @NonNull RadioButton q4option2, @NonNull RadioButton q4option3,
      @NonNull RadioButton q4option4, @NonNull TextView question2Text,
      @NonNull TextView question3Text, @NonNull TextView question4Text,
      @NonNull TextView questionText, @NonNull TextView questiontitle,
      @NonNull RadioGroup radioGroup1, @NonNull RadioGroup radioGroup2,
      @NonNull RadioGroup radioGroup3, @NonNull RadioGroup radioGroup4, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.btnCalculateRisk = btnCalculateRisk;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.q2option1 = q2option1;
    this.q2option2 = q2option2;
    this.q2option3 = q2option3;
    this.q2option4 = q2option4;
    this.q3option1 = q3option1;
    this.q3option2 = q3option2;
    this.q3option3 = q3option3;
    this.q3option4 = q3option4;
    this.q4option1 = q4option1;
    this.q4option2 = q4option2;
    this.q4option3 = q4option3;
    this.q4option4 = q4option4;
    this.question2Text = question2Text;
    this.question3Text = question3Text;
    this.question4Text = question4Text;
    this.questionText = questionText;
    this.questiontitle = questiontitle;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.radioGroup3 = radioGroup3;
    this.radioGroup4 = radioGroup4;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTnssScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTnssScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false; a given parent still supplies layout parameters for the root,
    // and attaching is done on the next lines instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tnss_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so lookups stay inside this layout even when
    // it is attached.
    return bind(root);
  }

  /**
   * Binds an already inflated view tree; rootView must be this layout's ScrollView root, because
   * lookups search only below it and the root itself is cast at the end.
   */
  @NonNull
  public static ActivityTnssScaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block makes every failed lookup skip to the error path below; the checks run in
    // field order, from btnCalculateRisk through tv_back.
    missingId: {
      // findChildViewById returns a generic type, so a view with this ID that is not a Button
      // throws ClassCastException here rather than reaching the missing-view error.
      id = R.id.btnCalculateRisk;
      Button btnCalculateRisk = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculateRisk == null) {
        break missingId;
      }

      // The sixteen radio buttons are checked one by one; if option1 through q2option3 exist but
      // q2option4 does not, id is left at q2option4 and the error names it.
      id = R.id.option1;
      RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      RadioButton option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      RadioButton option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.q2option1;
      RadioButton q2option1 = ViewBindings.findChildViewById(rootView, id);
      if (q2option1 == null) {
        break missingId;
      }

      id = R.id.q2option2;
      RadioButton q2option2 = ViewBindings.findChildViewById(rootView, id);
      if (q2option2 == null) {
        break missingId;
      }

      id = R.id.q2option3;
      RadioButton q2option3 = ViewBindings.findChildViewById(rootView, id);
      if (q2option3 == null) {
        break missingId;
      }

      id = R.id.q2option4;
      RadioButton q2option4 = ViewBindings.findChildViewById(rootView, id);
      if (q2option4 == null) {
        break missingId;
      }

      id = R.id.q3option1;
      RadioButton q3option1 = ViewBindings.findChildViewById(rootView, id);
      if (q3option1 == null) {
        break missingId;
      }

      id = R.id.q3option2;
      RadioButton q3option2 = ViewBindings.findChildViewById(rootView, id);
      if (q3option2 == null) {
        break missingId;
      }

      id = R.id.q3option3;
      RadioButton q3option3 = ViewBindings.findChildViewById(rootView, id);
      if (q3option3 == null) {
        break missingId;
      }

      id = R.id.q3option4;
      RadioButton q3option4 = ViewBindings.findChildViewById(rootView, id);
      if (q3option4 == null) {
        break missingId;
      }

      id = R.id.q4option1;
      RadioButton q4option1 = ViewBindings.findChildViewById(rootView, id);
      if (q4option1 == null) {
        break missingId;
      }

      id = R.id.q4option2;
      RadioButton q4option2 = ViewBindings.findChildViewById(rootView, id);
      if (q4option2 == null) {
        break missingId;
      }

      id = R.id.q4option3;
      RadioButton q4option3 = ViewBindings.findChildViewById(rootView, id);
      if (q4option3 == null) {
        break missingId;
      }

      id = R.id.q4option4;
      RadioButton q4option4 = ViewBindings.findChildViewById(rootView, id);
      if (q4option4 == null) {
        break missingId;
      }

      // The text views are checked next, so a missing question4Text is reported even when radio
      // groups are missing too, since only the first failure is reported.
      id = R.id.question2Text;
      TextView question2Text = ViewBindings.findChildViewById(rootView, id);
      if (question2Text == null) {
        break missingId;
      }

      id = R.id.question3Text;
      TextView question3Text = ViewBindings.findChildViewById(rootView, id);
      if (question3Text == null) {
        break missingId;
      }

      id = R.id.question4Text;
      TextView question4Text = ViewBindings.findChildViewById(rootView, id);
      if (question4Text == null) {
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

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.radioGroup3;
      RadioGroup radioGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup3 == null) {
        break missingId;
      }

      id = R.id.radioGroup4;
      RadioGroup radioGroup4 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup4 == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded; the ScrollView cast throws
      // ClassCastException if the layout's root has another type.
      return new ActivityTnssScaleBinding((ScrollView) rootView, btnCalculateRisk, option1,
          option2, option3, option4, q2option1, q2option2, q2option3, q2option4, q3option1, q3option2,
          q3option3, q3option4, q4option1, q4option2, q4option3, q4option4, question2Text,
          question3Text, question4Text, questionText, questiontitle, radioGroup1, radioGroup2,
          radioGroup3, radioGroup4, tvBack);
    }
    // id still holds the ID whose lookup returned null; getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout lacking a required view fails at bind time
    // rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
