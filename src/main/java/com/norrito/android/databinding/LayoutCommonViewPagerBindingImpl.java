/*
 * Writes the pager section's header the same way the list sections do: info changes and
 * invalidateAll set dirty bits, and executeBindings turns them into two setTextVisible calls. The
 * bits are swapped out under the object lock at the start of each pass, and the title and segment
 * name are reached through null-checked reads. Because no view is looked up by id, the binding
 * holds only the root and the two text views.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Pushes info.segmentName and info.title into the two header text views whenever info
 * changes or all bindings are invalidated.
 */
public class LayoutCommonViewPagerBindingImpl extends LayoutCommonViewPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills only the three tagged slots: the root and the two
        // header text views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayoutCommonViewPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching the three bound views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCommonViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag of each bound view once it is stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs after the views are stored, and turns the initial all-ones flags into 0x2 so the
        // header is written on the first pass; if info is still null, both texts receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 alone is enough to trigger the full pass under
                // the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 8, the id announced by setInfo; any other id returns false.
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
        // No equality check: storing the same object or null still marks bit 0x1 and schedules a
        // rebind.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never lead to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means a setInfo that lands mid-pass
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.common.ComponentData info = mInfo;
        com.belsalio.app.domain.model.dataModel.common.TextValue infoTitle = null;
        java.lang.String infoTitleValue = null;
        com.belsalio.app.domain.model.dataModel.common.TextValue infoSegmentName = null;
        java.lang.String infoSegmentNameValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (info != null) {
                    // read info.title
                    infoTitle = info.getTitle();
                    // read info.segmentName
                    infoSegmentName = info.getSegmentName();
                }
                // Each nested read happens only when its parent is non-null. Example: info present
                // with a null title and a segmentName whose value is "Weekend" gives null for the
                // title and "Weekend" for the segment name.
                if (infoTitle != null) {
                    // read info.title.value
                    infoTitleValue = infoTitle.getValue();
                }
                if (infoSegmentName != null) {
                    // read info.segmentName.value
                    infoSegmentNameValue = infoSegmentName.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The first header text view takes the segment name and the second takes the title.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setTextVisible(this.mboundView1, infoSegmentNameValue);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setTextVisible(this.mboundView2, infoTitleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
