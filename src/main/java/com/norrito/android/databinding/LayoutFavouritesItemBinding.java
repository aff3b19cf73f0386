/*
 * Declares the single favourite card view handle and the CarousalItem event variable for a
 * favourites list item, plus static factories that inflate or bind it. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.layout_favourites_item. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). setEvent is abstract, so a
 * subclass has to supply the store-and-rebind step.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes;
import com.belsalio.app.domain.model.entities.event.CarousalItem;
import com.norrito.android.R;

public abstract class LayoutFavouritesItemBinding extends ViewDataBinding {
  /**
   * The only exposed view of the item.
   */
  @NonNull
  public final CarousalCardViewTwoAttributes favouriteCardView;

  /**
   * Last item given to setEvent, returned by getEvent; it may be null.
   */
  @Bindable
  protected CarousalItem mEvent;

  /**
   * The card is passed in already cast; the superclass keeps the component, the root and the
   * observed field count.
   */
  protected LayoutFavouritesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CarousalCardViewTwoAttributes favouriteCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favouriteCardView = favouriteCardView;
  }

  public abstract void setEvent(@Nullable CarousalItem event);

  @Nullable
  public CarousalItem getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutFavouritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the tree is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static LayoutFavouritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<LayoutFavouritesItemBinding>inflateInternal(inflater, R.layout.layout_favourites_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutFavouritesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static LayoutFavouritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false returns a detached tree without parent layout parameters.
    return androidx.databinding.ViewDataBinding.<LayoutFavouritesItemBinding>inflateInternal(inflater, R.layout.layout_favourites_item, null, false, bindingComponent);
  }

  public static LayoutFavouritesItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static LayoutFavouritesItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks the binding up by the layout id and casts it to this type.
    return (LayoutFavouritesItemBinding)bind(bindingComponent, view, R.layout.layout_favourites_item);
  }
}
