/*
 * Binds a ComponentData to the layout_common_vp_dark views by writing the title's value into
 * tvEventSubTitle through setTextVisible; the other views are only referenced. setInfo and
 * invalidateAll set bits in mDirtyFlags under synchronized(this) and request a rebind.
 * executeBindings then swaps the flags to zero and writes the view. The constructor ends with
 * invalidateAll, so one pass runs even if setInfo is never called.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

public class LayoutCommonVpDarkBindingImpl extends LayoutCommonVpDarkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 to 4 come from these ids. Slot 1 holds the subtitle text view, found by its binding
     * tag, and slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_dark_layout, 2);
        sViewsWithIds.put(R.id.tv_view_all, 3);
        sViewsWithIds.put(R.id.vp_Carousal_Card, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCommonVpDarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, in index order: root, subtitle, main dark layout, view-all text and the
        // pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutCommonVpDarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the marker tag that mapBindings relied on to find the subtitle.
        this.tvEventSubTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; whatever the all-ones initializer set is dropped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // setInfo.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 8 is known; any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        // 8 is the variable id of "info"
        if (8 == variableId) {
            setInfo((com.belsalio.app.domain.model.dataModel.common.ComponentData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.belsalio.app.domain.model.dataModel.common.ComponentData Info) {
        this.mInfo = Info;
        synchronized(this) {
            // The lock pairs with the swap in executeBindings, so this bit is not lost while a
            // pass is running.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever requests a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step lets a later setInfo start a fresh
            // dirty cycle.
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.common.ComponentData info = mInfo;
        java.lang.String infoTitleValue = null;
        com.belsalio.app.domain.model.dataModel.common.TextValue infoTitle = null;

        // Either bit in 0x3 triggers the read; for example, flags of 0x1 after setInfo and 0x2
        // after invalidateAll both pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // If info or its title is null, infoTitleValue stays null and setTextVisible
                // receives null.
                if (info != null) {
                    // read info.title
                    infoTitle = info.getTitle();
                }


                if (infoTitle != null) {
                    // read info.title.value
                    infoTitleValue = infoTitle.getValue();
                }
        }
        // The same mask guards the write, so a pass with no bits set leaves the subtitle as it
        // was.
        if ((dirtyFlags & 0x3L) != 0) {

            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setTextVisible(this.tvEventSubTitle, infoTitleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
