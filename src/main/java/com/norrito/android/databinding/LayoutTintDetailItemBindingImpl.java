/*
 * Binds a CarouselItems value into a tint post row: the image goes to the square image view, the
 * description to its text view, and the author's name to tvUserId. setItem stores the item, sets
 * bit 0x1 and requests a rebind. executeBindings reads and clears the flags under the lock,
 * follows item and item.user with null checks, and calls the image and text adapters. The view
 * fields live in the superclass and are filled from one mapBindings array in the private
 * constructor.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

/**
 * Binds the tint post's image, text and author name; the holder sets the @username.
 */
public class LayoutTintDetailItemBindingImpl extends LayoutTintDetailItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views have ids but no binding tags, so they are placed at indexes 4 and 5,
        // after the four tagged views at 0 to 3.
        sViewsWithIds.put(R.id.cv_image, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
    }
    // views

    public LayoutTintDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six-slot array holds the four tagged views and the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutTintDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the arguments follows the superclass constructor, not the index order. Each
        // cast must match the view type in the layout, or construction fails.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.belsalio.app.corePlatform.customViews.imageview.SquareImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Only the four tagged views have a marker tag to clear. The card and the user-name view,
        // found by id, keep their tags.
        this.container.setTag(null);
        this.ivTintImage.setTag(null);
        this.tvTintFeedDescription.setTag(null);
        this.tvUserId.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so that the first pass fills all three bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment to the lone invalidate bit is enough, because executeBindings tests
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
        // Id 1 is the only id this binding accepts; for any other id it returns false and sets
        // nothing.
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
            // ORs in the item bit so that an earlier full invalidate is kept.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is reported to listeners on this binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step, so a setItem that races the pass
            // triggers another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.home.CarouselItems item = mItem;
        java.lang.String itemImage = null;
        java.lang.String itemDescription = null;
        com.belsalio.app.domain.model.dataModel.home.CarouselItems.Author itemUser = null;
        java.lang.String itemUserName = null;

        // Either a new item or a full invalidate passes this test.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves image, description and user all null, so all three views are
                // set from null.
                if (item != null) {
                    // read item.image
                    itemImage = item.getImage();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.user
                    itemUser = item.getUser();
                }
                // An item with no user still binds image and description, and only the name stays
                // null.
                if (itemUser != null) {
                    // read item.user.name
                    itemUserName = itemUser.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image goes through setImage here, a different adapter from the setImageUrl used
            // by the banner tile.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImage(this.ivTintImage, itemImage);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setValue(this.tvTintFeedDescription, itemDescription);
            // The author's display name is written to tvUserId, not to tvUserName.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setValue(this.tvUserId, itemUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
