/*
 * Binds the phone-authentication layout to two observable fields rather than to a model object.
 * msgCode drives the msg EditText in both directions, and msgCode together with isSend decides
 * whether the next button is enabled and how opaque it is. Each setter registers its field in a
 * slot, marks a dirty bit and requests a rebind, and the field change callbacks mark the same
 * bits. executeBindings then takes the bits under the lock and updates the views. The first full
 * refresh also attaches the text watcher that copies typed text back into msgCode.
 */
package com.fenretix.sdk.wepay.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenretix.sdk.wepay.BR;
import com.fenretix.sdk.wepay.R;

public class ActivityAuthenticationPhoneBindingImpl extends ActivityAuthenticationPhoneBinding  {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 are for views with ids; the constructor casts slots 1 to 5 for the
        // superclass and keeps slot 0 as the root LinearLayout.
        sViewsWithIds.put(R.id.mobile, 3);
        sViewsWithIds.put(R.id.tv2, 4);
        sViewsWithIds.put(R.id.send, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    public android.databinding.InverseBindingListener msgandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the msg text into msgCode; when no msgCode field is set, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of msgCode.get()
            //         is msgCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(msg);
            // localize variables for thread safety
            // msgCode != null
            boolean msgCodeJavaLangObjectNull = false;
            // msgCode
            android.databinding.ObservableField<java.lang.String> msgCode = mMsgCode;


            msgCodeJavaLangObjectNull = (msgCode) != (null);
            if (msgCodeJavaLangObjectNull) {




                msgCode.set(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    
    /**
     * Stored bits are 0x1 isSend, 0x2 msgCode and 0x4 full refresh; 0x8 to 0x40 are added locally
     * in executeBindings. The value -1 keeps hasPendingBindings true until invalidateAll sets 0x4.
     */
    public long mDirtyFlags = -1L;

    public ActivityAuthenticationPhoneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityAuthenticationPhoneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for isSend and 1 for msgCode, which match setIsSend, setMsgCode
        // and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msg.setTag(null);
        this.next.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type under BR.isSend or BR.msgCode fails at the cast; any other id
        // returns false.
        if (BR.isSend == variableId) {
            setIsSend((android.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else if (BR.msgCode == variableId) {
            setMsgCode((android.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSend(@Nullable android.databinding.ObservableField<java.lang.Boolean> IsSend) {
        // Registering before storing moves the observer from the old field to the new one, and a
        // null field just unregisters slot 0.
        updateRegistration(0, IsSend);
        this.mIsSend = IsSend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSend);
        super.requestRebind();
    }
    public void setMsgCode(@Nullable android.databinding.ObservableField<java.lang.String> MsgCode) {
        updateRegistration(1, MsgCode);
        this.mMsgCode = MsgCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.msgCode);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsSend((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMsgCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsSend(android.databinding.ObservableField<java.lang.Boolean> IsSend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMsgCode(android.databinding.ObservableField<java.lang.String> MsgCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.Boolean isSendGet = null;
        android.databinding.ObservableField<java.lang.Boolean> isSend = mIsSend;
        boolean isSendGetBoolean = false;
        android.databinding.ObservableField<java.lang.String> msgCode = mMsgCode;
        java.lang.String msgCodeGet = null;
        boolean msgCodeGetBoolean = false;
        boolean nextDisabled = false;
        float nextAlpha = 0.0f;

        // Any stored bit re-reads msgCode. A null field leaves msgCodeGet null, which
        // TextUtils.isEmpty treats as empty.
        if ((dirtyFlags & 0x7L) != 0) {



                if (msgCode != null) {
                    // read msgCode.get()
                    msgCodeGet = msgCode.get();
                }


                // read TextUtils.isEmpty(msgCode.get())
                msgCodeGetBoolean = android.text.TextUtils.isEmpty(msgCodeGet);
            if((dirtyFlags & 0x7L) != 0) {
                // An empty code (0x40) disables next without reading isSend; otherwise 0x20
                // selects the isSend read.
                if(msgCodeGetBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Example: msgCode "1234" with isSend holding true gives isSendGetBoolean false, so next
        // is enabled at alpha 1.0. A null field or a null value unboxes to false and disables the
        // button.
        if ((dirtyFlags & 0x20L) != 0) {

                if (isSend != null) {
                    // read isSend.get()
                    isSendGet = isSend.get();
                }


                // read !safeUnbox(isSend.get())
                isSendGetBoolean = !android.databinding.ViewDataBinding.safeUnbox(isSendGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // read TextUtils.isEmpty(msgCode.get()) ? true : !safeUnbox(isSend.get())
                nextDisabled = msgCodeGetBoolean ? true : isSendGetBoolean;
            if((dirtyFlags & 0x7L) != 0) {
                if(nextDisabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // 0.3 dims the disabled button.
                nextAlpha = nextDisabled ? (float) 0.3f : (float) 1.0f;
        }
        // Mask 0x6 covers a msgCode change or a full refresh; an isSend change alone leaves the
        // text as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.msg, msgCodeGet);
        }
        // Attached only on the full refresh. The listener reads mMsgCode when it fires, so a later
        // setMsgCode needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.msg, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, msgandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setAlpha needs API 11, so earlier builds only toggle the enabled state.
            if (android.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.next.setAlpha(nextAlpha);
            }
            this.next.setEnabled(!nextDisabled);
        }
    }
}
