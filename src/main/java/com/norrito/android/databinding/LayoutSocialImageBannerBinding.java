/*
 * Exposes the card, feed image, type icon and two margin views of the social image banner layout,
 * plus one bindable CarouselItems value, item, that a subclass turns into the feed image. The item
 * is set through the abstract setItem and read with getItem. The static inflate and bind overloads
 * create or attach a binding for R.layout.layout_social_image_banner, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsalio.app.corePlatform.customViews.imageview.RectangularImageView;
import com.belsalio.app.domain.model.dataModel.home.CarouselItems;
import com.norrito.android.R;

public abstract class LayoutSocialImageBannerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RectangularImageView ivSocialFeedImage;

  @NonNull
  public final ImageView ivSocialType;

  @NonNull
  public final View vMarginFirstView;

  @NonNull
  public final View vMarginLastView;

  /**
   * May be null, and can be ahead of what is shown, because the views update only when pending
   * bindings execute.
   */
  @Bindable
  protected CarouselItems mItem;

  /**
   * vMarginFirstView and vMarginLastView share the type View, so swapping them in a call would
   * still compile. Callers must keep this exact order.
   */
  protected LayoutSocialImageBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, RectangularImageView ivSocialFeedImage,
      ImageView ivSocialType, View vMarginFirstView, View vMarginLastView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivSocialFeedImage = ivSocialFeedImage;
    this.ivSocialType = ivSocialType;
    this.vMarginFirstView = vMarginFirstView;
    this.vMarginLastView = vMarginLastView;
  }

  public abstract void setItem(@Nullable CarouselItems item);

  @Nullable
  public CarouselItems getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutSocialImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSocialImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSocialImageBannerBinding>inflateInternal(inflater, R.layout.layout_social_image_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSocialImageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSocialImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is detached and the caller must add it to a
    // parent.
    return ViewDataBinding.<LayoutSocialImageBannerBinding>inflateInternal(inflater, R.layout.layout_social_image_banner, null, false, component);
  }

  public static LayoutSocialImageBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSocialImageBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id choosing this binding type, so pass the root view of this
    // layout.
    return (LayoutSocialImageBannerBinding)bind(component, view, R.layout.layout_social_image_banner);
  }
}
