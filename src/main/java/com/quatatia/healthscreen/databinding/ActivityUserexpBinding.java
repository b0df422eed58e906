/*
 * Binds the activity_userexp layout, a LinearLayout root holding the btnAddUser button and the
 * recyclerViewUsers list. inflate produces the layout and passes it to bind, which looks up
 * btnAddUser and then recyclerViewUsers and fails with the first missing ID.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatatia.healthscreen.R;

public final class ActivityUserexpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddUser;

  @NonNull
  public final RecyclerView recyclerViewUsers;

  private ActivityUserexpBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddUser,
      @NonNull RecyclerView recyclerViewUsers) {
    this.rootView = rootView;
    this.btnAddUser = btnAddUser;
    this.recyclerViewUsers = recyclerViewUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserexpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container until one is
    // added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserexpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false here and adds the root itself below, which keeps bind on the layout's root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_userexp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserexpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnAddUser;
      Button btnAddUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUser == null) {
        break missingId;
      }

      id = R.id.recyclerViewUsers;
      RecyclerView recyclerViewUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUsers == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityUserexpBinding((LinearLayout) rootView, btnAddUser, recyclerViewUsers);
    }
    // id is the ID of the lookup that returned null, which is btnAddUser if both views are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
