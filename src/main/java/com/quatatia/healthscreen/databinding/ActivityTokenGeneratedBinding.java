/*
 * Gives typed access to the two text views of the activity_token_generated layout, whose root is a
 * LinearLayout. inflate builds the layout and hands its root to bind, which finds tv_tokeninfo and
 * then tv_tokeno and builds an instance only when both exist.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatia.healthscreen.R;

public final class ActivityTokenGeneratedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTokeninfo;

  @NonNull
  public final TextView tvTokeno;

  private ActivityTokenGeneratedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTokeninfo, @NonNull TextView tvTokeno) {
    this.rootView = rootView;
    this.tvTokeninfo = tvTokeninfo;
    this.tvTokeno = tvTokeno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokenGeneratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokenGeneratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand afterwards, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_token_generated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokenGeneratedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run tv_tokeninfo first; if both views are missing, the error names tv_tokeninfo
    // because the block is left at the first failure.
    missingId: {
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

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityTokenGeneratedBinding((LinearLayout) rootView, tvTokeninfo, tvTokeno);
    }
    // Builds the message from the resource name of the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
