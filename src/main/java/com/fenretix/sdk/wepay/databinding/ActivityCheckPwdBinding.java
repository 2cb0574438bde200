/*
 * Declares the typed binding for the activity_check_pwd layout, which exposes no view fields and
 * one bindable CheckPwdViewModel variable. A subclass implements setData, getData returns the
 * stored field, and the static factories inflate or bind the layout through DataBindingUtil.
 */
package com.fenretix.sdk.wepay.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.ui.viewModel.CheckPwdViewModel;

public abstract class ActivityCheckPwdBinding extends android.databinding.ViewDataBinding {

    // variables
    @Bindable
    public CheckPwdViewModel mData;

    /**
     * No view references are passed; only the component, the root and the observable slot count
     * reach the base class.
     */
    public ActivityCheckPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }
    public abstract void setData(@Nullable CheckPwdViewModel Data);
    /**
     * Returns whatever was last stored in mData, which is null until something assigns it.
     */
    @Nullable
    public CheckPwdViewModel getData() {
        return mData;
    }

    @NonNull
    public static ActivityCheckPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The deprecated overloads take the component as an Object and
        // cast it, which throws ClassCastException for any other type.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCheckPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityCheckPwdBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_check_pwd, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static ActivityCheckPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCheckPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent: root is null and attachToRoot is false.
        return (ActivityCheckPwdBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_check_pwd, null, false, (android.databinding.DataBindingComponent) bindingComponent);
    }
    public static ActivityCheckPwdBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCheckPwdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view of this layout that is already inflated, instead of inflating a new one.
        return (ActivityCheckPwdBinding) ViewDataBinding.bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.activity_check_pwd);
    }
}
