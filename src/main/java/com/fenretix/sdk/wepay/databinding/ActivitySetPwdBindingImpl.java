/*
 * Keeps one password input view in sync with a SetPwdViewModel in both directions. setData, or a
 * change to one of the model's three observable fields, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits under the lock, reads only the fields whose
 * bits are set, and re-registers the binding's observers on them. It then pushes the password,
 * error text and message into the view. In the other direction, the attrsChanged listener copies
 * typed text into data.password, and the success handler passes a finished password on to
 * data.onPasswordComplete.
 */
package com.fenretix.sdk.wepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretix.sdk.wepay.BR;
import com.fenretix.sdk.wepay.ui.view.keyboard.FenretixPasswordInputView;
import com.fenretix.sdk.wepay.ui.view.keyboard.FenretixPasswordInputViewKt;
import com.fenretix.sdk.wepay.ui.viewModel.SetPwdViewModel;

/**
 * Binds a SetPwdViewModel to one FenretixPasswordInputView. Bits in mDirtyFlags: 0x1 password,
 * 0x2 errorMsg, 0x4 message, 0x8 the data variable, 0x10 full invalidation.
 */
public class ActivitySetPwdBindingImpl extends ActivitySetPwdBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // With no includes and no id map, mapBindings finds both views only through their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final FenretixPasswordInputView mboundView1;
    /**
     * Created once and then reused, so each data change only repoints its value.
     */
    public FenretixPasswordInputSuccessHandlerImpl mDataOnPasswordCompleteComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler;

    /**
     * Copies the entered password back into data.password; dropped while data or the field is null.
     */
    public InverseBindingListener mboundView1attrsChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = FenretixPasswordInputViewKt.getPassword(mboundView1);
            SetPwdViewModel data = mData;
            if (data != null) {
                android.databinding.ObservableField<java.lang.String> dataPassword = data.getPassword();
                if (dataPassword != null) {
                    // ObservableField.set reports BR._all to this binding, which sets bit 0x1. The
                    // next rebind then writes the same text back through setPassword.
                    dataPassword.set(callbackArg_0);
                }
            }
        }
    };
    // State variables
    public long mDirtyFlags = -1L;

    public ActivitySetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of view slots: the root at 0 and the input view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ActivitySetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable fields: 0 password, 1 errorMsg, 2 message.
        super(bindingComponent, root, 3);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags are needed only to find the views. They are cleared once the views are
        // held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.fenretix.sdk.wepay.ui.view.keyboard.FenretixPasswordInputView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the listener is attached even before any data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed. 0x10 alone passes every check in executeBindings, because each
            // mask there (0x18, 0x19, 0x1a, 0x1c, 0x10) includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between any change and the next executeBindings, which resets the bits to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the data id is accepted. Any other id changes nothing and returns false.
        if (BR.data == variableId) {
            setData((com.fenretix.sdk.wepay.ui.viewModel.SetPwdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable com.fenretix.sdk.wepay.ui.viewModel.SetPwdViewModel Data) {
        this.mData = Data;
        synchronized (this) {
            // 0x8 selects every step that depends on data, since 0x18, 0x19, 0x1a and 0x1c all
            // include it. The listener, masked by 0x10 alone, is not attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls in executeBindings: 0 password, 1
        // errorMsg, 2 message. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeField(0x1L, fieldId);
            case 1:
                return onChangeField(0x2L, fieldId);
            case 2:
                return onChangeField(0x4L, fieldId);
        }
        return false;
    }

    private boolean onChangeField(long flag, int fieldId) {
        // Only a whole-field change (BR._all) sets the bit. Any other property id leaves the flags
        // alone and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and reset under the lock, so a change that arrives while
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPasswordGet = null;
        java.lang.String dataErrorMsgGet = null;
        java.lang.String dataMessageGet = null;
        SetPwdViewModel data = mData;
        android.databinding.ObservableField<java.lang.String> dataPassword = null;
        android.databinding.ObservableField<java.lang.String> dataErrorMsg = null;
        android.databinding.ObservableField<java.lang.String> dataMessage = null;
        FenretixPasswordInputSuccessHandlerImpl dataComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler = null;

        // 0x1f covers all five bits. An empty snapshot skips every model read, and every view
        // write below is skipped too.
        if ((dirtyFlags & 0x1fL) != 0) {
            // For example, setData with a new model sets 0x8, and 0x8 & 0x18 is non-zero, so the
            // handler is repointed. A password edit alone (0x1) skips this step.
            if (((dirtyFlags & 0x18L) != 0) && (data) != null) {
                // read data::onPasswordComplete
                dataComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler = (((mDataOnPasswordCompleteComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler == null) ? (mDataOnPasswordCompleteComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler = new FenretixPasswordInputSuccessHandlerImpl()) : mDataOnPasswordCompleteComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler).setValue(data));
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (data != null) {
                    dataPassword = data.getPassword();
                }
                // Called even when dataPassword is null, so a missing model or field moves local
                // field 0 off the old field.
                updateRegistration(0, dataPassword);
                if (dataPassword != null) {
                    dataPasswordGet = dataPassword.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (data != null) {
                    dataErrorMsg = data.getErrorMsg();
                }
                updateRegistration(1, dataErrorMsg);
                if (dataErrorMsg != null) {
                    dataErrorMsgGet = dataErrorMsg.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (data != null) {
                    dataMessage = data.getMessage();
                }
                updateRegistration(2, dataMessage);
                if (dataMessage != null) {
                    dataMessageGet = dataMessage.get();
                }
            }
        }
        // All view writes come after all reads, in a fixed order: message, password, listener,
        // error text, success handler.
        if ((dirtyFlags & 0x1cL) != 0) {
            FenretixPasswordInputViewKt.setMessageText(this.mboundView1, dataMessageGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no model or no password field, null is passed to the view.
            FenretixPasswordInputViewKt.setPassword(this.mboundView1, dataPasswordGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Happens only on full invalidation (0x10): once from the constructor, and again after
            // each invalidateAll.
            FenretixPasswordInputViewKt.setAttributesChanged(this.mboundView1, mboundView1attrsChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            FenretixPasswordInputViewKt.setErrorText(this.mboundView1, dataErrorMsgGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // When data is null the handler variable stays null, so setOnSuccess receives null.
            FenretixPasswordInputViewKt.setOnSuccess(this.mboundView1, dataComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler);
        }
    }

    /**
     * Forwards the view's success callback to the view model; one instance is reused across rebinds.
     */
    public static class FenretixPasswordInputSuccessHandlerImpl implements com.fenretix.sdk.wepay.ui.view.keyboard.FenretixPasswordInputSuccessHandler {
        public SetPwdViewModel value;

        public FenretixPasswordInputSuccessHandlerImpl setValue(SetPwdViewModel value) {
            this.value = value;
            // Returns itself only for a non-null model. A null model yields null, so the view gets
            // no handler.
            return value == null ? null : this;
        }

        @Override
        public void onSuccess(android.view.View owner, java.lang.String password) {
            // Relies on value being set. executeBindings hands this instance out only after
            // setValue has been given a non-null model.
            value.onPasswordComplete(owner, password);
        }
    }
}
