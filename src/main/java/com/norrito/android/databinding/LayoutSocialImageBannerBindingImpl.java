/*
 * Loads a CarouselItems image into the feed image view. setItem stores the value, sets bit 0x1,
 * notifies property id 1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * swaps the flags out under the lock. If either bit is set, it passes the item's image to the
 * setImage binding adapter, or null when the item is null.
 */
package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrito.android.R;

public class LayoutSocialImageBannerBindingImpl extends LayoutSocialImageBannerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Four views are found by id at indexes 2 to 5. Index 0 is the root and index 1 is the
        // feed image, which has no entry here.
        sViewsWithIds.put(R.id.v_margin_first_view, 2);
        sViewsWithIds.put(R.id.v_margin_last_view, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.iv_social_type, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;
    public LayoutSocialImageBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutSocialImageBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, so cardView comes first even though it is read
        // from index 4.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.belsalio.app.corePlatform.customViews.imageview.RectangularImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.ivSocialFeedImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them. The mask 0x3 in executeBindings
                // still treats this like an item change.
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
        // Id 1 is the one setItem reports. Any other id returns false, which tells the caller this
        // layout lacks that variable.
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
            // OR keeps a pending 0x2 from invalidateAll, so calling setItem after it gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImage = null;
        com.belsalio.app.domain.model.dataModel.home.CarouselItems item = mItem;

        // For example, the flags are 0x2 after invalidateAll, and 0x2 & 0x3 = 2 is non-zero, so
        // the image is read even if setItem was never called.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.image
                    itemImage = item.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImage(this.ivSocialFeedImage, itemImage);
        }
    }
}
