/*
 * Base binding for the add-bank-card screen, giving a typed handle on each view with an id and the
 * two bindable variables. The constructor only stores the views its subclass found in the layout
 * and passes the observable field count to ViewDataBinding. The setters are abstract, so the
 * subclass decides how a change is marked and rebound. The getters just return mData and mCheck,
 * which stay null until set.
 */
package com.fenretix.sdk.wepay.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenretix.sdk.wepay.ui.viewModel.AddBankCardModel;

/**
 * Base binding for activity_add_bank: the views with ids and two variables, data (an
 * AddBankCardModel) and check (the agreement box).
 */
public abstract class ActivityAddBankBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button add;
    @NonNull
    public final android.widget.LinearLayout agreement;
    @NonNull
    public final android.widget.EditText cardNumber;
    @NonNull
    public final android.widget.ImageButton ivCheck;
    @NonNull
    public final android.widget.LinearLayout ll;
    @NonNull
    public final android.widget.TextView loanAgreement;
    @NonNull
    public final android.widget.RelativeLayout mark;
    @NonNull
    public final android.widget.TextView serviceAgreement;
    // variables
    @Bindable
    public AddBankCardModel mData;
    @Bindable
    public Boolean mCheck;

    /**
     * Views must arrive in exactly this order and are stored as given. _bindingComponent is typed
     * Object but must be a DataBindingComponent or null, or the cast throws ClassCastException.
     */
    public ActivityAddBankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button add
        , android.widget.LinearLayout agreement
        , android.widget.EditText cardNumber
        , android.widget.ImageButton ivCheck
        , android.widget.LinearLayout ll
        , android.widget.TextView loanAgreement
        , android.widget.RelativeLayout mark
        , android.widget.TextView serviceAgreement
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.agreement = agreement;
        this.cardNumber = cardNumber;
        this.ivCheck = ivCheck;
        this.ll = ll;
        this.loanAgreement = loanAgreement;
        this.mark = mark;
        this.serviceAgreement = serviceAgreement;
    }

    public abstract void setData(@Nullable AddBankCardModel Data);
    @Nullable
    public AddBankCardModel getData() {
        return mData;
    }

    /**
     * mCheck is a boxed Boolean, so until setCheck runs it is null, which is not the same as
     * false.
     */
    public abstract void setCheck(@Nullable Boolean Check);
    @Nullable
    public Boolean getCheck() {
        return mCheck;
    }
}
