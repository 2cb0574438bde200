/*
 * Holds a card-list row's views and its data variable, with no expressions to bind. mapBindings
 * finds the FrameLayout root at slot 0 by its tag and the four views with ids at the slots listed
 * in sViewsWithIds. The constructor passes these to the base class and marks a full rebind, and
 * executeBindings only clears the dirty bits. setData stores the card without setting a bit or
 * requesting a rebind, so it changes no view.
 */
package com.fenretix.sdk.wepay.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenretix.sdk.wepay.BR;
import com.fenretix.sdk.wepay.R;

/**
 * The layout binds no expressions: CardRlAdapter fills the views itself, so this only stores the
 * data variable. Bit 0x1 data, 0x2 full rebind.
 */
public class ItemCardRlBindingImpl extends ItemCardRlBinding {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, and the casts in the constructor must
        // use the same slots. For example, card_number is slot 4 and is passed to the base class
        // second.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.type, 3);
        sViewsWithIds.put(R.id.card_number, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public long mDirtyFlags = -1L;

    public ItemCardRlBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemCardRlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so the binding registers no observers.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root was found by its tag, so only its tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only makes hasPendingBindings report true until the next executeBindings
                // resets it.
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
        // Sets no dirty bit and sends no notification. Only getData sees the new card.
        this.mData = Data;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so every field change is ignored and reported as unhandled.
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
