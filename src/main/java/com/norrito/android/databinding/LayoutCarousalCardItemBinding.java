/*
 * Declares the typed binding for the two-attribute carousel card layout: it exposes the card and
 * the current carousel item and offers static factories that inflate the layout or wrap an already
 * inflated view. Each factory ends in the library's inflateInternal or bind with this layout's
 * resource id, and the subclass writes the values.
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
 * Binding for layout_carousal_card_item: one two-attribute carousel card, driven by an
 * event variable of type CarouselItems.
 */
public abstract class LayoutCarousalCardItemBinding extends ViewDataBinding {
  /**
   * Carousel card from the layout; set once in the constructor.
   */
  @NonNull
  public final CarousalCardViewTwoAttributes cardView;

  /**
   * Current item, null until setEvent; read by getEvent and by each binding pass.
   */
  @Bindable
  protected CarouselItems mEvent;

  protected LayoutCarousalCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CarousalCardViewTwoAttributes cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  /**
   * The subclass stores the item, marks it dirty and schedules a rebind.
   */
  public abstract void setEvent(@Nullable CarouselItems event);

  @Nullable
  public CarouselItems getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutCarousalCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component; attachToRoot true adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCarousalCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCarousalCardItemBinding>inflateInternal(inflater, R.layout.layout_carousal_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCarousalCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCarousalCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return ViewDataBinding.<LayoutCarousalCardItemBinding>inflateInternal(inflater, R.layout.layout_carousal_card_item, null, false, component);
  }

  public static LayoutCarousalCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCarousalCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout and returns its binding.
    return (LayoutCarousalCardItemBinding)bind(component, view, R.layout.layout_carousal_card_item);
  }
}
