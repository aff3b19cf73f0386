/*
 * Connects the see-and-do screen's base binding to sixteen views located by id and one included
 * no-data binding, and keeps that included binding in step with this one. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each reach into the include, so a pass
 * over this screen also runs any pending work in the no-data layout. The binding writes no view
 * properties itself; its single dirty bit only records that a pass is due.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

/**
 * See & do tab: looks up the app bar, tabs, pager and placeholders, and binds the included
 * no-data layout. The event variable is declared by the layout but used by no expression.
 */
public class LayoutFragmentNavSeeDoBindingImpl extends LayoutFragmentNavSeeDoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: 0 is the root, 1 the included no-data layout, and 2 to 17 the id-only
        // views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Declares one include under the slot 0 view, placed in slot 1 with its own layout, so
        // mapBindings builds a nested binding there instead of storing a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"layout_nodatafound"},
            new int[] {1},
            new int[] {R.layout.layout_nodatafound});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seeanddo_maincontainer, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.collapse_toolbar_layout, 4);
        sViewsWithIds.put(R.id.img_collapse_view, 5);
        sViewsWithIds.put(R.id.view_gradient, 6);
        sViewsWithIds.put(R.id.tool_bar, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.icn_back_see_do, 9);
        sViewsWithIds.put(R.id.icn_search, 10);
        sViewsWithIds.put(R.id.tab_container, 11);
        sViewsWithIds.put(R.id.v_left_tab, 12);
        sViewsWithIds.put(R.id.tab_layout, 13);
        sViewsWithIds.put(R.id.v_right_tab, 14);
        sViewsWithIds.put(R.id.pager_view, 15);
        sViewsWithIds.put(R.id.seeanddo_nonetwork, 16);
        sViewsWithIds.put(R.id.seeanddo_skelton_layout, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutFragmentNavSeeDoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentNavSeeDoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, and
        // bindings[1] arrives as a LayoutNodatafoundBinding rather than a View.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (LayoutNodatafoundBinding) bindings[1]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Also invalidates the include, so the next pass rewrites both.
        seeanddoNodata.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the include still has some.
        if (seeanddoNodata.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 maps to event; any other id returns false and stores nothing.
        if (7 == variableId) {
            setEvent((com.belsalio.app.domain.model.entities.event.CarousalItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.belsalio.app.domain.model.entities.event.CarousalItem Event) {
        // Only stores the value: no dirty bit, notification or rebind follows, so setting event
        // alone schedules no binding pass.
        this.mEvent = Event;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner as this binding.
        seeanddoNodata.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After clearing its own flags, this asks the library to run the include's pending
        // bindings within the same pass.
        executeBindingsOn(seeanddoNodata);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
