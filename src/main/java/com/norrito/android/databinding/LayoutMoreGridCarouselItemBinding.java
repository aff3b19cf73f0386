/*
 * Provides typed fields for the five views of the layout_more_grid_carousel_item layout and an
 * EditorialGridTabs variable named item. The static inflate and bind methods reach
 * ViewDataBinding.inflateInternal or the base bind with this layout's id. When no component is
 * given they use DataBindingUtil.getDefaultComponent(). A concrete subclass passes the views to
 * the protected constructor and implements setItem, whose stored value getItem returns.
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

import com.belsalio.app.domain.model.dataModel.home.EditorialGridTabs;
import com.norrito.android.R;

public abstract class LayoutMoreGridCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMarginFirstView;

  @NonNull
  public final View vMarginLastView;

  /**
   * Null until setItem is called; the subclass reads it when it fills ivEvent and tvTitle.
   */
  @Bindable
  protected EditorialGridTabs mItem;

  /**
   * Each view argument is stored in the field of the same name; _localFieldCount goes to the base
   * class as the number of observable fields it tracks.
   */
  protected LayoutMoreGridCarouselItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView ivEvent, TextView tvTitle,
      View vMarginFirstView, View vMarginLastView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivEvent = ivEvent;
    this.tvTitle = tvTitle;
    this.vMarginFirstView = vMarginFirstView;
    this.vMarginLastView = vMarginLastView;
  }

  public abstract void setItem(@Nullable EditorialGridTabs item);

  @Nullable
  public EditorialGridTabs getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutMoreGridCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoreGridCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true and root is non-null; the
    // binding is returned in both cases.
    return ViewDataBinding.<LayoutMoreGridCarouselItemBinding>inflateInternal(inflater, R.layout.layout_more_grid_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMoreGridCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoreGridCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned view unparented for the caller to
    // place.
    return ViewDataBinding.<LayoutMoreGridCarouselItemBinding>inflateInternal(inflater, R.layout.layout_more_grid_carousel_item, null, false, component);
  }

  public static LayoutMoreGridCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMoreGridCarouselItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from layout_more_grid_carousel_item.
    return (LayoutMoreGridCarouselItemBinding)bind(component, view, R.layout.layout_more_grid_carousel_item);
  }
}
