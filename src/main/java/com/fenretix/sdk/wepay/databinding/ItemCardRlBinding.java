/*
 * Base binding for one row of the card list. It gives typed fields for the row's four views with
 * ids and holds the data variable. The constructor stores the views in the order the subclass
 * passes them. setData is abstract, while getData returns the stored mData, which is null until
 * set. inflate builds a detached row through DataBindingUtil with the default component;
 * DataBinderMapper builds it as ItemCardRlBindingImpl.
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
 * Base binding for item_card_rl, one row of the bank card list: the views with ids and one
 * variable, data (the Card shown).
 */
public abstract class ItemCardRlBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout bg;
    @NonNull
    public final android.widget.TextView cardNumber;
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.TextView type;
    // variables
    @Bindable
    public Card mData;

    /**
     * _bindingComponent must be a DataBindingComponent or null, or the cast throws. The views are
     * stored in exactly the order they are passed.
     */
    public ItemCardRlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout bg
        , android.widget.TextView cardNumber
        , android.widget.ImageView iv
        , android.widget.TextView type
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.cardNumber = cardNumber;
        this.iv = iv;
        this.type = type;
    }

    public abstract void setData(@Nullable Card Data);
    @Nullable
    public Card getData() {
        return mData;
    }

    @NonNull
    public static ItemCardRlBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached: the list attaches the row itself.
        return (ItemCardRlBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_card_rl, null, false, android.databinding.DataBindingUtil.getDefaultComponent());
    }
}
