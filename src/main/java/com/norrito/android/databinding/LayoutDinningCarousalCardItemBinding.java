/*
 * Holds references to a CarousalCardView and two margin views from the
 * layout_dinning_carousal_card_item layout, together with a bindable CarouselItems. It also offers
 * static factories that inflate that layout or bind a view already inflated from it. Each factory
 * passes the layout id to ViewDataBinding.inflateInternal or bind, which construct the concrete
 * subclass. That subclass fills these final fields once and implements setEvent, while getEvent
 * returns whatever is stored in mEvent.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardView;
import com.belsalio.app.domain.model.dataModel.home.CarouselItems;
import com.norrito.android.R;

public abstract class LayoutDinningCarousalCardItemBinding extends ViewDataBinding {
  @NonNull
  public final CarousalCardView cardView;

  @NonNull
  public final View vMarginFirstView;

  @NonNull
  public final View vMarginLastView;

  /**
   * Null until setEvent is called on the concrete binding.
   */
  @Bindable
  protected CarouselItems mEvent;

  /**
   * Assigns each view once; the subclass decides which mapped view goes into which parameter.
   */
  protected LayoutDinningCarousalCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CarousalCardView cardView, View vMarginFirstView,
      View vMarginLastView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.vMarginFirstView = vMarginFirstView;
    this.vMarginLastView = vMarginLastView;
  }

  public abstract void setEvent(@Nullable CarouselItems event);

  @Nullable
  public CarouselItems getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutDinningCarousalCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so custom adapters set for the whole app still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDinningCarousalCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<LayoutDinningCarousalCardItemBinding>inflateInternal(inflater, R.layout.layout_dinning_carousal_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDinningCarousalCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDinningCarousalCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDinningCarousalCardItemBinding>inflateInternal(inflater, R.layout.layout_dinning_carousal_card_item, null, false, component);
  }

  public static LayoutDinningCarousalCardItemBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout; nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutDinningCarousalCardItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result, which is chosen by the layout id, to this type.
    return (LayoutDinningCarousalCardItemBinding)bind(component, view, R.layout.layout_dinning_carousal_card_item);
  }
}
