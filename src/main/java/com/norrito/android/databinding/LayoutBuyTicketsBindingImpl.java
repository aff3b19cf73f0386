/*
 * Fills the ticket row's two text views from the item's title and category whenever the binding is
 * dirty. setEvent or invalidateAll sets a bit and requests a rebind; executeBindings takes and
 * clears the bits under the lock and writes both values, writing null to both when the item is
 * null. The buy button is only exposed and gets no values here.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

/**
 * Shows the ticket's title and category; the buy button is wired by the adaptor.
 */
public class LayoutBuyTicketsBindingImpl extends LayoutBuyTicketsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The button has no binding tag, so it is found by id and placed in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_buy, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayoutBuyTicketsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root layout, 1 and 2 the text views, 3 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBuyTicketsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        // Only tagged views have their tags cleared; the button, found by id, is left as is.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the text views are set even before an item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the all bit, replacing the all-ones start value.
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
        // Only this id is accepted and routed to setEvent; other ids return false, and a
        // non-CarousalItem value throws from the cast.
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
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a concurrent setEvent leaves its own bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.entities.event.CarousalItem event = mEvent;
        java.lang.String eventTitle = null;
        java.lang.String eventCategory = null;

        // Mask 0x3 covers both the event and all bits, so any dirty pass rewrites both texts; with
        // a null item both get null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (event != null) {
                    // read event.title
                    eventTitle = event.getTitle();
                    // read event.category
                    eventCategory = event.getCategory();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Slot 1 receives the title and slot 2 the category, via a shared adapter function.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setValue(this.mboundView1, eventTitle);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setValue(this.mboundView2, eventCategory);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
