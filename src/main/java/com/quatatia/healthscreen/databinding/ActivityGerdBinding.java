/*
 * Binds the views of the activity_gerd layout to typed final fields so callers can reach them
 * without lookups or casts. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * fetches thirty-two views by ID in a fixed order. It then hands them, with the root cast to
 * ScrollView, to the private constructor, which only stores them. A built binding holds no other
 * state, and getRoot returns the stored root.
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

/**
 * A view binding class for the R.layout.activity_gerd layout file.
 * You can use this class to access views without casting or using findViewById() directly.
 *
 */
public final class ActivityGerdBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. bind casts the view it receives to ScrollView only after every
   * lookup has succeeded, so a layout whose root has another type fails at that point with a
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Twenty-four answer buttons follow, four for each question number, named qN plus OptionM for M
   * from 0 to 3. Each is filled from the view with the matching underscored ID, for example
   * q1Option0 from R.id.q1_option0.
   */
  @NonNull
  public final RadioButton q1Option0;

  @NonNull
  public final RadioButton q1Option1;

  @NonNull
  public final RadioButton q1Option2;

  @NonNull
  public final RadioButton q1Option3;

  /**
   * Question 2 buttons, bound from R.id.q2_option0 through R.id.q2_option3 in that order.
   */
  @NonNull
  public final RadioButton q2Option0;

  @NonNull
  public final RadioButton q2Option1;

  @NonNull
  public final RadioButton q2Option2;

  @NonNull
  public final RadioButton q2Option3;

  @NonNull
  public final RadioButton q3Option0;

  @NonNull
  public final RadioButton q3Option1;

  @NonNull
  public final RadioButton q3Option2;

  @NonNull
  public final RadioButton q3Option3;

  /**
   * Question 4 buttons, bound from R.id.q4_option0 through R.id.q4_option3.
   */
  @NonNull
  public final RadioButton q4Option0;

  @NonNull
  public final RadioButton q4Option1;

  @NonNull
  public final RadioButton q4Option2;

  @NonNull
  public final RadioButton q4Option3;

  @NonNull
  public final RadioButton q5Option0;

  @NonNull
  public final RadioButton q5Option1;

  @NonNull
  public final RadioButton q5Option2;

  @NonNull
  public final RadioButton q5Option3;

  @NonNull
  public final RadioButton q6Option0;

  @NonNull
  public final RadioButton q6Option1;

  @NonNull
  public final RadioButton q6Option2;

  @NonNull
  public final RadioButton q6Option3;

  /**
   * Six groups, one per question number, bound from R.id.question1Group through
   * R.id.question6Group. The group IDs are camel case while the option IDs use underscores, so a
   * renamed ID in the layout must keep the exact form that bind looks up.
   */
  @NonNull
  public final RadioGroup question1Group;

  @NonNull
  public final RadioGroup question2Group;

  @NonNull
  public final RadioGroup question3Group;

  @NonNull
  public final RadioGroup question4Group;

  @NonNull
  public final RadioGroup question5Group;

  @NonNull
  public final RadioGroup question6Group;

  /**
   * Bound from R.id.questiontitle; the lowercase t in the field name mirrors the ID exactly as it
   * is written.
   */
  @NonNull
  public final TextView questiontitle;

  /**
   * Bound from R.id.submitButton; this class attaches no listener to it and only stores the
   * reference.
   */
  @NonNull
  public final Button submitButton;

  /**
   * Private, so instances come only through bind, which has already checked each argument against
   * null. The parameter order matches the order of the lookups in bind.
   */
  private ActivityGerdBinding(@NonNull ScrollView rootView, @NonNull RadioButton q1Option0,
      @NonNull RadioButton q1Option1, @NonNull RadioButton q1Option2,
      @NonNull RadioButton q1Option3, @NonNull RadioButton q2Option0,
      @NonNull RadioButton q2Option1, @NonNull RadioButton q2Option2,
      @NonNull RadioButton q2Option3, @NonNull RadioButton q3Option0,
      @NonNull RadioButton q3Option1, @NonNull RadioButton q3Option2,
      @NonNull RadioButton q3Option3, @NonNull RadioButton q4Option0,
      @NonNull RadioButton q4Option1, @NonNull RadioButton q4Option2,
      @NonNull RadioButton q4Option3, @NonNull RadioButton q5Option0,
      @NonNull RadioButton q5Option1, @NonNull RadioButton q5Option2,
      @NonNull RadioButton q5Option3, @NonNull RadioButton q6Option0,
      @NonNull RadioButton q6Option1, @NonNull RadioButton q6Option2,
      @NonNull RadioButton q6Option3, @NonNull RadioGroup question1Group,
      @NonNull RadioGroup question2Group, @NonNull RadioGroup question3Group,
      @NonNull RadioGroup question4Group, @NonNull RadioGroup question5Group,
      @NonNull RadioGroup question6Group, @NonNull TextView questiontitle,
      @NonNull Button submitButton) {
    // Plain stores with no checks. Because the fields are final, a binding keeps pointing at the
    // same view objects for its whole life.
    this.rootView = rootView;
    this.q1Option0 = q1Option0;
    this.q1Option1 = q1Option1;
    this.q1Option2 = q1Option2;
    this.q1Option3 = q1Option3;
    this.q2Option0 = q2Option0;
    this.q2Option1 = q2Option1;
    this.q2Option2 = q2Option2;
    this.q2Option3 = q2Option3;
    this.q3Option0 = q3Option0;
    this.q3Option1 = q3Option1;
    this.q3Option2 = q3Option2;
    this.q3Option3 = q3Option3;
    this.q4Option0 = q4Option0;
    this.q4Option1 = q4Option1;
    this.q4Option2 = q4Option2;
    this.q4Option3 = q4Option3;
    this.q5Option0 = q5Option0;
    this.q5Option1 = q5Option1;
    this.q5Option2 = q5Option2;
    this.q5Option3 = q5Option3;
    this.q6Option0 = q6Option0;
    this.q6Option1 = q6Option1;
    this.q6Option2 = q6Option2;
    this.q6Option3 = q6Option3;
    this.question1Group = question1Group;
    this.question2Group = question2Group;
    this.question3Group = question3Group;
    this.question4Group = question4Group;
    this.question5Group = question5Group;
    this.question6Group = question6Group;
    this.questiontitle = questiontitle;
    this.submitButton = submitButton;
  }

  /**
   * Returns the ScrollView that bind received, typed as ScrollView through a covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching. LayoutInflater then has no parent to build layout
   * parameters from, so the root's own layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityGerdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may only be true with a non-null parent, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ActivityGerdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand afterwards. This way LayoutInflater returns the
    // layout's own root rather than the parent, which bind needs both for the child lookups and
    // for the ScrollView cast. The parent is still passed so that its layout parameters apply to
    // the root.
    View root = inflater.inflate(R.layout.activity_gerd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and the missing-view check live in bind, so both inflate routes fail the same
    // way on an incomplete layout.
    return bind(root);
  }

  /**
   * The given root must contain all thirty-two IDs. The method returns a new binding, or throws
   * NullPointerException naming the first ID in lookup order that is absent.
   */
  @NonNull
  public static ActivityGerdBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump with break missingId straight past the return
    // to the throw below. id keeps the last ID tried, which is the missing one.
    missingId: {
      // Example: if R.id.q1_option0 is found but R.id.q1_option1 is not, id is left at
      // R.id.q1_option1 when the block exits, and the message carries that resource's name.
      id = R.id.q1_option0;
      RadioButton q1Option0 = ViewBindings.findChildViewById(rootView, id);
      if (q1Option0 == null) {
        break missingId;
      }

      id = R.id.q1_option1;
      RadioButton q1Option1 = ViewBindings.findChildViewById(rootView, id);
      if (q1Option1 == null) {
        break missingId;
      }

      id = R.id.q1_option2;
      RadioButton q1Option2 = ViewBindings.findChildViewById(rootView, id);
      if (q1Option2 == null) {
        break missingId;
      }

      id = R.id.q1_option3;
      RadioButton q1Option3 = ViewBindings.findChildViewById(rootView, id);
      if (q1Option3 == null) {
        break missingId;
      }

      id = R.id.q2_option0;
      RadioButton q2Option0 = ViewBindings.findChildViewById(rootView, id);
      if (q2Option0 == null) {
        break missingId;
      }

      id = R.id.q2_option1;
      RadioButton q2Option1 = ViewBindings.findChildViewById(rootView, id);
      if (q2Option1 == null) {
        break missingId;
      }

      id = R.id.q2_option2;
      RadioButton q2Option2 = ViewBindings.findChildViewById(rootView, id);
      if (q2Option2 == null) {
        break missingId;
      }

      id = R.id.q2_option3;
      RadioButton q2Option3 = ViewBindings.findChildViewById(rootView, id);
      if (q2Option3 == null) {
        break missingId;
      }

      id = R.id.q3_option0;
      RadioButton q3Option0 = ViewBindings.findChildViewById(rootView, id);
      if (q3Option0 == null) {
        break missingId;
      }

      id = R.id.q3_option1;
      RadioButton q3Option1 = ViewBindings.findChildViewById(rootView, id);
      if (q3Option1 == null) {
        break missingId;
      }

      id = R.id.q3_option2;
      RadioButton q3Option2 = ViewBindings.findChildViewById(rootView, id);
      if (q3Option2 == null) {
        break missingId;
      }

      id = R.id.q3_option3;
      RadioButton q3Option3 = ViewBindings.findChildViewById(rootView, id);
      if (q3Option3 == null) {
        break missingId;
      }

      id = R.id.q4_option0;
      RadioButton q4Option0 = ViewBindings.findChildViewById(rootView, id);
      if (q4Option0 == null) {
        break missingId;
      }

      id = R.id.q4_option1;
      RadioButton q4Option1 = ViewBindings.findChildViewById(rootView, id);
      if (q4Option1 == null) {
        break missingId;
      }

      id = R.id.q4_option2;
      RadioButton q4Option2 = ViewBindings.findChildViewById(rootView, id);
      if (q4Option2 == null) {
        break missingId;
      }

      id = R.id.q4_option3;
      RadioButton q4Option3 = ViewBindings.findChildViewById(rootView, id);
      if (q4Option3 == null) {
        break missingId;
      }

      id = R.id.q5_option0;
      RadioButton q5Option0 = ViewBindings.findChildViewById(rootView, id);
      if (q5Option0 == null) {
        break missingId;
      }

      id = R.id.q5_option1;
      RadioButton q5Option1 = ViewBindings.findChildViewById(rootView, id);
      if (q5Option1 == null) {
        break missingId;
      }

      id = R.id.q5_option2;
      RadioButton q5Option2 = ViewBindings.findChildViewById(rootView, id);
      if (q5Option2 == null) {
        break missingId;
      }

      id = R.id.q5_option3;
      RadioButton q5Option3 = ViewBindings.findChildViewById(rootView, id);
      if (q5Option3 == null) {
        break missingId;
      }

      id = R.id.q6_option0;
      RadioButton q6Option0 = ViewBindings.findChildViewById(rootView, id);
      if (q6Option0 == null) {
        break missingId;
      }

      id = R.id.q6_option1;
      RadioButton q6Option1 = ViewBindings.findChildViewById(rootView, id);
      if (q6Option1 == null) {
        break missingId;
      }

      id = R.id.q6_option2;
      RadioButton q6Option2 = ViewBindings.findChildViewById(rootView, id);
      if (q6Option2 == null) {
        break missingId;
      }

      id = R.id.q6_option3;
      RadioButton q6Option3 = ViewBindings.findChildViewById(rootView, id);
      if (q6Option3 == null) {
        break missingId;
      }

      // Groups are looked up only after all twenty-four option buttons. A layout missing both a
      // button and a group therefore reports the button.
      id = R.id.question1Group;
      RadioGroup question1Group = ViewBindings.findChildViewById(rootView, id);
      if (question1Group == null) {
        break missingId;
      }

      id = R.id.question2Group;
      RadioGroup question2Group = ViewBindings.findChildViewById(rootView, id);
      if (question2Group == null) {
        break missingId;
      }

      id = R.id.question3Group;
      RadioGroup question3Group = ViewBindings.findChildViewById(rootView, id);
      if (question3Group == null) {
        break missingId;
      }

      id = R.id.question4Group;
      RadioGroup question4Group = ViewBindings.findChildViewById(rootView, id);
      if (question4Group == null) {
        break missingId;
      }

      id = R.id.question5Group;
      RadioGroup question5Group = ViewBindings.findChildViewById(rootView, id);
      if (question5Group == null) {
        break missingId;
      }

      id = R.id.question6Group;
      RadioGroup question6Group = ViewBindings.findChildViewById(rootView, id);
      if (question6Group == null) {
        break missingId;
      }

      id = R.id.questiontitle;
      TextView questiontitle = ViewBindings.findChildViewById(rootView, id);
      if (questiontitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means none of the thirty-two lookups returned null.
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, because several
      // neighbouring parameters share a type and a swap would still compile.
      return new ActivityGerdBinding((ScrollView) rootView, q1Option0, q1Option1, q1Option2,
          q1Option3, q2Option0, q2Option1, q2Option2, q2Option3, q3Option0, q3Option1, q3Option2,
          q3Option3, q4Option0, q4Option1, q4Option2, q4Option3, q5Option0, q5Option1, q5Option2,
          q5Option3, q6Option0, q6Option1, q6Option2, q6Option3, question1Group, question2Group,
          question3Group, question4Group, question5Group, question6Group, questiontitle,
          submitButton);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
