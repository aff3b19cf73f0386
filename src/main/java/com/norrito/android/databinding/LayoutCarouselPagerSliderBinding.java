/*
 * Declares the typed binding for the carousel pager slide layout: it exposes the two-attribute
 * card and the current carousel item, and offers static factories that inflate the layout or wrap
 * an already inflated view. All of them end in the library's inflateInternal or bind with this
 * layout's resource id, and the subclass pushes the item's values onto the card.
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

import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes;
import com.belsalio.app.domain.model.dataModel.home.CarouselItems;
import com.norrito.android.R;

/**
 * Binding for layout_carousel_pager_slider: one full-width pager card, driven by an event
 * variable of type CarouselItems.
 */
public abstract class LayoutCarouselPagerSliderBinding extends ViewDataBinding {
  /**
   * Slide card from the layout; set once in the constructor and shared with any code that also
   * writes to it.
   */
  @NonNull
  public final CarousalCardViewTwoAttributes cardView;

  /**
   * Current item, null until setEvent; read by getEvent and by each binding pass.
   */
  @Bindable
  protected CarouselItems mEvent;

  protected LayoutCarouselPagerSliderBinding(Object _bindingComponent, View _root, int _localFieldCount, CarousalCardViewTwoAttributes cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  /**
   * The subclass stores the item, sets a dirty bit and schedules a rebind.
   */
  public abstract void setEvent(@Nullable CarouselItems event);

  @Nullable
  public CarouselItems getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutCarouselPagerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component; attachToRoot true adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCarouselPagerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCarouselPagerSliderBinding>inflateInternal(inflater, R.layout.layout_carousel_pager_slider, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCarouselPagerSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCarouselPagerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is not attached.
    return ViewDataBinding.<LayoutCarouselPagerSliderBinding>inflateInternal(inflater, R.layout.layout_carousel_pager_slider, null, false, component);
  }

  public static LayoutCarouselPagerSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCarouselPagerSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout and returns its binding.
    return (LayoutCarouselPagerSliderBinding)bind(component, view, R.layout.layout_carousel_pager_slider);
  }
}
