/*
 * Binds a CarouselItems value into the banner tile. setItem stores the item, sets dirty bit 0x1
 * and requests a rebind. executeBindings later walks item.fields to its editorial image and title
 * text and hands both to the project's image-URL and text adapters. The shared state is the item
 * plus mDirtyFlags, which is read and cleared under the instance lock so that a set made during a
 * pass is kept for the next one. The constructor maps the views, clears their binding tags and
 * calls invalidateAll, so the first pass runs even if no item is ever set.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

/**
 * Binds the item's editorial image and title into the tile.
 */
public class LayoutImageBannerBindingImpl extends LayoutImageBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The card has no binding expression, so mapBindings finds it by id and places it at index
        // 3, after the three tagged views at 0 to 2.
        sViewsWithIds.put(R.id.cardView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LayoutImageBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a four-slot array, one slot for each index from 0
        // to 3 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutImageBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the binding marker tag once mapping is done frees each view's tag for other
        // use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can return
        // it later.
        setRootTag(root);
        // Replaces the all-ones starting flags with the single invalidate bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone passes the 0x3 mask in executeBindings
                // (0x2 & 0x3 = 2), so every bound view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, including before the first scheduled pass has
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only id this binding accepts. Any other id returns false, so the caller can
        // tell that the variable was not applied. A value of the wrong type fails at the cast.
        if (1 == variableId) {
            setItem((com.belsalio.app.domain.model.dataModel.home.CarouselItems) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belsalio.app.domain.model.dataModel.home.CarouselItems Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps an invalidate bit set by an earlier call, so a pending full rebind is
            // not narrowed.
            mDirtyFlags |= 0x1L;
        }
        // Tells the property-change listeners registered on this binding that property id 1
        // changed.
        notifyPropertyChanged(1);
        // The views update on the scheduled pass. If setItem runs twice before that pass, only the
        // last item is bound.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step. A setItem that arrives during the
            // pass sets 0x1 again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.home.CarouselItems item = mItem;
        com.belsalio.app.domain.model.dataModel.home.CarouselItems.CarouselItemsFields itemFields = null;
        com.belsalio.app.domain.model.dataModel.common.TextValue itemFieldsTitle = null;
        java.lang.String itemFieldsTitleValue = null;
        java.lang.String itemFieldsImage = null;

        // Both bits lead to this one item, so either 0x1 from setItem or 0x2 from invalidateAll
        // makes the pass read values. With flags at 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each step is null-guarded, so a null item, fields object or title leaves the
                // later locals null. For example, fields present but title null still yields the
                // grid image and gives a null title value.
                if (item != null) {
                    // read item.fields
                    itemFields = item.getFields();
                }
                if (itemFields != null) {
                    // read item.fields.imageEditorialGrid()
                    itemFieldsImage = itemFields.imageEditorialGrid();
                    // read item.fields.title
                    itemFieldsTitle = itemFields.getTitle();
                }
                if (itemFieldsTitle != null) {
                    // read item.fields.title.value
                    itemFieldsTitleValue = itemFieldsTitle.getValue();
                }
        }
        // Same mask as the read block, so the views are written exactly when values were read,
        // nulls included.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image and title text go through the project's adapters, and those adapters
            // decide how a null is shown.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.mboundView1, itemFieldsImage);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setValue(this.mboundView2, itemFieldsTitleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
