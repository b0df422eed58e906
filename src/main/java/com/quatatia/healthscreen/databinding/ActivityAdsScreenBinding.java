/*
 * Binds the activity_ads_screen layout to typed fields, one per required child view. inflate
 * inflates the layout and passes its root to bind. bind looks up each of eleven views by id and
 * throws a NullPointerException naming the first one it cannot find. The root must be a
 * RelativeLayout because bind casts it. All fields are final and set only through the private
 * constructor, so an instance exists only when every view was found.
 */
package com.quatatia.healthscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.quatatia.healthscreen.R;

/**
 * rootView stays private and is reached through getRoot; the other fields are public for direct
 * access to each child view.
 */
public final class ActivityAdsScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGenerateToken;

  @NonNull
  public final Button btnRiskCalculator;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llBottomcard;

  @NonNull
  public final LinearLayout mainCard;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlDialoglayout;

  @NonNull
  public final RelativeLayout rlMainlayout;

  @NonNull
  public final ViewPager2 specialityCarouselView;

  /**
   * Private, so bind is the only way to obtain an instance, and that only after all lookups
   * succeed.
   */
  private ActivityAdsScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGenerateToken, @NonNull Button btnRiskCalculator,
      @NonNull ProgressBar circularProgressBar, @NonNull ImageView imageView,
      @NonNull LinearLayout llBottomcard, @NonNull LinearLayout mainCard,
      @NonNull PlayerView playerView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlDialoglayout, @NonNull RelativeLayout rlMainlayout,
      @NonNull ViewPager2 specialityCarouselView) {
    this.rootView = rootView;
    this.btnGenerateToken = btnGenerateToken;
    this.btnRiskCalculator = btnRiskCalculator;
    this.circularProgressBar = circularProgressBar;
    this.imageView = imageView;
    this.llBottomcard = llBottomcard;
    this.mainCard = mainCard;
    this.playerView = playerView;
    this.recyclerView = recyclerView;
    this.rlDialoglayout = rlDialoglayout;
    this.rlMainlayout = rlMainlayout;
    this.specialityCarouselView = specialityCarouselView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because with true inflate would return the parent rather than
    // the layout root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_ads_screen, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdsScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The checks run in field order. If both imageView and recyclerView were absent, only
    // imageView is reported, since the block exits at the first failed lookup.
    missingId: {
      id = R.id.btnGenerateToken;
      // The lookup returns null rather than throwing when no matching view exists, which is what
      // drives each break below.
      Button btnGenerateToken = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateToken == null) {
        break missingId;
      }

      id = R.id.btnRiskCalculator;
      Button btnRiskCalculator = ViewBindings.findChildViewById(rootView, id);
      if (btnRiskCalculator == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Layout ids use underscores (ll_bottomcard, main_card, rl_dialoglayout) while fields are
      // camelCase; each R.id constant must match the id in the XML.
      id = R.id.ll_bottomcard;
      LinearLayout llBottomcard = ViewBindings.findChildViewById(rootView, id);
      if (llBottomcard == null) {
        break missingId;
      }

      id = R.id.main_card;
      LinearLayout mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_dialoglayout;
      RelativeLayout rlDialoglayout = ViewBindings.findChildViewById(rootView, id);
      if (rlDialoglayout == null) {
        break missingId;
      }

      id = R.id.rl_mainlayout;
      RelativeLayout rlMainlayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMainlayout == null) {
        break missingId;
      }

      id = R.id.speciality_carouselView;
      ViewPager2 specialityCarouselView = ViewBindings.findChildViewById(rootView, id);
      if (specialityCarouselView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws a ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityAdsScreenBinding((RelativeLayout) rootView, btnGenerateToken,
          btnRiskCalculator, circularProgressBar, imageView, llBottomcard, mainCard, playerView,
          recyclerView, rlDialoglayout, rlMainlayout, specialityCarouselView);
    }
    // getResourceName turns the numeric id into its full name for the message, for example
    // com.quatatia.healthscreen:id/main_card.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
