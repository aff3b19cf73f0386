/*
 * Fills an editorial grid carousel item from an EditorialGridTabs value. setItem stores the value,
 * marks dirty bit 0x1 and requests a rebind. executeBindings then walks item to fields to title to
 * value for the title text and asks fields for its more-image URL, then writes both into ivEvent
 * and tvTitle. The constructor maps six view slots, stores them through the parent constructor and
 * calls invalidateAll, so the first pass fills the views even with no item set. Dirty flags are
 * read and written only inside synchronized blocks.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

public class LayoutMoreGridCarouselItemBindingImpl extends LayoutMoreGridCarouselItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two margin views and card_view are listed, in slots 3 to 5. ivEvent and tvTitle
        // sit in slots 1 and 2 without id entries, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_margin_first_view, 3);
        sViewsWithIds.put(R.id.v_margin_last_view, 4);
        sViewsWithIds.put(R.id.card_view, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutMoreGridCarouselItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus five views, one more than the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutMoreGridCarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Clears the tags of the bound views and the root; setRootTag then associates this binding
        // with the root view.
        this.ivEvent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 reaches setItem and is the id setItem passes to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (1 == variableId) {
            setItem((com.belsalio.app.domain.model.dataModel.home.EditorialGridTabs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belsalio.app.domain.model.dataModel.home.EditorialGridTabs Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps any pending 0x2 invalidation bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.home.EditorialGridTabs item = mItem;
        com.belsalio.app.domain.model.dataModel.common.TextValue itemFieldsTitleValue = null;
        com.belsalio.app.domain.model.dataModel.home.EditorialGridTabs.EditorialGridFields itemFields = null;
        java.lang.String itemFieldsTitleText = null;
        java.lang.String itemFieldsImageForMore = null;

        // Either bit triggers reading and applying. Example: setItem leaves 0x1, and 0x1 & 0x3 =
        // 0x1; after invalidateAll the result is 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each level is null-checked, so a null item, fields or title leaves every later
                // value null instead of throwing. Example: an item whose fields have a null title
                // still yields the image URL, while the title text stays null.
                if (item != null) {
                    // read item.fields
                    itemFields = item.getFields();
                }


                if (itemFields != null) {
                    // read item.fields.title
                    itemFieldsTitleValue = itemFields.getTitle();
                    // read item.fields.imageForMore()
                    itemFieldsImageForMore = itemFields.imageForMore();
                }


                if (itemFieldsTitleValue != null) {
                    // read item.fields.title.value
                    itemFieldsTitleText = itemFieldsTitleValue.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Null values are passed on unchanged; the adapters decide how to show them.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.ivEvent, itemFieldsImageForMore);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setValue(this.tvTitle, itemFieldsTitleText);
        }
    }
    // bit 0x1: item changed, bit 0x2: full invalidation; -1 means everything is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
