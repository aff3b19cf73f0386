/*
 * Gives typed access to the views of the layout_itineary_detail_draw_card layout and holds an
 * ItineraryDayOneViewModel variable. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal. The bind methods attach a binding to a view that was already
 * inflated from it. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() on to the ones that do. A concrete subclass hands the
 * views to the protected constructor and implements setViewModel to fill mViewModel, which
 * getViewModel reads back.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.belsalio.app.corePlatform.customViews.scroll.DividerView;
import com.belsalio.app.presentation.detail.itineraryDetail.viewModel.ItineraryDayOneViewModel;
import com.norrito.android.R;

public abstract class LayoutItinearyDetailDrawCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout collapseLayout;

  @NonNull
  public final AppCompatImageView imgCollpase;

  @NonNull
  public final AppCompatImageView imgNavigation;

  @NonNull
  public final AppCompatImageView imgView;

  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDetail;

  @NonNull
  public final TextView tvTitleDistance;

  @NonNull
  public final TextView tvTitleMore;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final DividerView vDottedLine;

  @NonNull
  public final View vGoneMargin;

  @NonNull
  public final View vRoundView;

  @NonNull
  public final View vSpace;

  /**
   * Written by the subclass's setViewModel and read by getViewModel, so it stays null until
   * setViewModel is called.
   */
  @Bindable
  protected ItineraryDayOneViewModel mViewModel;

  /**
   * _root is the layout's top view and _localFieldCount is the number of observable fields the
   * base class tracks; each view argument is stored in the final field of the same name.
   */
  protected LayoutItinearyDetailDrawCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, ConstraintLayout collapseLayout,
      AppCompatImageView imgCollpase, AppCompatImageView imgNavigation,
      AppCompatImageView imgView, ConstraintLayout layoutView, TextView tvDistance, TextView tvStop,
      TextView tvTitle, TextView tvTitleDetail, TextView tvTitleDistance, TextView tvTitleMore,
      TextView tvTotalTime, DividerView vDottedLine, View vGoneMargin, View vRoundView, View vSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.collapseLayout = collapseLayout;
    this.imgCollpase = imgCollpase;
    this.imgNavigation = imgNavigation;
    this.imgView = imgView;
    this.layoutView = layoutView;
    this.tvDistance = tvDistance;
    this.tvStop = tvStop;
    this.tvTitle = tvTitle;
    this.tvTitleDetail = tvTitleDetail;
    this.tvTitleDistance = tvTitleDistance;
    this.tvTitleMore = tvTitleMore;
    this.tvTotalTime = tvTotalTime;
    this.vDottedLine = vDottedLine;
    this.vGoneMargin = vGoneMargin;
    this.vRoundView = vRoundView;
    this.vSpace = vSpace;
  }

  /**
   * Implemented by the subclass; passing null clears the stored view model.
   */
  public abstract void setViewModel(@Nullable ItineraryDayOneViewModel viewModel);

  @Nullable
  public ItineraryDayOneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutItinearyDetailDrawCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItinearyDetailDrawCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true and root is non-null; the
    // binding is returned either way.
    return ViewDataBinding.<LayoutItinearyDetailDrawCardBinding>inflateInternal(inflater, R.layout.layout_itineary_detail_draw_card, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItinearyDetailDrawCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItinearyDetailDrawCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and the caller must
    // add it to a container.
    return ViewDataBinding.<LayoutItinearyDetailDrawCardBinding>inflateInternal(inflater, R.layout.layout_itineary_detail_draw_card, null, false, component);
  }

  public static LayoutItinearyDetailDrawCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItinearyDetailDrawCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks the binding up by this layout id, so the cast holds only for a view
    // inflated from layout_itineary_detail_draw_card.
    return (LayoutItinearyDetailDrawCardBinding)bind(component, view, R.layout.layout_itineary_detail_draw_card);
  }
}
