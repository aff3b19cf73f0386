/*
 * Binds a SmartListItems item to a LinearLayout row by writing its location and name into two text
 * views. The image and the other views are located by ID and held in fields, but get no bound
 * value here. setItem or setVariable stores the item, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock and
 * passes both strings, null when the item is null, to BindingAdapterKt.setValue.
 */
package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

public class LayoutNearMeListingItemBindingImpl extends LayoutNearMeListingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven views found by ID fill slots 3 to 9. This includes ivEvent, which therefore
        // receives no value from executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_event, 3);
        sViewsWithIds.put(R.id.tv_event_count, 4);
        sViewsWithIds.put(R.id.tv_event_date, 5);
        sViewsWithIds.put(R.id.tv_timings, 6);
        sViewsWithIds.put(R.id.tv_category_one, 7);
        sViewsWithIds.put(R.id.tv_category_two, 8);
        sViewsWithIds.put(R.id.iv_take_me_there, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutNearMeListingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 10 slots: 0 is the root, 1 the title, 2 the address, and 3 to 9 come from the
        // ID map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutNearMeListingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slots: ivEvent is slot 3, tvTitle
        // is slot 1 and tvAddress is slot 2.
        super(bindingComponent, root, 0
            , (com.belsalio.app.corePlatform.customViews.imageview.RoundCornerImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root, address and title have their tags cleared, matching the views that get
        // bound values.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Runs after every field is set and replaces the all-ones starting value of the dirty bits
        // with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting is enough, because 0x2 alone passes the 0x3 mask and triggers the
                // same full pass that a pending 0x1 would.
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
        // Only ID 1, the one setItem gives to notifyPropertyChanged, is accepted. Others return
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
     * The item is stored before the bit is set under the lock, so a pass that sees bit 0x1 reads
     * this item. A null item leads to null text for both views.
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
        // No local fields are registered, so this method returns false for every field ID.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step lets a setItem that arrives mid-pass set a new
        // bit and request another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.home.SmartListItems item = mItem;
        java.lang.String itemLocation = null;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both reads depend only on item being non-null. For example, a null item passes
                // null for both the address and the title.
                if (item != null) {
                    // read item.location
                    itemLocation = item.getLocation();
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both text views are updated together whenever either dirty bit is set.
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
