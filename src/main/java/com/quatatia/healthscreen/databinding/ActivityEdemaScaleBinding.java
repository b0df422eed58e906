/*
 * Builds one object that holds typed references to every view in the activity_edema_scale layout,
 * whose root must be a ScrollView. Both inflate overloads end in bind, and bind is the only place
 * the private constructor is called. bind looks up each child id under the root in a fixed order
 * and stops at the first id it cannot find, throwing an exception that names that resource. As a
 * result, every public field of a returned binding is non-null, and each field is set once and
 * never changes.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatia.healthscreen.R;

/**
 * Each public field maps one view id from the layout to its camelCase name, for example
 * chk_Anaemic to chkAnaemic and radioGroup_gender to radioGroupGender. Callers read and write the
 * widgets through these fields instead of calling findViewById themselves.
 */
public final class ActivityEdemaScaleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The single Button in the layout, and the only field of that type, so nothing else in the
   * binding can be confused with it.
   */
  @NonNull
  public final Button btnCalculateRisk;

  /**
   * The eight CheckBox fields from chkAnaemic to chkLiverDisease are independent toggles; the
   * binding ties them to no group, unlike the radio buttons below.
   */
  @NonNull
  public final CheckBox chkAnaemic;

  @NonNull
  public final CheckBox chkDiabetes;

  @NonNull
  public final CheckBox chkEndocrineDisease;

  @NonNull
  public final CheckBox chkHeartDisease;

  @NonNull
  public final CheckBox chkHighBloodpressure;

  @NonNull
  public final CheckBox chkHighCholesterol;

  @NonNull
  public final CheckBox chkKidneyDisease;

  @NonNull
  public final CheckBox chkLiverDisease;

  /**
   * The four EditText fields hold raw user text; the binding applies no input type or parsing, so
   * any numeric reading of etAge, etDbp or etSbp happens in the caller.
   */
  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etDbp;

  @NonNull
  public final EditText etPname;

  @NonNull
  public final EditText etSbp;

  /**
   * The four TextView fields from question2Text to questiontitle are bound like the rest, so a
   * layout without any one of them makes bind fail.
   */
  @NonNull
  public final TextView question2Text;

  @NonNull
  public final TextView question4Text;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questiontitle;

  /**
   * RadioGroup fields are the containers whose checked child id tells which answer is selected;
   * the matching RadioButton fields below let callers test or set a single option directly.
   */
  @NonNull
  public final RadioGroup radioGroupBreathingdifficultychildlaydown;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final RadioGroup radioGroupSelectedBreathingdifficulty;

  /**
   * Despite the radioGroup prefix in its name, this field and the next three are RadioButton
   * instances, found under ids that also begin with radioGroup_selected_.
   */
  @NonNull
  public final RadioButton radioGroupSelectedBreathingdifficultychildlaydownno;

  @NonNull
  public final RadioButton radioGroupSelectedBreathingdifficultychildlaydownyes;

  @NonNull
  public final RadioButton radioGroupSelectedBreathingdifficultyno;

  @NonNull
  public final RadioButton radioGroupSelectedBreathingdifficultyyes;

  @NonNull
  public final RadioGroup radioGroupSelectedswellingface;

  /**
   * Like the two face fields before it, this field and the next are typed RadioButton even though
   * their names begin with radioGroup.
   */
  @NonNull
  public final RadioButton radioGroupSelectedswellingfaceno;

  @NonNull
  public final RadioButton radioGroupSelectedswellingfaceyes;

  @NonNull
  public final RadioGroup radioGroupSelectedswellingoverbody;

  @NonNull
  public final RadioButton radioGroupSelectedswellingoverbodyno;

  @NonNull
  public final RadioButton radioGroupSelectedswellingoverbodyyes;

  @NonNull
  public final RadioGroup radioGroupSelectedswellnglag;

  @NonNull
  public final RadioGroup radioGroupSelectedswellnglagchild;

  /**
   * These two buttons use the rc_ id prefix, while the other yes/no buttons use radioGroup_ and
   * the gender buttons use rd_.
   */
  @NonNull
  public final RadioButton rcSelectedswellnglagchildno;

  @NonNull
  public final RadioButton rcSelectedswellnglagchildyes;

  @NonNull
  public final RadioButton rdFemale;

  @NonNull
  public final RadioButton rdMale;

  /**
   * tvBack is a TextView, not a Button; any click handling on it is set up by the caller.
   */
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBreathingdifficultychildlaydown;

  @NonNull
  public final TextView tvSelectedswellnglagchild;

  /**
   * Private, so instances come only from bind. Many parameters share a type, such as the eight
   * CheckBoxes and four EditTexts, so swapping two arguments here or in the call from bind would
   * still compile but bind fields to the wrong widgets; keep the parameter order in step with that
   * call.
   */
  private ActivityEdemaScaleBinding(@NonNull ScrollView rootView, @NonNull Button btnCalculateRisk,
      @NonNull CheckBox chkAnaemic, @NonNull CheckBox chkDiabetes,
      @NonNull CheckBox chkEndocrineDisease, @NonNull CheckBox chkHeartDisease,
      @NonNull CheckBox chkHighBloodpressure, @NonNull CheckBox chkHighCholesterol,
      @NonNull CheckBox chkKidneyDisease, @NonNull CheckBox chkLiverDisease, @NonNull EditText etAge,
      @NonNull EditText etDbp, @NonNull EditText etPname, @NonNull EditText etSbp,
      @NonNull TextView question2Text, @NonNull TextView question4Text,
      @NonNull TextView questionText, @NonNull TextView questiontitle,
      @NonNull RadioGroup radioGroupBreathingdifficultychildlaydown,
      @NonNull RadioGroup radioGroupGender, @NonNull RadioGroup radioGroupSelectedBreathingdifficulty,
      @NonNull RadioButton radioGroupSelectedBreathingdifficultychildlaydownno,
      @NonNull RadioButton radioGroupSelectedBreathingdifficultychildlaydownyes,
      @NonNull RadioButton radioGroupSelectedBreathingdifficultyno,
      @NonNull RadioButton radioGroupSelectedBreathingdifficultyyes,
      @NonNull RadioGroup radioGroupSelectedswellingface,
      @NonNull RadioButton radioGroupSelectedswellingfaceno,
      @NonNull RadioButton radioGroupSelectedswellingfaceyes,
      @NonNull RadioGroup radioGroupSelectedswellingoverbody,
      @NonNull RadioButton radioGroupSelectedswellingoverbodyno,
      @NonNull RadioButton radioGroupSelectedswellingoverbodyyes,
      @NonNull RadioGroup radioGroupSelectedswellnglag,
      @NonNull RadioGroup radioGroupSelectedswellnglagchild,
      @NonNull RadioButton rcSelectedswellnglagchildno,
      @NonNull RadioButton rcSelectedswellnglagchildyes, @NonNull RadioButton rdFemale,
      @NonNull RadioButton rdMale, @NonNull TextView tvBack,
      @NonNull TextView tvBreathingdifficultychildlaydown,
      @NonNull TextView tvSelectedswellnglagchild) {
    // Plain assignments with no checks; non-null is guaranteed by bind, which returns before
    // reaching the constructor if any lookup is null.
    this.rootView = rootView;
    this.btnCalculateRisk = btnCalculateRisk;
    this.chkAnaemic = chkAnaemic;
    this.chkDiabetes = chkDiabetes;
    this.chkEndocrineDisease = chkEndocrineDisease;
    this.chkHeartDisease = chkHeartDisease;
    this.chkHighBloodpressure = chkHighBloodpressure;
    this.chkHighCholesterol = chkHighCholesterol;
    this.chkKidneyDisease = chkKidneyDisease;
    this.chkLiverDisease = chkLiverDisease;
    this.etAge = etAge;
    this.etDbp = etDbp;
    this.etPname = etPname;
    this.etSbp = etSbp;
    this.question2Text = question2Text;
    this.question4Text = question4Text;
    this.questionText = questionText;
    this.questiontitle = questiontitle;
    this.radioGroupBreathingdifficultychildlaydown = radioGroupBreathingdifficultychildlaydown;
    this.radioGroupGender = radioGroupGender;
    this.radioGroupSelectedBreathingdifficulty = radioGroupSelectedBreathingdifficulty;
    this.radioGroupSelectedBreathingdifficultychildlaydownno = radioGroupSelectedBreathingdifficultychildlaydownno;
    this.radioGroupSelectedBreathingdifficultychildlaydownyes = radioGroupSelectedBreathingdifficultychildlaydownyes;
    this.radioGroupSelectedBreathingdifficultyno = radioGroupSelectedBreathingdifficultyno;
    this.radioGroupSelectedBreathingdifficultyyes = radioGroupSelectedBreathingdifficultyyes;
    this.radioGroupSelectedswellingface = radioGroupSelectedswellingface;
    this.radioGroupSelectedswellingfaceno = radioGroupSelectedswellingfaceno;
    this.radioGroupSelectedswellingfaceyes = radioGroupSelectedswellingfaceyes;
    this.radioGroupSelectedswellingoverbody = radioGroupSelectedswellingoverbody;
    this.radioGroupSelectedswellingoverbodyno = radioGroupSelectedswellingoverbodyno;
    this.radioGroupSelectedswellingoverbodyyes = radioGroupSelectedswellingoverbodyyes;
    this.radioGroupSelectedswellnglag = radioGroupSelectedswellnglag;
    this.radioGroupSelectedswellnglagchild = radioGroupSelectedswellnglagchild;
    this.rcSelectedswellnglagchildno = rcSelectedswellnglagchildno;
    this.rcSelectedswellnglagchildyes = rcSelectedswellnglagchildyes;
    this.rdFemale = rdFemale;
    this.rdMale = rdMale;
    this.tvBack = tvBack;
    this.tvBreathingdifficultychildlaydown = tvBreathingdifficultychildlaydown;
    this.tvSelectedswellnglagchild = tvSelectedswellnglagchild;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the ScrollView type without a cast;
   * it is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root is detached and its layout
   * parameters are not computed against any container.
   */
  @NonNull
  public static ActivityEdemaScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it directly.
   */
  @NonNull
  public static ActivityEdemaScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so it returns the layout's own root. If true were
    // passed, LayoutInflater would return the parent instead, and bind would try to cast that
    // parent to ScrollView.
    View root = inflater.inflate(R.layout.activity_edema_scale, parent, false);
    // Attaching is done by hand after inflation, so the same root ends up in the parent while bind
    // still receives the layout root; a null parent here throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated view goes through the same checks as a view inflated elsewhere, so a layout
    // missing any required id fails here at inflate time.
    return bind(root);
  }

  /**
   * rootView must be the ScrollView root of this layout: the lookups search beneath it, and the
   * cast at the end throws ClassCastException for any other view type, but only after all 39 child
   * lookups succeed.
   */
  @NonNull
  public static ActivityEdemaScaleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null, which the error message then names.
    int id;
    // Labeled block used as a forward jump: any break skips the constructor call and goes straight
    // to the error path, and reaching the return means all 39 lookups found a view.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent, the first one in this
      // sequence is the one reported.
      id = R.id.btnCalculateRisk;
      // findChildViewById returns null when no view with the id exists below rootView. The result
      // is cast to the declared type on assignment, so a view of the wrong class throws
      // ClassCastException rather than taking the missing-id path.
      Button btnCalculateRisk = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculateRisk == null) {
        break missingId;
      }

      id = R.id.chk_Anaemic;
      CheckBox chkAnaemic = ViewBindings.findChildViewById(rootView, id);
      if (chkAnaemic == null) {
        break missingId;
      }

      id = R.id.chk_Diabetes;
      CheckBox chkDiabetes = ViewBindings.findChildViewById(rootView, id);
      if (chkDiabetes == null) {
        break missingId;
      }

      id = R.id.chk_EndocrineDisease;
      CheckBox chkEndocrineDisease = ViewBindings.findChildViewById(rootView, id);
      if (chkEndocrineDisease == null) {
        break missingId;
      }

      id = R.id.chk_HeartDisease;
      CheckBox chkHeartDisease = ViewBindings.findChildViewById(rootView, id);
      if (chkHeartDisease == null) {
        break missingId;
      }

      id = R.id.chk_HighBloodpressure;
      CheckBox chkHighBloodpressure = ViewBindings.findChildViewById(rootView, id);
      if (chkHighBloodpressure == null) {
        break missingId;
      }

      id = R.id.chk_HighCholesterol;
      CheckBox chkHighCholesterol = ViewBindings.findChildViewById(rootView, id);
      if (chkHighCholesterol == null) {
        break missingId;
      }

      id = R.id.chk_KidneyDisease;
      CheckBox chkKidneyDisease = ViewBindings.findChildViewById(rootView, id);
      if (chkKidneyDisease == null) {
        break missingId;
      }

      id = R.id.chk_LiverDisease;
      CheckBox chkLiverDisease = ViewBindings.findChildViewById(rootView, id);
      if (chkLiverDisease == null) {
        break missingId;
      }

      // The four EditText lookups follow the same pattern; their ids use the et_ prefix with
      // lower-case names.
      id = R.id.et_age;
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.et_dbp;
      EditText etDbp = ViewBindings.findChildViewById(rootView, id);
      if (etDbp == null) {
        break missingId;
      }

      id = R.id.et_pname;
      EditText etPname = ViewBindings.findChildViewById(rootView, id);
      if (etPname == null) {
        break missingId;
      }

      id = R.id.et_sbp;
      EditText etSbp = ViewBindings.findChildViewById(rootView, id);
      if (etSbp == null) {
        break missingId;
      }

      id = R.id.question2Text;
      TextView question2Text = ViewBindings.findChildViewById(rootView, id);
      if (question2Text == null) {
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

      // RadioGroup containers are looked up separately from their buttons, so a layout that keeps
      // the buttons but renames a group still fails here.
      id = R.id.radioGroup_breathingdifficultychildlaydown;
      RadioGroup radioGroupBreathingdifficultychildlaydown = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBreathingdifficultychildlaydown == null) {
        break missingId;
      }

      id = R.id.radioGroup_gender;
      RadioGroup radioGroupGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGender == null) {
        break missingId;
      }

      id = R.id.radioGroup_selected_breathingdifficulty;
      RadioGroup radioGroupSelectedBreathingdifficulty = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectedBreathingdifficulty == null) {
        break missingId;
      }

      // Although the id begins radioGroup_, the result is assigned to a RadioButton; a RadioGroup
      // under this id would throw ClassCastException here.
      id = R.id.radioGroup_selected_breathingdifficultychildlaydownno;
      RadioButton radioGroupSelectedBreathingdifficultychildlaydownno = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectedBreathingdifficultychildlaydownno == null) {
        break missingId;
      }

      id = R.id.radioGroup_selected_breathingdifficultychildlaydownyes;
      RadioButton radioGroupSelectedBreathingdifficultychildlaydownyes = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectedBreathingdifficultychildlaydownyes == null) {
        break missingId;
      }

      id = R.id.radioGroup_selected_breathingdifficultyno;
      RadioButton radioGroupSelectedBreathingdifficultyno = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectedBreathingdifficultyno == null) {
        break missingId;
      }

      id = R.id.radioGroup_selected_breathingdifficultyyes;
      RadioButton radioGroupSelectedBreathingdifficultyyes = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectedBreathingdifficultyyes == null) {
        break missingId;
      }

      id = R.id.radioGroup_selectedswellingface;
      RadioGroup radioGroupSelectedswellingface = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectedswellingface == null) {
        break missingId;
      }

      id = R.id.radioGroup_selectedswellingfaceno;
      RadioButton radioGroupSelectedswellingfaceno = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectedswellingfaceno == null) {
        break missingId;
      }

      id = R.id.radioGroup_selectedswellingfaceyes;
      RadioButton radioGroupSelectedswellingfaceyes = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectedswellingfaceyes == null) {
        break missingId;
      }

      id = R.id.radioGroup_selectedswellingoverbody;
      RadioGroup radioGroupSelectedswellingoverbody = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectedswellingoverbody == null) {
        break missingId;
      }

      id = R.id.radioGroup_selectedswellingoverbodyno;
      RadioButton radioGroupSelectedswellingoverbodyno = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectedswellingoverbodyno == null) {
        break missingId;
      }

      id = R.id.radioGroup_selectedswellingoverbodyyes;
      RadioButton radioGroupSelectedswellingoverbodyyes = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectedswellingoverbodyyes == null) {
        break missingId;
      }

      id = R.id.radioGroup_selectedswellnglag;
      RadioGroup radioGroupSelectedswellnglag = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectedswellnglag == null) {
        break missingId;
      }

      id = R.id.radioGroup_selectedswellnglagchild;
      RadioGroup radioGroupSelectedswellnglagchild = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectedswellnglagchild == null) {
        break missingId;
      }

      // The two rc_ buttons are looked up after their group radioGroup_selectedswellnglagchild;
      // like every lookup, their order only affects which missing id gets reported.
      id = R.id.rc_selectedswellnglagchildno;
      RadioButton rcSelectedswellnglagchildno = ViewBindings.findChildViewById(rootView, id);
      if (rcSelectedswellnglagchildno == null) {
        break missingId;
      }

      id = R.id.rc_selectedswellnglagchildyes;
      RadioButton rcSelectedswellnglagchildyes = ViewBindings.findChildViewById(rootView, id);
      if (rcSelectedswellnglagchildyes == null) {
        break missingId;
      }

      // The gender buttons are found independently of radioGroup_gender, which was looked up
      // earlier, so both the group and each button must be present.
      id = R.id.rd_female;
      RadioButton rdFemale = ViewBindings.findChildViewById(rootView, id);
      if (rdFemale == null) {
        break missingId;
      }

      id = R.id.rd_male;
      RadioButton rdMale = ViewBindings.findChildViewById(rootView, id);
      if (rdMale == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_breathingdifficultychildlaydown;
      TextView tvBreathingdifficultychildlaydown = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathingdifficultychildlaydown == null) {
        break missingId;
      }

      // Last required lookup; passing this check means every field argument below is non-null.
      id = R.id.tv_selectedswellnglagchild;
      TextView tvSelectedswellnglagchild = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedswellnglagchild == null) {
        break missingId;
      }

      // The cast is the only check that the root is a ScrollView, and the argument order must
      // match the constructor's parameter order exactly.
      return new ActivityEdemaScaleBinding((ScrollView) rootView, btnCalculateRisk, chkAnaemic,
          chkDiabetes, chkEndocrineDisease, chkHeartDisease, chkHighBloodpressure,
          chkHighCholesterol, chkKidneyDisease, chkLiverDisease, etAge, etDbp, etPname, etSbp,
          question2Text, question4Text, questionText, questiontitle,
          radioGroupBreathingdifficultychildlaydown, radioGroupGender,
          radioGroupSelectedBreathingdifficulty, radioGroupSelectedBreathingdifficultychildlaydownno,
          radioGroupSelectedBreathingdifficultychildlaydownyes,
          radioGroupSelectedBreathingdifficultyno, radioGroupSelectedBreathingdifficultyyes,
          radioGroupSelectedswellingface, radioGroupSelectedswellingfaceno,
          radioGroupSelectedswellingfaceyes, radioGroupSelectedswellingoverbody,
          radioGroupSelectedswellingoverbodyno, radioGroupSelectedswellingoverbodyyes,
          radioGroupSelectedswellnglag, radioGroupSelectedswellnglagchild,
          rcSelectedswellnglagchildno, rcSelectedswellnglagchildyes, rdFemale, rdMale, tvBack,
          tvBreathingdifficultychildlaydown, tvSelectedswellnglagchild);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the view, for example the entry for et_sbp, rather than giving a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the missing id's name, so no caller ever holds a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
