/*
 * Declares the public face of the banner tile binding: a handle to the card view, a bindable item
 * slot, and static factories that inflate or attach R.layout.layout_image_banner. The inflate and
 * bind overloads that take no component pass DataBindingUtil's default component to the overloads
 * that do. Those overloads hand the layout id to ViewDataBinding, which builds the concrete
 * subclass that supplies setItem and the binding pass.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsalio.app.domain.model.dataModel.home.CarouselItems;
import com.norrito.android.R;

/**
 * Binding for layout_image_banner: one editorial tile (image and title in a card), driven by
 * an item variable of type CarouselItems.
 */
public abstract class LayoutImageBannerBinding extends ViewDataBinding {
  /**
   * The layout finds this card by its view id, not by a binding tag. No binding expression writes
   * to it, so callers use this field to reach it.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Holds the last value passed to setItem. It is null until something sets it, and getItem
   * returns it as stored.
   */
  @Bindable
  protected CarouselItems mItem;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * passes 0.
   */
  protected LayoutImageBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  /**
   * The implementation stores the item, marks it dirty and schedules a rebind. The views change on
   * the next binding pass, not inside this call.
   */
  public abstract void setItem(@Nullable CarouselItems item);

  @Nullable
  public CarouselItems getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params. When it is true, the inflated
    // tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutImageBannerBinding>inflateInternal(inflater, R.layout.layout_image_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so no parent layout params are applied to the
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutImageBannerBinding>inflateInternal(inflater, R.layout.layout_image_banner, null, false, component);
  }

  public static LayoutImageBannerBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated layout_image_banner tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutImageBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutImageBannerBinding)bind(component, view, R.layout.layout_image_banner);
  }
}
