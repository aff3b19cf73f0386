/*
 * Holds typed references to the six views of the trip reviews item layout and one bindable
 * TripReview value, review. The concrete subclass implements setReview, and getReview returns the
 * stored value. Static inflate and bind overloads create or attach a binding for
 * R.layout.layout_trip_reviews_item, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsalio.app.domain.model.dataModel.tripadviser.TripReview;
import com.norrito.android.R;

public abstract class LayoutTripReviewsItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consParent;

  @NonNull
  public final AppCompatImageView ivReviewStar;

  @NonNull
  public final AppCompatTextView tvReviewDate;

  @NonNull
  public final AppCompatTextView tvReviewDescription;

  @NonNull
  public final AppCompatTextView tvReviewReadMore;

  @NonNull
  public final AppCompatTextView tvReviewTitle;

  /**
   * May be null. Only subclasses assign it, and getReview returns it as it is.
   */
  @Bindable
  protected TripReview mReview;

  /**
   * The four text views share the type AppCompatTextView, so passing them out of order still
   * compiles but wires the wrong views. Keep this order.
   */
  protected LayoutTripReviewsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout consParent, AppCompatImageView ivReviewStar,
      AppCompatTextView tvReviewDate, AppCompatTextView tvReviewDescription,
      AppCompatTextView tvReviewReadMore, AppCompatTextView tvReviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consParent = consParent;
    this.ivReviewStar = ivReviewStar;
    this.tvReviewDate = tvReviewDate;
    this.tvReviewDescription = tvReviewDescription;
    this.tvReviewReadMore = tvReviewReadMore;
    this.tvReviewTitle = tvReviewTitle;
  }

  /**
   * Abstract so the subclass decides how a new review reaches the views.
   */
  public abstract void setReview(@Nullable TripReview review);

  @Nullable
  public TripReview getReview() {
    return mReview;
  }

  @NonNull
  public static LayoutTripReviewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params for the inflated root. With attachToRoot set to true,
    // the view is also added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTripReviewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTripReviewsItemBinding>inflateInternal(inflater, R.layout.layout_trip_reviews_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTripReviewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTripReviewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so no parent layout params are applied and the view is
    // returned detached.
    return ViewDataBinding.<LayoutTripReviewsItemBinding>inflateInternal(inflater, R.layout.layout_trip_reviews_item, null, false, component);
  }

  public static LayoutTripReviewsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTripReviewsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class behind the cast, so the view should be the root of
    // this layout.
    return (LayoutTripReviewsItemBinding)bind(component, view, R.layout.layout_trip_reviews_item);
  }
}
