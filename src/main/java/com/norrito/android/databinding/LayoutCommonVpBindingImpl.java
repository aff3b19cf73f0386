/*
 * Fills the layout_common_vp views from a ComponentData: tvEventSubTitle shows info.title.value
 * and tvEventTitle shows info.segmentName.value, each through the setTextVisible adapter. All
 * state sits in mDirtyFlags, guarded by synchronized(this). setInfo and invalidateAll set bits and
 * request a rebind, and executeBindings later takes and clears those bits, reads the data and
 * writes the views. The constructor maps the views, clears their marker tags and calls
 * invalidateAll last, so the first pass runs even while info is null.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

public class LayoutCommonVpBindingImpl extends LayoutCommonVpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array. Slot 0 is the root, and slots 1 and 2 are
     * absent because those two text views are found by their binding tags rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_background, 3);
        sViewsWithIds.put(R.id.event_title_divider, 4);
        sViewsWithIds.put(R.id.tv_view_all, 5);
        sViewsWithIds.put(R.id.vp_Carousal_Card, 6);
        sViewsWithIds.put(R.id.ll_rating_details, 7);
        sViewsWithIds.put(R.id.rv_Carousal_Card_rating, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Nine slots: 0 is the root, 1 and 2 are the two text views bound to data, and 3 to 8 are the
     * views listed in sViewsWithIds.
     */
    public LayoutCommonVpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutCommonVpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.tvEventSubTitle.setTag(null);
        this.tvEventTitle.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view returns this
        // binding.
        setRootTag(root);
        // Sets only the 0x2 bit, so executeBindings runs its full pass once even before setInfo is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial value is discarded; 0x2 alone
                // still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still owed, so this returns false only after
        // executeBindings has cleared the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id except 8, so a caller setting variables by id can tell this
        // layout has no such variable. A value that is not a ComponentData passed with id 8 throws
        // ClassCastException.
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
            // Marks info dirty under the same lock executeBindings uses, so a concurrent pass
            // either sees this bit or runs after it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the info property (id 8); the views themselves change only in the
        // later rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside ComponentData never trigger a
        // rebind; only setInfo or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together means a setInfo that arrives during a pass
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.common.ComponentData info = mInfo;
        java.lang.String infoTitleValue = null;
        com.belsalio.app.domain.model.dataModel.common.TextValue infoTitle = null;
        java.lang.String infoSegmentNameValue = null;
        com.belsalio.app.domain.model.dataModel.common.TextValue infoSegmentName = null;

        // Mask 0x3 covers both the info bit and the invalidate-all bit; for example, the flags are
        // 0x2 right after construction, which passes even though info is still null.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null info, or a null title or segment name, leaves the matching string null,
                // and that null is handed to setTextVisible.
                if (info != null) {
                    // read info.title
                    infoTitle = info.getTitle();
                    // read info.segmentName
                    infoSegmentName = info.getSegmentName();
                }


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

            // tvEventSubTitle takes the title value, while tvEventTitle takes the segment name
            // value.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setTextVisible(this.tvEventSubTitle, infoTitleValue);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setTextVisible(this.tvEventTitle, infoSegmentNameValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
