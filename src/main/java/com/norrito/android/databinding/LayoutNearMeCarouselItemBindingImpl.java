/*
 * Binds a CarouselItems item to a ConstraintLayout row with an image view and a title, plus two
 * margin views and a card view that are located only by ID. setItem or setVariable stores the
 * item, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the lock and walks item.fields to
 * carouselImage.value.src and to title.value, checking for null at every step. It passes the image
 * string to BindingAdapterKt.setImageUrl and the title string to BindingAdapterKt.setValue.
 */
package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

public class LayoutNearMeCarouselItemBindingImpl extends LayoutNearMeCarouselItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no bound value are found by their ID and placed in fixed slots 3 to 5 of the
        // bindings array, after the root, image and title in slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_margin_first_view, 3);
        sViewsWithIds.put(R.id.v_margin_last_view, 4);
        sViewsWithIds.put(R.id.near_me_card_view, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutNearMeCarouselItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots: 0 is the root, 1 the image, 2 the title, and 3 to 5 come from the ID
        // map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutNearMeCarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. The card view
        // comes from slot 5, while the two margin views come from slots 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Only the image, root and title have their tags cleared. The three ID-mapped views are
        // left as they are.
        this.ivEvent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Called last, so a rebind never runs before every view field is assigned. It also
        // replaces the all-ones starting value of the dirty bits with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because bit 0x2 alone passes the 0x3 mask and so
                // triggers the same full pass that a pending 0x1 bit would.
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
        // Only variable ID 1 is accepted, the ID that setItem reports to notifyPropertyChanged.
        // Other IDs return false.
        if (1 == variableId) {
            setItem((com.belsalio.app.domain.model.dataModel.home.CarouselItems) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set under the lock, so a pass that sees bit 0x1
     * reads this item. A null item clears the chain to null strings.
     */
    public void setItem(@Nullable com.belsalio.app.domain.model.dataModel.home.CarouselItems Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so there is nothing observed here and the
        // method returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together means a setItem after this point raises a new bit
        // and a new rebind request rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.home.CarouselItems item = mItem;
        java.lang.String itemFieldsCarouselImageValueSrc = null;
        com.belsalio.app.domain.model.dataModel.common.CarouselImage itemFieldsCarouselImage = null;
        com.belsalio.app.domain.model.dataModel.common.TextValue itemFieldsTitle = null;
        java.lang.String itemFieldsTitleValue = null;
        com.belsalio.app.domain.model.dataModel.home.CarouselItems.CarouselItemsFields itemFields = null;
        com.belsalio.app.domain.model.dataModel.common.CarouselImage.ImageValue itemFieldsCarouselImageValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.fields
                    itemFields = item.getFields();
                }


                // Both chains pass through this one check, so a null item or null fields leaves
                // both strings null. A null carouselImage alone still lets the title through:
                // fields with a title value of "Cafe" and no image bind "Cafe" together with a
                // null image URL.
                if (itemFields != null) {
                    // read item.fields.carouselImage
                    itemFieldsCarouselImage = itemFields.getCarouselImage();
                    // read item.fields.title
                    itemFieldsTitle = itemFields.getTitle();
                }


                if (itemFieldsCarouselImage != null) {
                    // read item.fields.carouselImage.value
                    itemFieldsCarouselImageValue = itemFieldsCarouselImage.getValue();
                }


                if (itemFieldsTitle != null) {
                    // read item.fields.title.value
                    itemFieldsTitleValue = itemFieldsTitle.getValue();
                }


                if (itemFieldsCarouselImageValue != null) {
                    // read item.fields.carouselImage.value.src
                    itemFieldsCarouselImageValueSrc = itemFieldsCarouselImageValue.getSrc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both adapters run whenever either bit is set, even if only one of the two strings
            // changed.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.ivEvent, itemFieldsCarouselImageValueSrc);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setValue(this.tvTitle, itemFieldsTitleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
