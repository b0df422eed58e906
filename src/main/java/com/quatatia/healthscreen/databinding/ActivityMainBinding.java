/*
 * Binds the three views of the activity_main layout, a text input, a button and a text view under
 * a LinearLayout root, to typed final fields. inflate leads to bind. bind looks each view up by ID
 * and constructs the binding, or throws NullPointerException naming the first missing one.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatia.healthscreen.R;

/**
 * A view binding class for the R.layout.activity_main layout file.
 * You can use this class to access views without casting or using findViewById() directly.
 *
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * bind casts the received root to LinearLayout after the three lookups succeed, so any other
   * root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edTxt;

  @NonNull
  public final Button print;

  @NonNull
  public final TextView usbDevice;

  /**
   * Private, so a binding exists only once bind has found all three views.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull EditText edTxt,
      @NonNull Button print, @NonNull TextView usbDevice) {
    this.rootView = rootView;
    this.edTxt = edTxt;
    this.print = print;
    this.usbDevice = usbDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order is ed_txt, print, usbDevice. If both print and usbDevice are absent, the
    // message names print, because the block is left at the first miss.
    missingId: {
      id = R.id.ed_txt;
      EditText edTxt = ViewBindings.findChildViewById(rootView, id);
      if (edTxt == null) {
        break missingId;
      }

      id = R.id.print;
      Button print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.usbDevice;
      TextView usbDevice = ViewBindings.findChildViewById(rootView, id);
      if (usbDevice == null) {
        break missingId;
      }

      // Reached only when none of the three lookups returned null.
      return new ActivityMainBinding((LinearLayout) rootView, edTxt, print, usbDevice);
    }
    // id still holds the ID whose lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
