/*
 * Declares the binding for the set-password layout, which exposes no named views and one bindable
 * SetPwdViewModel that subclasses store through setData. Every inflate and bind overload resolves
 * R.layout.activity_set_pwd through DataBindingUtil or ViewDataBinding. The shorter overloads use
 * the default binding component.
 */
package com.fenretix.sdk.wepay.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.ui.viewModel.SetPwdViewModel;

public abstract class ActivitySetPwdBinding extends ViewDataBinding {

    /**
     * Null until setData is called; getData returns it as is.
     */
    @Bindable
    public SetPwdViewModel mData;

    /**
     * No views are passed, so this binding holds only the root and the model.
     */
    public ActivitySetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivitySetPwdBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySetPwdBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_set_pwd, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
    }

    public abstract void setData(@Nullable SetPwdViewModel Data);

    @Nullable
    public SetPwdViewModel getData() {
        return mData;
    }

    @NonNull
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivitySetPwdBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated without a parent and not attached, so the caller must add the root view to its
        // hierarchy.
        return (ActivitySetPwdBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_set_pwd, null, false, (android.databinding.DataBindingComponent) bindingComponent);
    }

    public static ActivitySetPwdBinding bind(@NonNull View view) {
        return ActivitySetPwdBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetPwdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated activity_set_pwd layout for the cast to hold.
        return (ActivitySetPwdBinding) ViewDataBinding.bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.activity_set_pwd);
    }
}
