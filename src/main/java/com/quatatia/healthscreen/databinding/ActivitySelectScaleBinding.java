/*
 * Wraps the activity_select_scale layout so callers reach its scale list, back label and web view
 * as typed fields. Both inflate methods build the layout and pass its root to bind. bind finds
 * each required child by ID before it calls the private constructor, so every instance holds all
 * three views.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatia.healthscreen.R;

public final class ActivitySelectScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerScales;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final WebView webView;

  private ActivitySelectScaleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerScales, @NonNull TextView tvBack, @NonNull WebView webView) {
    this.rootView = rootView;
    this.recyclerScales = recyclerScales;
    this.tvBack = tvBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the root by hand below, so bind always receives the layout's own root;
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_select_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectScaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block while id still holds the last ID tried, so if
    // recyclerScales is found but tv_back is not, the error names tv_back.
    missingId: {
      id = R.id.recyclerScales;
      RecyclerView recyclerScales = ViewBindings.findChildViewById(rootView, id);
      if (recyclerScales == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySelectScaleBinding((LinearLayout) rootView, recyclerScales, tvBack,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
