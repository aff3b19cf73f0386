/*
 * Declares the single card view handle and the SmartListItems event variable for one umbrella
 * filtered-event result row, plus static factories that inflate or bind it. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.layout_event_umbrela_filter_result_item.
 * The overloads without a component use DataBindingUtil.getDefaultComponent(). setEvent is
 * abstract, so the concrete subclass supplies the storing and the rebind.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsalio.app.corePlatform.customViews.cardview.UmbrellaFilteredEventCardView;
import com.belsalio.app.domain.model.dataModel.home.SmartListItems;
import com.norrito.android.R;

public abstract class LayoutEventUmbrelaFilterResultItemBinding extends ViewDataBinding {
  /**
   * The only exposed view; the title, image and like bindings are applied to it.
   */
  @NonNull
  public final UmbrellaFilteredEventCardView resultCardView;

  /**
   * Last event given to setEvent, returned by getEvent; it may be null.
   */
  @Bindable
  protected SmartListItems mEvent;

  /**
   * The card arrives already cast from slot 1 of the mapped array.
   */
  protected LayoutEventUmbrelaFilterResultItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UmbrellaFilteredEventCardView resultCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultCardView = resultCardView;
  }

  public abstract void setEvent(@Nullable SmartListItems event);

  @Nullable
  public SmartListItems getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutEventUmbrelaFilterResultItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the tree to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static LayoutEventUmbrelaFilterResultItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<LayoutEventUmbrelaFilterResultItemBinding>inflateInternal(inflater, R.layout.layout_event_umbrela_filter_result_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutEventUmbrelaFilterResultItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, through the overload below.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static LayoutEventUmbrelaFilterResultItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent and false yield a detached tree with no parent layout parameters.
    return androidx.databinding.ViewDataBinding.<LayoutEventUmbrelaFilterResultItemBinding>inflateInternal(inflater, R.layout.layout_event_umbrela_filter_result_item, null, false, bindingComponent);
  }

  public static LayoutEventUmbrelaFilterResultItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static LayoutEventUmbrelaFilterResultItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Resolves the binding from the layout id and casts it to this type.
    return (LayoutEventUmbrelaFilterResultItemBinding)bind(bindingComponent, view, R.layout.layout_event_umbrela_filter_result_item);
  }
}
