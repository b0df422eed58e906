/*
 * Keeps typed references to every view of the ASCVD questionnaire layout, so callers reach each
 * answer box, question label, radio choice and the submit button through a field instead of
 * looking it up by ID. The short inflate overload passes a null parent to the full one. The full
 * one inflates R.layout.activity_ascvd, optionally adds the result to the parent, and hands it to
 * bind. bind looks up every required ID under the root and calls the private constructor only once
 * all of them are found, so an instance never holds a null field. A single absent view makes bind
 * throw instead.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Generated view binding class for {@code activity_ascvd.xml}.
 */
public final class ActivityAscvdBinding implements ViewBinding {
    /**
     * The object bind receives, cast to ScrollView; getRoot returns it, and it is private with no
     * setter, so it cannot be swapped after construction.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The answer fields hold the text input views themselves, not their contents. Nothing in this
     * class reads, parses or checks what the user typed, so values must be read from these views
     * at the moment they are needed.
     */
    @NonNull
    public final EditText answerAge;

    @NonNull
    public final EditText answerDiastolicBloodPressure;

    @NonNull
    public final EditText answerHdlCholesterol;

    @NonNull
    public final EditText answerLdlCholesterol;

    @NonNull
    public final EditText answerSystolicBloodPressure;

    @NonNull
    public final EditText answerTotalCholesterol;

    /**
     * The question fields are the label views bound from question_* IDs; like every field here
     * they are final and set once, by the constructor.
     */
    @NonNull
    public final TextView questionAge;

    @NonNull
    public final TextView questionAspirinTherapy;

    @NonNull
    public final TextView questionDiabetesHistory;

    @NonNull
    public final TextView questionDiastolicBloodPressure;

    @NonNull
    public final TextView questionGender;

    @NonNull
    public final TextView questionHdlCholesterol;

    @NonNull
    public final TextView questionHypertensionTreatment;

    @NonNull
    public final TextView questionLdlCholesterol;

    @NonNull
    public final TextView questionRace;

    @NonNull
    public final TextView questionSmokingHistory;

    @NonNull
    public final TextView questionStatinUsage;

    @NonNull
    public final TextView questionSystolicBloodPressure;

    @NonNull
    public final TextView questionTotalCholesterol;

    /**
     * Named in all lower case because the layout ID is R.id.questiontitle, unlike the underscore
     * style of the other question IDs.
     */
    @NonNull
    public final TextView questiontitle;

    /**
     * Radio button and group fields are declared in alphabetical order, so the buttons of one
     * group are not next to each other. Which group a button belongs to is not recorded in this
     * class.
     */
    @NonNull
    public final RadioButton radioAfricanAmerican;

    @NonNull
    public final RadioButton radioAspirinNo;

    @NonNull
    public final RadioButton radioAspirinYes;

    @NonNull
    public final RadioButton radioDiabetesNo;

    @NonNull
    public final RadioButton radioDiabetesYes;

    @NonNull
    public final RadioButton radioFemale;

    /**
     * To find which choice is selected, call getCheckedRadioButtonId on a group and compare the
     * result with a button's getId(); RadioGroup returns -1 when nothing in the group is checked.
     */
    @NonNull
    public final RadioGroup radioGroupAspirinTherapy;

    @NonNull
    public final RadioGroup radioGroupDiabetesHistory;

    @NonNull
    public final RadioGroup radioGroupGender;

    @NonNull
    public final RadioGroup radioGroupHypertensionTreatment;

    @NonNull
    public final RadioGroup radioGroupRace;

    @NonNull
    public final RadioGroup radioGroupSmokingHistory;

    @NonNull
    public final RadioGroup radioGroupStatinUsage;

    @NonNull
    public final RadioButton radioHypertensionNo;

    @NonNull
    public final RadioButton radioHypertensionYes;

    @NonNull
    public final RadioButton radioMale;

    @NonNull
    public final RadioButton radioNonAfricanAmerican;

    @NonNull
    public final RadioButton radioOthers;

    @NonNull
    public final RadioButton radioSmokingCurrent;

    @NonNull
    public final RadioButton radioSmokingFormer;

    @NonNull
    public final RadioButton radioSmokingNever;

    @NonNull
    public final RadioButton radioStatinNo;

    @NonNull
    public final RadioButton radioStatinYes;

