/*
 * Holds a card-chooser row's views and its data variable, with no expressions to bind. The row's
 * RelativeLayout root is slot 0, found by its tag, and is passed to the base class as rl rather
 * than kept in a field of its own. head, name and right come from their ids at slots 1 to 3.
 * Construction marks a full rebind that executeBindings only clears, and setData just stores the
 * card.
 */
package com.fenretix.sdk.wepay.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenretix.sdk.wepay.BR;
import com.fenretix.sdk.wepay.R;

/**
 * The layout binds no expressions: ChooseCardRlAdapter fills the views itself, so this only stores
 * the data variable. The root is the row rl, found by its layout tag.
 */
public class ItemChooseCardRlBindingImpl extends ItemChooseCardRlBinding {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must match the casts in the constructor: head 1, name 2, right 3, with the root at
        // 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.right, 3);
    }

    public long mDirtyFlags = -1L;

    public ItemChooseCardRlBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemChooseCardRlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // rl is the root view, so this clears the tag mapBindings used to find it.
        this.rl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind. With nothing to bind, it only affects
                // hasPendingBindings.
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
        if (BR.data == variableId) {
            setData((com.fenretix.sdk.wepay.net.bean.Card) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.fenretix.sdk.wepay.net.bean.Card Data) {
        // Sets no dirty bit and requests no rebind, so the row's views are left as they are.
        this.mData = Data;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every field change is ignored and reported as
        // unhandled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // nothing to bind
    }
}
