/*
 * Declares the typed binding for the activity_authentication_phone layout: five view references,
 * two bindable observable fields for the send state and the message code, and static inflate and
 * bind factories. Subclasses implement the two setters, while the getters return the stored
 * fields.
 */
package com.fenretix.sdk.wepay.databinding;

import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.fenretix.sdk.wepay.R;

public abstract class ActivityAuthenticationPhoneBinding extends android.databinding.ViewDataBinding {

    /**
     * The subclass constructor hands in these view references from its bindings array, and they
     * are final after construction.
     */
    @NonNull
    public final android.widget.TextView mobile;
    @NonNull
    public final android.widget.EditText msg;
    @NonNull
    public final android.widget.Button next;
    @NonNull
    public final android.widget.Button send;
    @NonNull
    public final android.widget.TextView tv2;
    // variables
    @Bindable
    public ObservableField<Boolean> mIsSend;
    /**
     * The subclass setters assign these fields and register them for change callbacks, so
     * assigning the fields directly would bypass that registration.
     */
    @Bindable
    public ObservableField<String> mMsgCode;

    public ActivityAuthenticationPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView mobile
        , android.widget.EditText msg
        , android.widget.Button next
        , android.widget.Button send
        , android.widget.TextView tv2
        ) {
        // _localFieldCount is the number of observable slots that the subclass tracks.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.mobile = mobile;
        this.msg = msg;
        this.next = next;
        this.send = send;
        this.tv2 = tv2;
    }
    public abstract void setIsSend(@Nullable ObservableField<Boolean> IsSend);
    @Nullable
    public ObservableField<Boolean> getIsSend() {
        return mIsSend;
    }
    public abstract void setMsgCode(@Nullable ObservableField<String> MsgCode);
    @Nullable
    public ObservableField<String> getMsgCode() {
        return mMsgCode;
    }

    @NonNull
    public static ActivityAuthenticationPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The non-deprecated factories pass the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAuthenticationPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The Object component is cast, so passing anything other than a DataBindingComponent or
        // null throws ClassCastException.
        return (ActivityAuthenticationPhoneBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_authentication_phone, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static ActivityAuthenticationPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAuthenticationPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent: root is null and attachToRoot is false, so the view starts
        // detached.
        return (ActivityAuthenticationPhoneBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_authentication_phone, null, false, (android.databinding.DataBindingComponent) bindingComponent);
    }
    public static ActivityAuthenticationPhoneBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAuthenticationPhoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view of this layout that is already inflated, instead of inflating a new one.
        return (ActivityAuthenticationPhoneBinding) ViewDataBinding.bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.activity_authentication_phone);
    }
}