    /**
     * Bound from R.id.submitButton, the only camel-case ID in this layout; renaming that ID in the
     * layout changes both this field's lookup and the error text bind produces.
     */
    @NonNull
    public final Button submitButton;

    private ActivityAscvdBinding(@NonNull ScrollView rootView, @NonNull EditText answerAge,
            @NonNull EditText answerDiastolicBloodPressure, @NonNull EditText answerHdlCholesterol,
            @NonNull EditText answerLdlCholesterol, @NonNull EditText answerSystolicBloodPressure,
            @NonNull EditText answerTotalCholesterol, @NonNull TextView questionAge,
            @NonNull TextView questionAspirinTherapy, @NonNull TextView questionDiabetesHistory,
            @NonNull TextView questionDiastolicBloodPressure, @NonNull TextView questionGender,
            @NonNull TextView questionHdlCholesterol, @NonNull TextView questionHypertensionTreatment,
            @NonNull TextView questionLdlCholesterol, @NonNull TextView questionRace,
            @NonNull TextView questionSmokingHistory, @NonNull TextView questionStatinUsage,
            @NonNull TextView questionSystolicBloodPressure, @NonNull TextView questionTotalCholesterol,
            @NonNull TextView questiontitle, @NonNull RadioButton radioAfricanAmerican,
            @NonNull RadioButton radioAspirinNo, @NonNull RadioButton radioAspirinYes,
            @NonNull RadioButton radioDiabetesNo, @NonNull RadioButton radioDiabetesYes,
            @NonNull RadioButton radioFemale, @NonNull RadioGroup radioGroupAspirinTherapy,
            @NonNull RadioGroup radioGroupDiabetesHistory, @NonNull RadioGroup radioGroupGender,
            @NonNull RadioGroup radioGroupHypertensionTreatment, @NonNull RadioGroup radioGroupRace,
            @NonNull RadioGroup radioGroupSmokingHistory, @NonNull RadioGroup radioGroupStatinUsage,
            @NonNull RadioButton radioHypertensionNo, @NonNull RadioButton radioHypertensionYes,
            @NonNull RadioButton radioMale, @NonNull RadioButton radioNonAfricanAmerican,
            @NonNull RadioButton radioOthers, @NonNull RadioButton radioSmokingCurrent,
            @NonNull RadioButton radioSmokingFormer, @NonNull RadioButton radioSmokingNever,
            @NonNull RadioButton radioStatinNo, @NonNull RadioButton radioStatinYes,
            @NonNull Button submitButton) {
        // Arguments are matched by position, and many share a type. Swapping two EditText or two
        // RadioButton arguments in the call in bind would still compile, but it would silently
        // give each field the other's view.
        this.rootView = rootView;
        this.answerAge = answerAge;
        this.answerDiastolicBloodPressure = answerDiastolicBloodPressure;
        this.answerHdlCholesterol = answerHdlCholesterol;
        this.answerLdlCholesterol = answerLdlCholesterol;
        this.answerSystolicBloodPressure = answerSystolicBloodPressure;
        this.answerTotalCholesterol = answerTotalCholesterol;
        this.questionAge = questionAge;
        this.questionAspirinTherapy = questionAspirinTherapy;
        this.questionDiabetesHistory = questionDiabetesHistory;
        this.questionDiastolicBloodPressure = questionDiastolicBloodPressure;
        this.questionGender = questionGender;
        this.questionHdlCholesterol = questionHdlCholesterol;
        this.questionHypertensionTreatment = questionHypertensionTreatment;
        this.questionLdlCholesterol = questionLdlCholesterol;
        this.questionRace = questionRace;
        this.questionSmokingHistory = questionSmokingHistory;
        this.questionStatinUsage = questionStatinUsage;
        this.questionSystolicBloodPressure = questionSystolicBloodPressure;
        this.questionTotalCholesterol = questionTotalCholesterol;
        this.questiontitle = questiontitle;
        this.radioAfricanAmerican = radioAfricanAmerican;
        this.radioAspirinNo = radioAspirinNo;
        this.radioAspirinYes = radioAspirinYes;
        this.radioDiabetesNo = radioDiabetesNo;
        this.radioDiabetesYes = radioDiabetesYes;
        this.radioFemale = radioFemale;
        this.radioGroupAspirinTherapy = radioGroupAspirinTherapy;
        this.radioGroupDiabetesHistory = radioGroupDiabetesHistory;
        this.radioGroupGender = radioGroupGender;
        this.radioGroupHypertensionTreatment = radioGroupHypertensionTreatment;
        this.radioGroupRace = radioGroupRace;
        this.radioGroupSmokingHistory = radioGroupSmokingHistory;
        this.radioGroupStatinUsage = radioGroupStatinUsage;
        this.radioHypertensionNo = radioHypertensionNo;
        this.radioHypertensionYes = radioHypertensionYes;
        this.radioMale = radioMale;
        this.radioNonAfricanAmerican = radioNonAfricanAmerican;
        this.radioOthers = radioOthers;
        this.radioSmokingCurrent = radioSmokingCurrent;
        this.radioSmokingFormer = radioSmokingFormer;
        this.radioSmokingNever = radioSmokingNever;
        this.radioStatinNo = radioStatinNo;
        this.radioStatinYes = radioStatinYes;
        this.submitButton = submitButton;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers can use scroll
     * methods without a cast; this is the view to pass to setContentView.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. LayoutInflater then ignores the layout_* attributes on the root
     * element because there is no parent to build layout params from, and the root is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityAscvdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; with a null parent and true, parent.addView
     * throws NullPointerException.
     */
    @NonNull
    public static ActivityAscvdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent only supplies layout params for
        // the root here, and attaching is done separately below so the root can go through bind
        // either way.
        View root = inflater.inflate(R.layout.activity_ascvd, parent, false);
        if (attachToParent) {
            // Happens before bind runs, so if bind then throws for a missing view, the root is
            // already a child of parent.
            parent.addView(root);
        }
        // Both inflate overloads finish here, so bind's check of every required ID applies to
        // freshly inflated layouts as well as to views passed to bind directly.
        return bind(root);
    }

