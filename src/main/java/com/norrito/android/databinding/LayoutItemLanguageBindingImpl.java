/*
 * Binds a Language into a picker row. setLanguage stores the value, sets bit 0x1 and requests a
 * rebind. executeBindings then reads displayName and the selected flag and passes them to the text
 * and visibility adapters. mDirtyFlags, guarded by the instance lock, records what changed. The
 * constructor calls invalidateAll, so the first pass runs with a null language if none has been
 * set.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows the language's native name and a tick when it is the selected one.
 */
public class LayoutItemLanguageBindingImpl extends LayoutItemLanguageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every bound view carries a binding tag, so no id lookup table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    public LayoutItemLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots hold the root layout, the name text and the tick image, at tag indexes 0
        // to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched fields: a change made inside the Language object is not observed and only
        // shows after setLanguage or invalidateAll.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once the views are captured, their binding marker tags are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the invalidate bit, which still passes the 0x3 mask, so both views
                // are rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the only id this binding accepts, and any other id returns false. For example,
        // setVariable(1, x) returns false and changes nothing.
        if (6 == variableId) {
            setLanguage((com.belsalio.app.domain.model.entities.language.Language) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguage(@Nullable com.belsalio.app.domain.model.entities.language.Language Language) {
        this.mLanguage = Language;
        synchronized(this) {
            // The OR keeps a pending invalidate bit from being lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners under property id 6.
        notifyPropertyChanged(6);
        // The actual view writes wait for the scheduled pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and zeroes them under the lock, so a setLanguage during the pass
            // marks the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.entities.language.Language language = mLanguage;
        java.lang.String languageDisplayName = null;
        java.lang.Boolean languageSelected = null;

        // Either bit leads to the single language input, so one check covers both a new value and
        // a full invalidate.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null language, both locals stay null and the adapters receive null name
                // and null selected values.
                if (language != null) {
                    // read language.displayName
                    languageDisplayName = language.getDisplayName();
                    // read language.selected
                    languageSelected = language.isSelected();
                }
        }
        // Mirrors the read condition, so the writes happen only when the values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setValue(this.mboundView1, languageDisplayName);
            // The selected value is a boxed Boolean and may be null. How that shows is decided by
            // setVisible.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setVisible(this.mboundView2, languageSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): language
        flag 1 (0x2L): null
    flag mapping end*/
}
