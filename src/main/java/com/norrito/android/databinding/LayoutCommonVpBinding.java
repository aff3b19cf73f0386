/*
 * Holds typed references to the views of the layout_common_vp layout and a bindable ComponentData,
 * and offers static factories that inflate that layout or attach to a view already inflated from
 * it. Each factory ends in ViewDataBinding.inflateInternal or bind with this layout id, and those
 * build the concrete subclass, which resolves the views and passes them to the constructor.
 * setInfo is abstract so the subclass can mark itself dirty and schedule a rebind, while getInfo
 * only reads mInfo.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belsalio.app.domain.model.dataModel.common.ComponentData;
import com.norrito.android.R;

public abstract class LayoutCommonVpBinding extends ViewDataBinding {
  @NonNull
  public final View eventTitleDivider;

  @NonNull
  public final LinearLayout llRatingDetails;

  @NonNull
  public final RecyclerView rvCarousalCardRating;

  @NonNull
  public final TextView tvEventSubTitle;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final View vBackground;

  @NonNull
  public final ViewPager2 vpCarousalCard;

  /**
   * Holds the last value passed to setInfo and stays null until then; getInfo returns it
   * unchanged.
   */
  @Bindable
  protected ComponentData mInfo;

  /**
   * The subclass passes these views already resolved and cast. _localFieldCount tells the base
   * class how many observable fields it must track, and the subclass passes 0.
   */
  protected LayoutCommonVpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View eventTitleDivider, LinearLayout llRatingDetails, RecyclerView rvCarousalCardRating,
      TextView tvEventSubTitle, TextView tvEventTitle, TextView tvViewAll, View vBackground,
      ViewPager2 vpCarousalCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventTitleDivider = eventTitleDivider;
    this.llRatingDetails = llRatingDetails;
    this.rvCarousalCardRating = rvCarousalCardRating;
    this.tvEventSubTitle = tvEventSubTitle;
    this.tvEventTitle = tvEventTitle;
    this.tvViewAll = tvViewAll;
    this.vBackground = vBackground;
    this.vpCarousalCard = vpCarousalCard;
  }

  public abstract void setInfo(@Nullable ComponentData info);

  @Nullable
  public ComponentData getInfo() {
    return mInfo;
  }

  @NonNull
  public static LayoutCommonVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component, so binding adapters registered through
    // DataBindingUtil.setDefaultComponent still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutCommonVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<LayoutCommonVpBinding>inflateInternal(inflater, R.layout.layout_common_vp, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonVpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout parameters until
    // something adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutCommonVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonVpBinding>inflateInternal(inflater, R.layout.layout_common_vp, null, false, component);
  }

  /**
   * Does not inflate anything; view must be the root of a tree already inflated from
   * layout_common_vp.
   */
  public static LayoutCommonVpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutCommonVpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding chosen by the
    // layout id.
    return (LayoutCommonVpBinding)bind(component, view, R.layout.layout_common_vp);
  }
}