    /**
     * Accepts any view, not only one made by inflate. If a required ID is not found under
     * rootView, bind throws NullPointerException. If every ID is found but rootView is not a
     * ScrollView, the cast in the constructor call throws ClassCastException.
     */
    @NonNull
    public static ActivityAscvdBinding bind(@NonNull View rootView) {
        // Set before every lookup, so once the labeled block is left by a break it still holds the
        // ID that was not found, for the error message.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, so control
        // falls through to the error code below. Lookups stop at the first view not found. For
        // example, if both answer_age and submitButton are missing, only answer_age is reported.
        missingId: {
            // Lookups follow the alphabetical order of the fields, which decides which absent view
            // gets reported when several are missing.
            id = R.id.answer_age;
            // findChildViewById returns the match cast to the declared local type, or null when no
            // view under rootView has this ID.
            EditText answerAge = ViewBindings.findChildViewById(rootView, id);
            // Each null check looks the same: a null result ends the block at once, and no
            // instance is built from a partial set of views.
            if (answerAge == null) {
                break missingId;
            }

            id = R.id.answer_diastolic_blood_pressure;
            EditText answerDiastolicBloodPressure = ViewBindings.findChildViewById(rootView, id);
            if (answerDiastolicBloodPressure == null) {
                break missingId;
            }

            id = R.id.answer_hdl_cholesterol;
            EditText answerHdlCholesterol = ViewBindings.findChildViewById(rootView, id);
            if (answerHdlCholesterol == null) {
                break missingId;
            }

            id = R.id.answer_ldl_cholesterol;
            EditText answerLdlCholesterol = ViewBindings.findChildViewById(rootView, id);
            if (answerLdlCholesterol == null) {
                break missingId;
            }

            id = R.id.answer_systolic_blood_pressure;
            EditText answerSystolicBloodPressure = ViewBindings.findChildViewById(rootView, id);
            if (answerSystolicBloodPressure == null) {
                break missingId;
            }

            id = R.id.answer_total_cholesterol;
            EditText answerTotalCholesterol = ViewBindings.findChildViewById(rootView, id);
            if (answerTotalCholesterol == null) {
                break missingId;
            }

            // The question label lookups start here; they are required just like the input views,
            // so a layout without a label view fails bind as well.
            id = R.id.question_age;
            TextView questionAge = ViewBindings.findChildViewById(rootView, id);
            if (questionAge == null) {
                break missingId;
            }

            id = R.id.question_aspirin_therapy;
            TextView questionAspirinTherapy = ViewBindings.findChildViewById(rootView, id);
            if (questionAspirinTherapy == null) {
                break missingId;
            }

            id = R.id.question_diabetes_history;
            TextView questionDiabetesHistory = ViewBindings.findChildViewById(rootView, id);
            if (questionDiabetesHistory == null) {
                break missingId;
            }

            id = R.id.question_diastolic_blood_pressure;
            TextView questionDiastolicBloodPressure = ViewBindings.findChildViewById(rootView, id);
            if (questionDiastolicBloodPressure == null) {
                break missingId;
            }

            id = R.id.question_gender;
            TextView questionGender = ViewBindings.findChildViewById(rootView, id);
            if (questionGender == null) {
                break missingId;
            }

            id = R.id.question_hdl_cholesterol;
            TextView questionHdlCholesterol = ViewBindings.findChildViewById(rootView, id);
            if (questionHdlCholesterol == null) {
                break missingId;
            }

            id = R.id.question_hypertension_treatment;
            TextView questionHypertensionTreatment = ViewBindings.findChildViewById(rootView, id);
            if (questionHypertensionTreatment == null) {
                break missingId;
            }

            id = R.id.question_ldl_cholesterol;
            TextView questionLdlCholesterol = ViewBindings.findChildViewById(rootView, id);
            if (questionLdlCholesterol == null) {
                break missingId;
            }

            id = R.id.question_race;
            TextView questionRace = ViewBindings.findChildViewById(rootView, id);
            if (questionRace == null) {
                break missingId;
            }

            id = R.id.question_smoking_history;
            TextView questionSmokingHistory = ViewBindings.findChildViewById(rootView, id);
            if (questionSmokingHistory == null) {
                break missingId;
            }

            id = R.id.question_statin_usage;
            TextView questionStatinUsage = ViewBindings.findChildViewById(rootView, id);
            if (questionStatinUsage == null) {
                break missingId;
            }

            id = R.id.question_systolic_blood_pressure;
            TextView questionSystolicBloodPressure = ViewBindings.findChildViewById(rootView, id);
            if (questionSystolicBloodPressure == null) {
                break missingId;
            }

            id = R.id.question_total_cholesterol;
            TextView questionTotalCholesterol = ViewBindings.findChildViewById(rootView, id);
            if (questionTotalCholesterol == null) {
                break missingId;
            }

            id = R.id.questiontitle;
            TextView questiontitle = ViewBindings.findChildViewById(rootView, id);
            if (questiontitle == null) {
                break missingId;
            }

            // The radio lookups follow in the same alphabetical order, with groups and buttons
            // mixed, exactly as in the field list.
            id = R.id.radio_african_american;
            RadioButton radioAfricanAmerican = ViewBindings.findChildViewById(rootView, id);
            if (radioAfricanAmerican == null) {
                break missingId;
            }

            id = R.id.radio_aspirin_no;
            RadioButton radioAspirinNo = ViewBindings.findChildViewById(rootView, id);
            if (radioAspirinNo == null) {
                break missingId;
            }

            id = R.id.radio_aspirin_yes;
            RadioButton radioAspirinYes = ViewBindings.findChildViewById(rootView, id);
            if (radioAspirinYes == null) {
                break missingId;
            }

            id = R.id.radio_diabetes_no;
            RadioButton radioDiabetesNo = ViewBindings.findChildViewById(rootView, id);
            if (radioDiabetesNo == null) {
                break missingId;
            }

            id = R.id.radio_diabetes_yes;
            RadioButton radioDiabetesYes = ViewBindings.findChildViewById(rootView, id);
            if (radioDiabetesYes == null) {
                break missingId;
            }

            id = R.id.radio_female;
            RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
            if (radioFemale == null) {
                break missingId;
            }

            // Groups are required in their own right; finding all of a group's buttons does not
            // replace the group lookup.
            id = R.id.radio_group_aspirin_therapy;
            RadioGroup radioGroupAspirinTherapy = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupAspirinTherapy == null) {
                break missingId;
            }

            id = R.id.radio_group_diabetes_history;
            RadioGroup radioGroupDiabetesHistory = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupDiabetesHistory == null) {
                break missingId;
            }

