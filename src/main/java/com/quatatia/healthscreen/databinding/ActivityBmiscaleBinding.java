/*
 * Binds the BMI screen layout: inflate builds R.layout.activity_bmiscale, optionally adds it to a
 * parent, and passes it to bind. bind looks up the calculate button, the age, height and weight
 * inputs, the gender spinner and two text views under the root. It builds an instance only if
 * every one is found, and otherwise throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatia.healthscreen.R;

/**
 * Generated view binding class for {@code activity_bmiscale.xml}.
 */
public final class ActivityBmiscaleBinding implements ViewBinding {
    /**
     * Same object bind receives, cast to ScrollView; returned by getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnCalculateBMI;

    @NonNull
    public final EditText etAge;

    @NonNull
    public final EditText etHeight;

    @NonNull
    public final EditText etWeight;

    /**
     * Only the Spinner view is held; its adapter and the selected gender are set and read
     * elsewhere.
     */
    @NonNull
    public final Spinner spGender;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private and called only from bind after every lookup has succeeded; several arguments share
     * the EditText or TextView type, so their order must stay aligned with the call in bind.
     */
    private ActivityBmiscaleBinding(@NonNull ScrollView rootView, @NonNull Button btnCalculateBMI,
            @NonNull EditText etAge, @NonNull EditText etHeight, @NonNull EditText etWeight,
            @NonNull Spinner spGender, @NonNull TextView tvBack, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCalculateBMI = btnCalculateBMI;
        this.etAge = etAge;
        this.etHeight = etHeight;
        this.etWeight = etWeight;
        this.spGender = spGender;
        this.tvBack = tvBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * No parent: layout_* attributes on the root are ignored and nothing is attached.
     */
    @NonNull
    public static ActivityBmiscaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, or addView throws NullPointerException.
     */
    @NonNull
    public static ActivityBmiscaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bmiscale, parent, false);
        // Attaching happens before bind, so a layout missing a view is already added to parent
        // when bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBmiscaleBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order and the first one that fails ends the block; id still holds
        // that view's ID for the message below.
        missingId: {
            id = R.id.btnCalculateBMI;
            Button btnCalculateBMI = ViewBindings.findChildViewById(rootView, id);
            if (btnCalculateBMI == null) {
                break missingId;
            }

            id = R.id.et_age;
            EditText etAge = ViewBindings.findChildViewById(rootView, id);
            if (etAge == null) {
                break missingId;
            }

            id = R.id.et_height;
            EditText etHeight = ViewBindings.findChildViewById(rootView, id);
            if (etHeight == null) {
                break missingId;
            }

            id = R.id.et_weight;
            EditText etWeight = ViewBindings.findChildViewById(rootView, id);
            if (etWeight == null) {
                break missingId;
            }

            id = R.id.sp_gender;
            Spinner spGender = ViewBindings.findChildViewById(rootView, id);
            if (spGender == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // If rootView is not a ScrollView, this cast throws ClassCastException, and only after
            // all seven lookups have passed.
            return new ActivityBmiscaleBinding((ScrollView) rootView, btnCalculateBMI, etAge,
                    etHeight, etWeight, spGender, tvBack, tvTitle);
        }
        // Example message: "Missing required view with ID: com.quatatia.healthscreen:id/et_age".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
