/*
 * Declares the nine view fields and the bindable SmartListItems variable for
 * layout_near_me_listing_item, and creates bindings for that layout. Inflate overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the overloads that take
 * one. Those call ViewDataBinding.inflateInternal with the layout ID, and bind wraps an existing
 * view. A subclass finds the views, passes them to the protected constructor in parameter order,
 * and implements setItem.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsalio.app.corePlatform.customViews.imageview.RoundCornerImageView;
import com.belsalio.app.domain.model.dataModel.home.SmartListItems;
import com.norrito.android.R;

public abstract class LayoutNearMeListingItemBinding extends ViewDataBinding {
  /**
   * Typed as RoundCornerImageView, so the subclass must cast the view in this slot to that class.
   */
  @NonNull
  public final RoundCornerImageView ivEvent;

  @NonNull
  public final ImageView ivTakeMeThere;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCategoryOne;

  @NonNull
  public final TextView tvCategoryTwo;

  /**
   * This field and tvEventDate are both typed as AppCompatTextView, so both slots must hold views
   * of that class.
   */
  @NonNull
  public final AppCompatTextView tvEventCount;

  @NonNull
  public final AppCompatTextView tvEventDate;

  @NonNull
  public final TextView tvTimings;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the item given to setItem, and getItem returns it unchanged. It is null until set.
   */
  @Bindable
  protected SmartListItems mItem;

  /**
   * Each of the nine views is stored once in a final non-null field, so the subclass must pass
   * views found in the inflated tree.
   */
  protected LayoutNearMeListingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundCornerImageView ivEvent, ImageView ivTakeMeThere,
      TextView tvAddress, TextView tvCategoryOne, TextView tvCategoryTwo,
      AppCompatTextView tvEventCount, AppCompatTextView tvEventDate, TextView tvTimings,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEvent = ivEvent;
    this.ivTakeMeThere = ivTakeMeThere;
    this.tvAddress = tvAddress;
    this.tvCategoryOne = tvCategoryOne;
    this.tvCategoryTwo = tvCategoryTwo;
    this.tvEventCount = tvEventCount;
    this.tvEventDate = tvEventDate;
    this.tvTimings = tvTimings;
    this.tvTitle = tvTitle;
  }

  /**
   * In LayoutNearMeListingItemBindingImpl this stores the item, sets a dirty bit and requests a
   * rebind.
   */
  public abstract void setItem(@Nullable SmartListItems item);

  @Nullable
  public SmartListItems getItem() {
    return mItem;
  }

  /**
   * If attachToRoot is true, the new tree is added to root. If it is false, root only provides
   * layout parameters.
   */
  @NonNull
  public static LayoutNearMeListingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNearMeListingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNearMeListingItemBinding>inflateInternal(inflater, R.layout.layout_near_me_listing_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller places the returned root view.
   */
  @NonNull
  public static LayoutNearMeListingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNearMeListingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNearMeListingItemBinding>inflateInternal(inflater, R.layout.layout_near_me_listing_item, null, false, component);
  }

  /**
   * The view must be the root of a layout_near_me_listing_item tree, since the result is cast to
   * this type.
   */
  public static LayoutNearMeListingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNearMeListingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNearMeListingItemBinding)bind(component, view, R.layout.layout_near_me_listing_item);
  }
}
