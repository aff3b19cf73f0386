/*
 * Drives a single binding: the nullable Boolean show controls the visibility of the layout root.
 * setShow, or setVariable with id 4, stores the value, sets a dirty bit under the lock and
 * requests a rebind. executeBindings takes and clears the bits and passes show to setVisible on
 * the root. The constructor maps five views, the tagged root plus four children found by id, and
 * forces a first pass with invalidateAll.
 */
package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrito.android.R;

public class LayoutEmptyFavouritesBindingImpl extends LayoutEmptyFavouritesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The four children are looked up by id and placed in slots 1 to 4; slot 0 holds the
        // tagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_no_favourite, 1);
        sViewsWithIds.put(R.id.tv_nothing_in_fav, 2);
        sViewsWithIds.put(R.id.tv_save_n_review, 3);
        sViewsWithIds.put(R.id.tv_see_n_do, 4);
    }

    // bit 0x1: show changed, bit 0x2: full rebind requested
    private long dirtyFlags = -1L;

    public LayoutEmptyFavouritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                            @NonNull View root) {
        // Array size 5 covers the root and the four id-mapped children.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutEmptyFavouritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                             View root,
                                             Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        );
        // Only the root carries a mapping tag to reset, because the children were found by id.
        this.emptyFavLayour.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass calls setVisible even if setShow was never called, in
        // which case it passes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2; executeBindings masks with 0x3, so this already covers
            // the show bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 4 returns false and changes nothing.
        if (4 == variableId) {
            setShow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShow(@Nullable Boolean Show) {
        this.mShow = Show;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Fires on id 4, the id setVariable maps to setShow.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change that needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // show is read after the lock is released; a setShow that races with this pass sets a new
        // bit and so causes another pass.
        java.lang.Boolean show = this.mShow;

        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setShow(true) after construction makes the flags 0x3; the pass takes 0x3,
            // resets them to 0 and calls setVisible once with true.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setVisible(this.emptyFavLayour, show);
        }
    }
}
