/*
 * Keeps one password input view in step with a CheckPwdViewModel's four observable string fields
 * and its completion callback. Field changes and setData only set dirty bits and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock, reads only the fields whose
 * bits are set, re-registers observers on them, and pushes the values into the view through the
 * FenretixPasswordInputViewKt helpers. Input typed into the view flows the other way through
 * mboundView1attrsChanged, which writes it into data.password. A single success handler object is
 * kept and rebound to whichever model is current.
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
import com.fenretix.sdk.wepay.ui.viewModel.CheckPwdViewModel;

/**
 * Binds a CheckPwdViewModel to one FenretixPasswordInputView. Pending work is kept as bits in
 * mDirtyFlags: 0x1 title, 0x2 password, 0x4 errorMsg, 0x8 message, 0x10 the data variable, and
 * 0x20 full invalidation.
 */
public class ActivityCheckPwdBindingImpl extends ActivityCheckPwdBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final FenretixPasswordInputView mboundView1;
    /**
     * Created on first need in executeBindings and then kept; later rebinds only swap the model it
     * holds through setValue.
     */
    public FenretixPasswordInputSuccessHandlerImpl mDataOnPasswordCompleteComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler;

    /**
     * Attached to the view only on a full invalidation (bit 0x20). When mData or its password
     * field is null, the typed value is not stored anywhere.
     */
    public InverseBindingListener mboundView1attrsChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of data.password
            //         is data.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = FenretixPasswordInputViewKt.getPassword(mboundView1);
            // localize variables for thread safety
            // data
            CheckPwdViewModel data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data.password
            android.databinding.ObservableField<java.lang.String> dataPassword = null;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {

                dataPassword = data.getPassword();
                // data.password != null
                boolean dataPasswordJavaLangObjectNull = false;
                dataPasswordJavaLangObjectNull = (dataPassword) != (null);
                if (dataPasswordJavaLangObjectNull) {

                    // set notifies observers when the value changes, and slot 1 is registered on
                    // this field, so this comes back through onFieldChange case 1 and sets bit 0x2
                    // for the next pass.
                    dataPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // State variables
    public long mDirtyFlags = -1L;

    public ActivityCheckPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 tagged views, index 0 the root LinearLayout and index 1 the
        // password view; no includes or id-only views exist, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ActivityCheckPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching local field ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.fenretix.sdk.wepay.ui.view.keyboard.FenretixPasswordInputView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough: 0x20 appears in every mask in executeBindings, so it
            // alone forces every read and every setter to run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.data, so the caller can tell the variable does not
     * belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.fenretix.sdk.wepay.ui.viewModel.CheckPwdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable com.fenretix.sdk.wepay.ui.viewModel.CheckPwdViewModel Data) {
        this.mData = Data;
        synchronized (this) {
            // Only the model bit is set; each field mask (0x31, 0x32, 0x34, 0x38) also includes
            // 0x10, so a new model re-reads and re-registers all four fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 title, 1 password, 2 error message,
     * 3 message. A true result makes the framework schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDataTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeDataPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeDataErrorMsg((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeDataMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataTitle(android.databinding.ObservableField<java.lang.String> DataTitle, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set reports) marks the field
        // dirty; any other property id returns false. The three handlers below follow the same
        // rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataPassword(android.databinding.ObservableField<java.lang.String> DataPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataErrorMsg(android.databinding.ObservableField<java.lang.String> DataErrorMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataMessage(android.databinding.ObservableField<java.lang.String> DataMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element type
        java.lang.String dataPasswordGet = null;
        // field element type
        java.lang.String dataMessageGet = null;
        // data.title
        android.databinding.ObservableField<java.lang.String> dataTitle = null;
        // field element type
        java.lang.String dataErrorMsgGet = null;
        // field element type
        java.lang.String dataTitleGet = null;
        // data
        CheckPwdViewModel data = mData;
        // data.message
        android.databinding.ObservableField<java.lang.String> dataMessage = null;
        // data.password
        android.databinding.ObservableField<java.lang.String> dataPassword = null;
        // data.errorMsg
        android.databinding.ObservableField<java.lang.String> dataErrorMsg = null;
        FenretixPasswordInputSuccessHandlerImpl dataComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler = null;

        // 0x3f is the union of all six bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Only a new model or a full invalidation rebinds the handler. With a null model the
            // local stays null, and setOnSuccess below clears the view's handler.
            if (((dirtyFlags & 0x30L) != 0) && (data) != null) {

                    // read data::onPasswordComplete
                dataComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler = (((mDataOnPasswordCompleteComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler == null) ? (mDataOnPasswordCompleteComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler = new FenretixPasswordInputSuccessHandlerImpl()) : mDataOnPasswordCompleteComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler).setValue(data));
            }
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (data != null) {
                        // read data.title
                        dataTitle = data.getTitle();
                    }
                    // Runs even when dataTitle is null, so slot 0 always follows the current
                    // model's field, or nothing when there is no model.
                    updateRegistration(0, dataTitle);

                    if (dataTitle != null) {
                        // read data.title.get()
                        dataTitleGet = dataTitle.get();
                    }
            }
            if (((dirtyFlags & 0x32L) != 0)) {

                    if (data != null) {
                        // read data.password
                        dataPassword = data.getPassword();
                    }
                    updateRegistration(1, dataPassword);

                    if (dataPassword != null) {
                        // read data.password.get()
                        dataPasswordGet = dataPassword.get();
                    }
            }
            if (((dirtyFlags & 0x34L) != 0)) {

                    if (data != null) {
                        // read data.errorMsg
                        dataErrorMsg = data.getErrorMsg();
                    }
                    updateRegistration(2, dataErrorMsg);

                    if (dataErrorMsg != null) {
                        // read data.errorMsg.get()
                        dataErrorMsgGet = dataErrorMsg.get();
                    }
            }
            if (((dirtyFlags & 0x38L) != 0)) {

                    if (data != null) {
                        // read data.message
                        dataMessage = data.getMessage();
                    }
                    updateRegistration(3, dataMessage);

                    if (dataMessage != null) {
                        // read data.message.get()
                        dataMessageGet = dataMessage.get();
                    }
            }
        }
        // Each setter runs only for its own bits. For example, a password edit sets 0x2, so only
        // the 0x32 test passes and only setPassword runs.
        if ((dirtyFlags & 0x38L) != 0) {

            com.fenretix.sdk.wepay.ui.view.keyboard.FenretixPasswordInputViewKt.setMessageText(this.mboundView1, dataMessageGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.fenretix.sdk.wepay.ui.view.keyboard.FenretixPasswordInputViewKt.setPassword(this.mboundView1, dataPasswordGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The inverse listener is attached on a full invalidation only, not on every pass.
            com.fenretix.sdk.wepay.ui.view.keyboard.FenretixPasswordInputViewKt.setAttributesChanged(this.mboundView1, mboundView1attrsChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.fenretix.sdk.wepay.ui.view.keyboard.FenretixPasswordInputViewKt.setErrorText(this.mboundView1, dataErrorMsgGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.fenretix.sdk.wepay.ui.view.keyboard.FenretixPasswordInputViewKt.setTitle(this.mboundView1, dataTitleGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.fenretix.sdk.wepay.ui.view.keyboard.FenretixPasswordInputViewKt.setOnSuccess(this.mboundView1, dataComFenretixSdkWepayUiViewKeyboardFenretixPasswordInputSuccessHandler);
        }
    }

    /**
     * Turns the view's success callback into a call on the model. Because the model sits in a
     * field, one instance can serve each model in turn.
     */
    public static class FenretixPasswordInputSuccessHandlerImpl implements com.fenretix.sdk.wepay.ui.view.keyboard.FenretixPasswordInputSuccessHandler{
        public CheckPwdViewModel value;
        public FenretixPasswordInputSuccessHandlerImpl setValue(CheckPwdViewModel value) {
            this.value = value;
            // A null model yields a null handler, so the view is given no handler at all instead
            // of one without a model.
            return value == null ? null : this;
        }
        @Override
        public void onSuccess(android.view.View owner,java.lang.String password) {
            value.onPasswordComplete(owner,password);
        }
    }
}
