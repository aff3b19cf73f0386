/*
 * Declares the views and the bindable CarouselItems variable for the layout_near_me_carousel_item
 * layout, and offers static factories that create a binding for it. Each inflate overload without
 * a component passes DataBindingUtil.getDefaultComponent() to the overload that takes one. That
 * overload hands the layout ID to ViewDataBinding.inflateInternal, and bind wraps an already
 * inflated view in the same way. A subclass supplies the concrete views through the protected
 * constructor and implements setItem.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsalio.app.domain.model.dataModel.home.CarouselItems;
import com.norrito.android.R;

public abstract class LayoutNearMeCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final CardView nearMeCardView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMarginFirstView;

  @NonNull
  public final View vMarginLastView;

  /**
   * Written by the subclass's setItem and returned unchanged by getItem. It stays null until an
   * item is set.
   */
  @Bindable
  protected CarouselItems mItem;

  /**
   * The subclass looks up the views and passes them in, so each final field is set exactly once
   * here.
   */
  protected LayoutNearMeCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEvent, CardView nearMeCardView, TextView tvTitle, View vMarginFirstView,
      View vMarginLastView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEvent = ivEvent;
    this.nearMeCardView = nearMeCardView;
    this.tvTitle = tvTitle;
    this.vMarginFirstView = vMarginFirstView;
    this.vMarginLastView = vMarginLastView;
  }

  /**
   * In LayoutNearMeCarouselItemBindingImpl this stores the item in mItem, marks it dirty and
   * requests a rebind.
   */
  public abstract void setItem(@Nullable CarouselItems item);

  @Nullable
  public CarouselItems getItem() {
    return mItem;
  }

  /**
   * If attachToRoot is true, the new tree is added to root. If it is false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static LayoutNearMeCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNearMeCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNearMeCarouselItemBinding>inflateInternal(inflater, R.layout.layout_near_me_carousel_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, which leaves adding the root view to the
   * caller.
   */
  @NonNull
  public static LayoutNearMeCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNearMeCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNearMeCarouselItemBinding>inflateInternal(inflater, R.layout.layout_near_me_carousel_item, null, false, component);
  }

  /**
   * The view must be the root of a layout_near_me_carousel_item tree, because the result is cast
   * to this type.
   */
  public static LayoutNearMeCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNearMeCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNearMeCarouselItemBinding)bind(component, view, R.layout.layout_near_me_carousel_item);
  }
}
