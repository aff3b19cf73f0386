/*
 * Holds typed references to four named views of the layout_common_vp_dark layout plus a bindable
 * ComponentData, and provides static factories that inflate that layout or bind a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with the dark
 * layout id. The concrete subclass supplies the view array and implements setInfo, while getInfo
 * reads mInfo directly.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belsalio.app.domain.model.dataModel.common.ComponentData;
import com.norrito.android.R;

public abstract class LayoutCommonVpDarkBinding extends ViewDataBinding {
  /**
   * mainDarkLayout is a nested ConstraintLayout reached by id, separate from the unnamed root view
   * the subclass holds.
   */
  @NonNull
  public final ConstraintLayout mainDarkLayout;

  @NonNull
  public final TextView tvEventSubTitle;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final ViewPager2 vpCarousalCard;

  /**
   * Null until setInfo is called; of the views here, only the subtitle text depends on it.
   */
  @Bindable
  protected ComponentData mInfo;

  /**
   * The fields are final and assigned once here, so the view references never change for the life
   * of the binding.
   */
  protected LayoutCommonVpDarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainDarkLayout, TextView tvEventSubTitle, TextView tvViewAll,
      ViewPager2 vpCarousalCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainDarkLayout = mainDarkLayout;
    this.tvEventSubTitle = tvEventSubTitle;
    this.tvViewAll = tvViewAll;
    this.vpCarousalCard = vpCarousalCard;
  }

  public abstract void setInfo(@Nullable ComponentData info);

  @Nullable
  public ComponentData getInfo() {
    return mInfo;
  }

  @NonNull
  public static LayoutCommonVpDarkBinding inflate(@NonNull LayoutInflater inflater,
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
  public static LayoutCommonVpDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the inflated view is added to it only when attachToRoot
    // is true.
    return ViewDataBinding.<LayoutCommonVpDarkBinding>inflateInternal(inflater, R.layout.layout_common_vp_dark, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonVpDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutCommonVpDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root gets no layout parameters from any container.
    return ViewDataBinding.<LayoutCommonVpDarkBinding>inflateInternal(inflater, R.layout.layout_common_vp_dark, null, false, component);
  }

  /**
   * Wraps the root of a dark layout that is already inflated; no inflation happens here.
   */
  public static LayoutCommonVpDarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutCommonVpDarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result, which is chosen by the layout id, to this type.
    return (LayoutCommonVpDarkBinding)bind(component, view, R.layout.layout_common_vp_dark);
  }
}
