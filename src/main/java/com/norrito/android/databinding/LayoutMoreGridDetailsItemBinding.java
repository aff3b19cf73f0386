/*
 * Gives typed access to the card view of the layout_more_grid_details_item layout and holds a
 * CarouselItems variable named event. Instances come from the inflate methods, which call
 * ViewDataBinding.inflateInternal with this layout id, or from bind on a view already inflated
 * from that layout. The overloads without a component use DataBindingUtil.getDefaultComponent(). A
 * concrete subclass provides cardView through the protected constructor and implements setEvent,
 * whose stored value getEvent returns.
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

public abstract class LayoutMoreGridDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final CarousalCardView cardView;

  /**
   * Null until setEvent stores an item.
   */
  @Bindable
  protected CarouselItems mEvent;

  protected LayoutMoreGridDetailsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CarousalCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setEvent(@Nullable CarouselItems event);

  @Nullable
  public CarouselItems getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutMoreGridDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoreGridDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<LayoutMoreGridDetailsItemBinding>inflateInternal(inflater, R.layout.layout_more_grid_details_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMoreGridDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoreGridDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unparented view that the caller must place.
    return ViewDataBinding.<LayoutMoreGridDetailsItemBinding>inflateInternal(inflater, R.layout.layout_more_grid_details_item, null, false, component);
  }

  public static LayoutMoreGridDetailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMoreGridDetailsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from layout_more_grid_details_item.
    return (LayoutMoreGridDetailsItemBinding)bind(component, view, R.layout.layout_more_grid_details_item);
  }
}
