/*
 * Declares the binding for the find-password layout: final fields for its named views plus an
 * observable ID-number string, which subclasses store and watch through setIdNum. Every static
 * inflate and bind overload resolves R.layout.activity_find_password through DataBindingUtil or
 * ViewDataBinding. The shorter overloads fill in the default binding component.
 */
package com.fenretix.sdk.wepay.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretix.sdk.wepay.R;

public abstract class ActivityFindPasswordBinding extends ViewDataBinding {

    /**
     * May be null. The input then shows no text, and typed text is not stored.
     */
    @Bindable
    public ObservableField<String> mIdNum;
    @NonNull
    public final TextView identity;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final TextView sms;
    @NonNull
    public final TextView tv;
    @NonNull
    public final Button verify;

    /**
     * _localFieldCount is how many observables the subclass may register; the views come from the
     * subclass's mapped bindings array.
     */
    public ActivityFindPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
                                          , TextView identity, RelativeLayout rl, TextView sms
                                          , TextView tv, Button verify
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.identity = identity;
        this.rl = rl;
        this.sms = sms;
        this.tv = tv;
        this.verify = verify;
    }

    @NonNull
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityFindPasswordBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityFindPasswordBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_find_password, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
    }

    public abstract void setIdNum(@Nullable ObservableField<String> idNum);

    @Nullable
    public ObservableField<String> getIdNum() {
        return mIdNum;
    }

    @NonNull
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityFindPasswordBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFindPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return (ActivityFindPasswordBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_find_password, null, false, (android.databinding.DataBindingComponent) bindingComponent);
    }

    public static ActivityFindPasswordBinding bind(@NonNull View view) {
        return ActivityFindPasswordBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFindPasswordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated activity_find_password layout for the cast to
        // hold.
        return (ActivityFindPasswordBinding) ViewDataBinding.bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.activity_find_password);
    }
}
