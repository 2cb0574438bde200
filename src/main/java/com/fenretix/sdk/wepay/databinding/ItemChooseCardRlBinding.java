/*
 * Base binding for one row of the card chooser. It gives typed fields for the row's views and
 * holds the data variable. rl is the row's root view itself. The constructor stores the views in
 * the order its subclass passes them, and getData returns mData, which stays null until setData
 * runs. inflate builds a detached row through DataBindingUtil with the default component;
 * DataBinderMapper builds it as ItemChooseCardRlBindingImpl.
 */
package com.fenretix.sdk.wepay.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.net.bean.Card;

/**
 * Base binding for item_choose_card_rl, one row of the cashier's card chooser: the views with ids
 * and one variable, data (the Card shown).
 */
public abstract class ItemChooseCardRlBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView head;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.ImageView right;
    @NonNull
    public final android.widget.RelativeLayout rl;
    // variables
    @Bindable
    public Card mData;

    /**
     * _bindingComponent must be a DataBindingComponent or null, or the cast throws. The order here
     * (head, name, right, rl) is not the order of the slots the subclass maps.
     */
    public ItemChooseCardRlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView head
        , android.widget.TextView name
        , android.widget.ImageView right
        , android.widget.RelativeLayout rl
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.head = head;
        this.name = name;
        this.right = right;
        this.rl = rl;
    }

    public abstract void setData(@Nullable Card Data);
    @Nullable
    public Card getData() {
        return mData;
    }

    @NonNull
    public static ItemChooseCardRlBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached: the list attaches the row itself.
        return (ItemChooseCardRlBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_choose_card_rl, null, false, android.databinding.DataBindingUtil.getDefaultComponent());
    }
}
