/*
 * Holds typed references to the six views of the tint detail item layout and one bindable
 * CarouselItems value, item. The concrete subclass implements setItem, and getItem returns the
 * stored value. Static inflate and bind overloads create or attach a binding for
 * R.layout.layout_tint_detail_item, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsalio.app.corePlatform.customViews.imageview.SquareImageView;
import com.belsalio.app.domain.model.dataModel.home.CarouselItems;
import com.norrito.android.R;

public abstract class LayoutTintDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final SquareImageView ivTintImage;

  @NonNull
  public final AppCompatTextView tvTintFeedDescription;

  @NonNull
  public final AppCompatTextView tvUserId;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Nullable, and protected so that only subclasses assign it. getItem returns it whether or not
   * it has been applied to the views yet.
   */
  @Bindable
  protected CarouselItems mItem;

  /**
   * tvTintFeedDescription, tvUserId and tvUserName share the type AppCompatTextView, so a call
   * that passes them out of order still compiles. Keep this order in the subclass.
   */
  protected LayoutTintDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, CardView cvImage, SquareImageView ivTintImage,
      AppCompatTextView tvTintFeedDescription, AppCompatTextView tvUserId,
      AppCompatTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.cvImage = cvImage;
    this.ivTintImage = ivTintImage;
    this.tvTintFeedDescription = tvTintFeedDescription;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  /**
   * Abstract so the subclass can pair storing the value with its own rebind bookkeeping.
   */
  public abstract void setItem(@Nullable CarouselItems item);

  @Nullable
  public CarouselItems getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutTintDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. A null root gives an unattached view whatever
    // attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTintDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTintDetailItemBinding>inflateInternal(inflater, R.layout.layout_tint_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTintDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTintDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is always detached, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<LayoutTintDetailItemBinding>inflateInternal(inflater, R.layout.layout_tint_detail_item, null, false, component);
  }

  public static LayoutTintDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTintDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the view should be the root of this
    // layout.
    return (LayoutTintDetailItemBinding)bind(component, view, R.layout.layout_tint_detail_item);
  }
}
