/*
 * Binds the staticselectscales layout: a LinearLayout root holding seven buttons, a back TextView
 * and a WebView, each exposed as a final field. inflate builds the view tree and hands it to bind.
 * bind looks up every child by id in a fixed order and builds the binding only when all of them
 * are found. Otherwise it throws, naming the resource of the first missing id.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatia.healthscreen.R;

public final class StaticselectscalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bmiScale;

  @NonNull
  public final Button btnAscvd;

  @NonNull
  public final Button btnEdema;

  @NonNull
  public final Button btnGerd;

  @NonNull
  public final Button btnTNSS;

  @NonNull
  public final Button btnVpss;

  @NonNull
  public final Button btndryeye;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private StaticselectscalesBinding(@NonNull LinearLayout rootView, @NonNull Button bmiScale,
      @NonNull Button btnAscvd, @NonNull Button btnEdema, @NonNull Button btnGerd,
      @NonNull Button btnTNSS, @NonNull Button btnVpss, @NonNull Button btndryeye,
      @NonNull TextView tvBack, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bmiScale = bmiScale;
    this.btnAscvd = btnAscvd;
    this.btnEdema = btnEdema;
    this.btnGerd = btnGerd;
    this.btnTNSS = btnTNSS;
    this.btnVpss = btnVpss;
    this.btndryeye = btndryeye;
    this.tvBack = tvBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticselectscalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the view stands alone until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticselectscalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the root afterwards, so the parent still supplies layout params during
    // inflation.
    View root = inflater.inflate(R.layout.staticselectscales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticselectscalesBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    // The labeled block gives a single exit: each break skips the constructor call and falls
    // through to the error path after the block.
    missingId: {
      // Lookups run in field order, so if both btnAscvd and btnGerd are missing, the exception
      // names btnAscvd.
      id = R.id.bmiScale;
      Button bmiScale = ViewBindings.findChildViewById(rootView, id);
      if (bmiScale == null) {
        break missingId;
      }

      id = R.id.btnAscvd;
      Button btnAscvd = ViewBindings.findChildViewById(rootView, id);
      if (btnAscvd == null) {
        break missingId;
      }

      id = R.id.btnEdema;
      Button btnEdema = ViewBindings.findChildViewById(rootView, id);
      if (btnEdema == null) {
        break missingId;
      }

      id = R.id.btnGerd;
      Button btnGerd = ViewBindings.findChildViewById(rootView, id);
      if (btnGerd == null) {
        break missingId;
      }

      id = R.id.btnTNSS;
      Button btnTNSS = ViewBindings.findChildViewById(rootView, id);
      if (btnTNSS == null) {
        break missingId;
      }

      id = R.id.btnVpss;
      Button btnVpss = ViewBindings.findChildViewById(rootView, id);
      if (btnVpss == null) {
        break missingId;
      }

      id = R.id.btndryeye;
      Button btndryeye = ViewBindings.findChildViewById(rootView, id);
      if (btndryeye == null) {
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

      // Reached only when all nine lookups succeeded; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new StaticselectscalesBinding((LinearLayout) rootView, bmiScale, btnAscvd, btnEdema,
          btnGerd, btnTNSS, btnVpss, btndryeye, tvBack, webView);
    }
    // getResourceName turns the int id into its package:type/name form, for example
    // com.quatatia.healthscreen:id/tv_back, so the message names the view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