            id = R.id.radio_group_gender;
            RadioGroup radioGroupGender = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupGender == null) {
                break missingId;
            }

            id = R.id.radio_group_hypertension_treatment;
            RadioGroup radioGroupHypertensionTreatment = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupHypertensionTreatment == null) {
                break missingId;
            }

            id = R.id.radio_group_race;
            RadioGroup radioGroupRace = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupRace == null) {
                break missingId;
            }

            id = R.id.radio_group_smoking_history;
            RadioGroup radioGroupSmokingHistory = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupSmokingHistory == null) {
                break missingId;
            }

            id = R.id.radio_group_statin_usage;
            RadioGroup radioGroupStatinUsage = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupStatinUsage == null) {
                break missingId;
            }

            // Lookups resume with the buttons that sort after the radio_group_ IDs.
            id = R.id.radio_hypertension_no;
            RadioButton radioHypertensionNo = ViewBindings.findChildViewById(rootView, id);
            if (radioHypertensionNo == null) {
                break missingId;
            }

            id = R.id.radio_hypertension_yes;
            RadioButton radioHypertensionYes = ViewBindings.findChildViewById(rootView, id);
            if (radioHypertensionYes == null) {
                break missingId;
            }

            id = R.id.radio_male;
            RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
            if (radioMale == null) {
                break missingId;
            }

            id = R.id.radio_non_african_american;
            RadioButton radioNonAfricanAmerican = ViewBindings.findChildViewById(rootView, id);
            if (radioNonAfricanAmerican == null) {
                break missingId;
            }

            id = R.id.radio_others;
            RadioButton radioOthers = ViewBindings.findChildViewById(rootView, id);
            if (radioOthers == null) {
                break missingId;
            }

            id = R.id.radio_smoking_current;
            RadioButton radioSmokingCurrent = ViewBindings.findChildViewById(rootView, id);
            if (radioSmokingCurrent == null) {
                break missingId;
            }

            id = R.id.radio_smoking_former;
            RadioButton radioSmokingFormer = ViewBindings.findChildViewById(rootView, id);
            if (radioSmokingFormer == null) {
                break missingId;
            }

            id = R.id.radio_smoking_never;
            RadioButton radioSmokingNever = ViewBindings.findChildViewById(rootView, id);
            if (radioSmokingNever == null) {
                break missingId;
            }

            id = R.id.radio_statin_no;
            RadioButton radioStatinNo = ViewBindings.findChildViewById(rootView, id);
            if (radioStatinNo == null) {
                break missingId;
            }

            id = R.id.radio_statin_yes;
            RadioButton radioStatinYes = ViewBindings.findChildViewById(rootView, id);
            if (radioStatinYes == null) {
                break missingId;
            }

            // Last lookup; only when it succeeds is every local known to be non-null.
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order exactly.
            return new ActivityAscvdBinding((ScrollView) rootView, answerAge,
                    answerDiastolicBloodPressure, answerHdlCholesterol, answerLdlCholesterol,
                    answerSystolicBloodPressure, answerTotalCholesterol, questionAge,
                    questionAspirinTherapy, questionDiabetesHistory, questionDiastolicBloodPressure,
                    questionGender, questionHdlCholesterol, questionHypertensionTreatment,
                    questionLdlCholesterol, questionRace, questionSmokingHistory,
                    questionStatinUsage, questionSystolicBloodPressure, questionTotalCholesterol,
                    questiontitle, radioAfricanAmerican, radioAspirinNo, radioAspirinYes,
                    radioDiabetesNo, radioDiabetesYes, radioFemale, radioGroupAspirinTherapy,
                    radioGroupDiabetesHistory, radioGroupGender, radioGroupHypertensionTreatment,
                    radioGroupRace, radioGroupSmokingHistory, radioGroupStatinUsage,
                    radioHypertensionNo, radioHypertensionYes, radioMale, radioNonAfricanAmerican,
                    radioOthers, radioSmokingCurrent, radioSmokingFormer, radioSmokingNever,
                    radioStatinNo, radioStatinYes, submitButton);
        }
        // getResourceName gives the full name, for example
        // com.quatatia.healthscreen:id/answer_age, so the message reads "Missing required view
        // with ID: com.quatatia.healthscreen:id/answer_age". An ID unknown to these resources
        // makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException that carries the missing view's resource name, so a mismatch
        // between the layout file and this class shows up when bind is called, not later as a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
