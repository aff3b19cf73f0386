/*
 * Wires the views of the itinerary draw-card layout into the fields of its abstract binding and
 * keeps the dirty-flag state that drives rebinding. The constructor runs mapBindings over the view
 * tree to fill an 18-slot array and casts each slot into the parent constructor. It then calls
 * invalidateAll, which sets the flags and requests a rebind. executeBindings takes and clears
 * those flags under the same lock the other methods use, but writes nothing to any view.
 * setViewModel only stores the reference, so no view is changed by this binding.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

public class LayoutItinearyDetailDrawCardBindingImpl extends LayoutItinearyDetailDrawCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // 17 ids fill slots 1 to 17. Example: R.id.card_view goes to slot 4, which the constructor
        // casts to MaterialCardView for cardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_round_view, 1);
        sViewsWithIds.put(R.id.tv_stop, 2);
        sViewsWithIds.put(R.id.v_dotted_line, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.layout_view, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.img_collpase, 7);
        sViewsWithIds.put(R.id.tv_total_time, 8);
        sViewsWithIds.put(R.id.tv_distance, 9);
        sViewsWithIds.put(R.id.tv_title_distance, 10);
        sViewsWithIds.put(R.id.img_navigation, 11);
        sViewsWithIds.put(R.id.v_gone_margin, 12);
        sViewsWithIds.put(R.id.collapse_layout, 13);
        sViewsWithIds.put(R.id.tv_title_detail, 14);
        sViewsWithIds.put(R.id.tv_title_more, 15);
        sViewsWithIds.put(R.id.img_view, 16);
        sViewsWithIds.put(R.id.v_space, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutItinearyDetailDrawCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root plus the 17 id-mapped views, one more than the highest
        // slot index, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutItinearyDetailDrawCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the super constructor's parameter order, not slot order; a wrong slot
        // would throw ClassCastException or put the wrong view of the same type into a field.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (com.belsalio.app.corePlatform.customViews.scroll.DividerView) bindings[3]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout before setRootTag associates this binding with the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial all-ones value with only the
                // full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value that exists
            // before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is routed to setViewModel; any other id changes nothing and returns
        // false, so the caller can tell the variable was not accepted.
        if (5 == variableId) {
            setViewModel((com.belsalio.app.presentation.detail.itineraryDetail.viewModel.ItineraryDayOneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belsalio.app.presentation.detail.itineraryDetail.viewModel.ItineraryDayOneViewModel ViewModel) {
        // Only stores the reference. No dirty bit, property notification or rebind follows, so
        // views are not updated by this call.
        this.mViewModel = ViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so every change notification
        // is reported as unhandled.
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked block keeps a bit that another thread sets
        // from being wiped between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // bit 0x2 marks a full invalidation; -1 means everything is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
