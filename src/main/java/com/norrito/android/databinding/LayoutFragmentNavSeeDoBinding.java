/*
 * Typed handle for the layout_fragment_nav_see_do layout: it holds seventeen view references and
 * the CarousalItem kept in mEvent for a subclass to bind. Among the references are an app bar with
 * a collapsing toolbar, a tab layout, a view pager and a nested no-data binding. The constructor
 * only stores the references and links the nested binding as a child. All inflate and bind
 * factories end in inflateInternal or bind with R.layout.layout_fragment_nav_see_do, and the
 * overloads without a component pass DataBindingUtil's default one.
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

import com.belsalio.app.domain.model.entities.event.CarousalItem;
import com.norrito.android.R;

public abstract class LayoutFragmentNavSeeDoBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapseToolbarLayout;

    @NonNull
    public final android.widget.RelativeLayout header;

    @NonNull
    public final android.widget.ImageView icnBackSeeDo;

    @NonNull
    public final android.widget.ImageView icnSearch;

    @NonNull
    public final android.widget.ImageView imgCollapseView;

    @NonNull
    public final androidx.viewpager.widget.ViewPager pagerView;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout seeanddoMaincontainer;

    /**
     * A nested binding rather than a view, so its own bound values are set through it and not
     * through this class.
     */
    @NonNull
    public final com.norrito.android.databinding.LayoutNodatafoundBinding seeanddoNodata;

    /**
     * seeanddoNonetwork, seeanddoSkeltonLayout, vLeftTab, vRightTab and viewGradient are typed
     * only as View, so anything beyond View methods needs a cast.
     */
    @NonNull
    public final View seeanddoNonetwork;

    @NonNull
    public final View seeanddoSkeltonLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tabContainer;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolBar;

    @NonNull
    public final View vLeftTab;

    @NonNull
    public final View vRightTab;

    @NonNull
    public final View viewGradient;

    /**
     * Set by the subclass setEvent. getEvent returns the last item set, or null before any call.
     */
    @Bindable
    protected CarousalItem mEvent;

    protected LayoutFragmentNavSeeDoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.google.android.material.appbar.CollapsingToolbarLayout collapseToolbarLayout
        , android.widget.RelativeLayout header
        , android.widget.ImageView icnBackSeeDo
        , android.widget.ImageView icnSearch
        , android.widget.ImageView imgCollapseView
        , androidx.viewpager.widget.ViewPager pagerView
        , androidx.coordinatorlayout.widget.CoordinatorLayout seeanddoMaincontainer
        , com.norrito.android.databinding.LayoutNodatafoundBinding seeanddoNodata
        , View seeanddoNonetwork
        , View seeanddoSkeltonLayout
        , androidx.constraintlayout.widget.ConstraintLayout tabContainer
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.appcompat.widget.Toolbar toolBar
        , View vLeftTab
        , View vRightTab
        , View viewGradient) {
        // _localFieldCount is handed to the base class, which sizes its observed-field tracking
        // from it. This class adds no observation of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapseToolbarLayout = collapseToolbarLayout;
        this.header = header;
        this.icnBackSeeDo = icnBackSeeDo;
        this.icnSearch = icnSearch;
        this.imgCollapseView = imgCollapseView;
        this.pagerView = pagerView;
        this.seeanddoMaincontainer = seeanddoMaincontainer;
        this.seeanddoNodata = seeanddoNodata;
        // Linking the nested binding makes its rebind requests run through this binding.
        setContainedBinding(this.seeanddoNodata);
        this.seeanddoNonetwork = seeanddoNonetwork;
        this.seeanddoSkeltonLayout = seeanddoSkeltonLayout;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.vLeftTab = vLeftTab;
        this.vRightTab = vRightTab;
        this.viewGradient = viewGradient;
    }
    /**
     * Abstract, so the concrete binding decides how the item reaches the views.
     */
    public abstract void setEvent(@Nullable CarousalItem Event);

    @Nullable
    public CarousalItem getEvent() {
        return mEvent;
    }

    @NonNull
    public static LayoutFragmentNavSeeDoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFragmentNavSeeDoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutFragmentNavSeeDoBinding)inflateInternal(inflater, R.layout.layout_fragment_nav_see_do, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutFragmentNavSeeDoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root comes back unattached and without layout parameters
        // derived from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFragmentNavSeeDoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutFragmentNavSeeDoBinding)inflateInternal(inflater, R.layout.layout_fragment_nav_see_do, null, false, component);
    }
    @NonNull
    public static LayoutFragmentNavSeeDoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFragmentNavSeeDoBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (LayoutFragmentNavSeeDoBinding)bind(component, view, R.layout.layout_fragment_nav_see_do);
    }
}
