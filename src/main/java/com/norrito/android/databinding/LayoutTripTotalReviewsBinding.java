/*
 * Declares the review summary binding: four public view fields for the star image, the total count
 * and the two links, a bindable trip detail slot, and static factories for
 * R.layout.layout_trip_total_reviews. The overloads without a component pass the default
 * component, and the component overloads hand the layout id to ViewDataBinding. The concrete
 * subclass implements setTripDetail and binds only the rating, so the four views exposed here are
 * left for callers to fill.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsalio.app.domain.model.dataModel.tripadviser.TripAdviserDetail;
import com.norrito.android.R;

/**
 * Binding for layout_trip_total_reviews: the TripAdvisor header (rating, star image, review
 * count and the read/write review links), driven by a tripDetail variable.
 */
public abstract class LayoutTripTotalReviewsBinding extends ViewDataBinding {
  /**
   * This field and the three below come from views found by id. No binding expression writes to
   * them.
   */
  @NonNull
  public final ImageView ivTotalReviewStar;

  @NonNull
  public final TextView tvReviewReadReviews;

  @NonNull
  public final TextView tvReviewWriteAReview;

  @NonNull
  public final TextView tvTotalReviews;

  /**
   * Holds the last value given to setTripDetail, null until one is set.
   */
  @Bindable
  protected TripAdviserDetail mTripDetail;

  /**
   * Each view argument is stored in the field of the same name. The implementation passes them in
   * this parameter order, which differs from their index order.
   */
  protected LayoutTripTotalReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTotalReviewStar, TextView tvReviewReadReviews, TextView tvReviewWriteAReview, TextView tvTotalReviews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTotalReviewStar = ivTotalReviewStar;
    this.tvReviewReadReviews = tvReviewReadReviews;
    this.tvReviewWriteAReview = tvReviewWriteAReview;
    this.tvTotalReviews = tvTotalReviews;
  }

  /**
   * The implementation stores the detail, marks it dirty and schedules a rebind. Only the rating
   * text changes on the next pass.
   */
  public abstract void setTripDetail(@Nullable TripAdviserDetail tripDetail);

  @Nullable
  public TripAdviserDetail getTripDetail() {
    return mTripDetail;
  }

  @NonNull
  public static LayoutTripTotalReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params for the inflated header.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTripTotalReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTripTotalReviewsBinding>inflateInternal(inflater, R.layout.layout_trip_total_reviews, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTripTotalReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the header without a parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTripTotalReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTripTotalReviewsBinding>inflateInternal(inflater, R.layout.layout_trip_total_reviews, null, false, component);
  }

  public static LayoutTripTotalReviewsBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_trip_total_reviews tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTripTotalReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the subclass that matches this layout id.
    return (LayoutTripTotalReviewsBinding)bind(component, view, R.layout.layout_trip_total_reviews);
  }
}
