/*
 * Declares the views and the data variable of the binding for the activity_authentication layout,
 * along with the static helpers that create it. Each inflate and bind helper passes that layout id
 * to DataBindingUtil, which builds the concrete binding and returns it cast to this type. Storing
 * a model and updating the views is left to the subclass's setData.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.ui.viewModel.AuthenticationModel;

public abstract class ActivityAuthenticationBinding extends ViewDataBinding {

    @NonNull
    public final EditText edIdNum;
    @NonNull
    public final Button install;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final TextView mobile;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final Button send;
    @NonNull
    public final TextView tv;
    @NonNull
    public final TextView tv2;

    @Bindable
    public AuthenticationModel mData;

    @Nullable
    public AuthenticationModel getData() {
        return mData;
    }

    public abstract void setData(@Nullable AuthenticationModel data);

    /**
     * localFieldCount, the number of observable fields the subclass tracks, goes to
     * ViewDataBinding; the eight views come already found and are stored without null checks.
     */
    public ActivityAuthenticationBinding(Object bindingComponent, View root, int localFieldCount,
                                      EditText edIdNum, Button install, ImageView iv,
                                      TextView mobile, RelativeLayout rl, Button send,
                                      TextView tv, TextView tv2) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.edIdNum = edIdNum;
        this.install = install;
        this.iv = iv;
        this.mobile = mobile;
        this.rl = rl;
        this.send = send;
        this.tv = tv;
        this.tv2 = tv2;
    }

    /**
     * Uses the default binding component; the new view tree has no parent.
     */
    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root; when it is false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityAuthenticationBinding) android.databinding.DataBindingUtil.inflate(
                inflater, R.layout.activity_authentication, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object bindingComponent) {
        return (ActivityAuthenticationBinding) android.databinding.DataBindingUtil.inflate(
                inflater, R.layout.activity_authentication, null, false, (android.databinding.DataBindingComponent) bindingComponent);
    }

    /**
     * Passes the layout id so the lookup builds the activity_authentication binding around this
     * existing view, using the default component.
     */
    public static ActivityAuthenticationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthenticationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityAuthenticationBinding) bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.activity_authentication);
    }
}
