/*
 * Binds a SmartListItems item to a LinearLayout row made of an image, an address text and a title
 * text. setItem or setVariable stores the item, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock and, when
 * either bit is set, reads location, smartImageForListing() and name from the item. It passes
 * these to BindingAdapterKt.setImageUrl and setValue.
 */
package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

public class LayoutNearMeListingEventsItemBindingImpl extends LayoutNearMeListingEventsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The five views with no bound value are located by ID into slots 4 to 8. Slots 0 to 3
        // hold the root and the three views that receive values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_event_date, 4);
        sViewsWithIds.put(R.id.tv_timings, 5);
        sViewsWithIds.put(R.id.tv_category_one, 6);
        sViewsWithIds.put(R.id.tv_category_two, 7);
        sViewsWithIds.put(R.id.iv_take_me_there, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutNearMeListingEventsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots in all: 0 is the root, 1 the image, 2 the title, 3 the address, and 4
        // to 8 come from the ID map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutNearMeListingEventsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, so the slot numbers jump around.
        // For example, ivTakeMeThere is slot 8 and tvEventDate is slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on the root and the three views that receive bound values.
        this.ivEvent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // This is the last step, after every view field is set. It also replaces the all-ones
        // starting value of the dirty bits with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit, which changes nothing, because 0x2 alone
                // passes the 0x3 mask.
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
        // ID 1 is the ID that setItem reports to notifyPropertyChanged. Other IDs are refused with
        // false.
        if (1 == variableId) {
            setItem((com.belsalio.app.domain.model.dataModel.home.SmartListItems) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item is stored before the dirty bit is set under the lock, so a pass that sees bit 0x1
     * reads this item.
     */
    public void setItem(@Nullable com.belsalio.app.domain.model.dataModel.home.SmartListItems Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so this method returns false for every field ID.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together, so a setItem arriving during a pass sets a
        // new bit and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.home.SmartListItems item = mItem;
        java.lang.String itemLocation = null;
        java.lang.String itemSmartImageForListing = null;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All three reads depend only on item being non-null. A null item makes each
                // adapter below receive null.
                if (item != null) {
                    // read item.location
                    itemLocation = item.getLocation();
                    // read item.smartImageForListing()
                    itemSmartImageForListing = item.smartImageForListing();
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image, address and title are set together whenever either dirty bit is present.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.ivEvent, itemSmartImageForListing);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setValue(this.tvAddress, itemLocation);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setValue(this.tvTitle, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
