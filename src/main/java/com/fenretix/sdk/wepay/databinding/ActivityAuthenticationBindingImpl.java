/*
 * Keeps the authentication screen's views in step with an AuthenticationModel held in mData.
 * Setting data, or a change in the model's idNum, isSend or msgCode observable fields, sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * the lock, reads the fields, writes both EditTexts, and works out whether the install button is
 * enabled and how opaque it is. Text typed into the two EditTexts flows back into idNum and
 * msgCode through two inverse listeners. The install and send buttons pass their clicks to the
 * model through two listener stubs that are reused across rebinds.
 */
package com.fenretix.sdk.wepay.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenretix.sdk.wepay.BR;
import com.fenretix.sdk.wepay.R;

public class ActivityAuthenticationBindingImpl extends ActivityAuthenticationBinding  {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to fixed slots 5 to 9 of the bindings array that mapBindings fills. The
        // constructor casts those slots to the views it hands to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl, 5);
        sViewsWithIds.put(R.id.iv, 6);
        sViewsWithIds.put(R.id.tv, 7);
        sViewsWithIds.put(R.id.mobile, 8);
        sViewsWithIds.put(R.id.tv2, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * This EditText is bound both ways to data.msgCode: executeBindings writes its text, and
     * mboundView2androidTextAttrChanged copies edits back into the field.
     */
    @NonNull
    public final android.widget.EditText mboundView2;
    // listeners
    public ActivityAuthenticationBindingImpl.OnClickListenerImpl mDataSureAndroidViewViewOnClickListener;
    /**
     * Both stubs are created lazily in executeBindings and reused on later passes; setValue points
     * them at the current model.
     */
    public ActivityAuthenticationBindingImpl.OnClickListenerImpl1 mDataSendAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    public android.databinding.InverseBindingListener edIdNumandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the edIdNum text into data.idNum. If data or its idNum field is null, the edit is
        // dropped. Setting the field fires its change callback, which marks bit 0x1 so the next
        // pass reads the value again.
        @Override
        public void onChange() {
            // Inverse of data.idNum.get()
            //         is data.idNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(edIdNum);
            // localize variables for thread safety
            // data.idNum
            android.databinding.ObservableField<java.lang.String> dataIdNum = null;
            // data.idNum != null
            boolean dataMsgCodeJavaLangObjectNull = false;
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.fenretix.sdk.wepay.ui.viewModel.AuthenticationModel data = mData;


            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {



                dataIdNum = data.getIdNum();
                dataMsgCodeJavaLangObjectNull = (dataIdNum) != (null);
                if (dataMsgCodeJavaLangObjectNull) {




                    dataIdNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern as the idNum listener, but for mboundView2 and data.msgCode, whose change
        // marks bit 0x4.
        @Override
        public void onChange() {
            // Inverse of data.msgCode.get()
            //         is data.msgCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // data.msgCode != null
            boolean dataMsgCodeJavaLangObjectNull = false;
            // data
            com.fenretix.sdk.wepay.ui.viewModel.AuthenticationModel data = mData;
            // data.msgCode
            android.databinding.ObservableField<java.lang.String> dataMsgCode = null;
            // data != null
            boolean dataJavaLangObjectNull = false;


            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {



                dataMsgCode = data.getMsgCode();
                dataMsgCodeJavaLangObjectNull = (dataMsgCode) != (null);
                if (dataMsgCodeJavaLangObjectNull) {




                    dataMsgCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    
    /**
     * Stored bits are 0x1 idNum, 0x2 isSend, 0x4 msgCode, 0x8 new data and 0x10 full refresh;
     * executeBindings adds 0x20 to 0x400 locally for derived branches. Starting at -1, with every
     * bit set, keeps hasPendingBindings true until the constructor's invalidateAll replaces the
     * value with 0x10.
     */
    public long mDirtyFlags = -1L;

    public ActivityAuthenticationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9, each of which the next constructor casts to a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityAuthenticationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable field slots. It must match cases 0 to 2 in
        // onFieldChange and the slots passed to updateRegistration in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.edIdNum.setTag(null);
        this.install.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.send.setTag(null);
        setRootTag(root);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask that tests stored bits, so every value is
                // recomputed. It is also the only bit that attaches the text watchers.
                mDirtyFlags = 0x10L;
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
        // Only BR.data is accepted, and a value of the wrong type for it fails at the cast. Any
        // other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.fenretix.sdk.wepay.ui.viewModel.AuthenticationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.fenretix.sdk.wepay.ui.viewModel.AuthenticationModel Data) {
        // The model itself is not observed, only its fields, which are registered inside
        // executeBindings. A new mData therefore takes effect through bit 0x8 on the next pass.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for idNum, 1 for isSend, 2 for
        // msgCode. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDataIdNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataIsSend((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeDataMsgCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataIdNum(android.databinding.ObservableField<java.lang.String> DataIdNum, int fieldId) {
        // Only a whole-object notification (BR._all), which ObservableField.set sends, marks the
        // field dirty; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsSend(android.databinding.ObservableField<java.lang.Boolean> DataIsSend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataMsgCode(android.databinding.ObservableField<java.lang.String> DataMsgCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Swapping the flags to zero under the lock means a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.Boolean dataIsSendGet = null;
        android.databinding.ObservableField<java.lang.String> dataMsgCode = null;
        java.lang.String dataMsgCodeGet = null;
        boolean dataMsgCodeGetBoolean = false;
        boolean dataIdNumGetBoolean = false;
        com.fenretix.sdk.wepay.ui.viewModel.AuthenticationModel data = mData;
        java.lang.String dataIdNumGet = null;
        boolean dataIsSendGetBoolean = false;
        android.databinding.ObservableField<java.lang.String> dataIdNum = null;
        android.databinding.ObservableField<java.lang.Boolean> dataIsSend = null;
        boolean dataMsgCodeGetBooleanDataIdNumGetBoolean = false;
        boolean installDisabled = false;
        float installAlpha = 0.0f;
        ActivityAuthenticationBindingImpl.OnClickListenerImpl dataSureAndroidViewViewOnClickListener = null;
        ActivityAuthenticationBindingImpl.OnClickListenerImpl1 dataSendAndroidViewViewOnClickListener = null;

        // Any stored bit re-reads idNum, because the install button always depends on it. When
        // data is null, updateRegistration(0, null) drops the old observer.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (data != null) {
                    // read data.idNum
                    dataIdNum = data.getIdNum();
                }
                updateRegistration(0, dataIdNum);


                if (dataIdNum != null) {
                    // read data.idNum.get()
                    dataIdNumGet = dataIdNum.get();
                }


                // read TextUtils.isEmpty(data.idNum.get())
                dataIdNumGetBoolean = android.text.TextUtils.isEmpty(dataIdNumGet);
            if((dirtyFlags & 0x1fL) != 0) {
                // This is a short circuit. An empty idNum (0x400) decides the result without
                // checking msgCode; a non-empty one sets 0x200, which sends control to the block
                // that reads msgCode.
                if(dataIdNumGetBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Listeners are rebound only on new data (0x8) or a full refresh (0x10). With null
            // data both locals stay null, so the buttons below get null listeners.
            if ((dirtyFlags & 0x18L) != 0 && data != null) {
                // the listener stubs are created once and rebound to the current data
                if (mDataSureAndroidViewViewOnClickListener == null) {
                    mDataSureAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                dataSureAndroidViewViewOnClickListener = mDataSureAndroidViewViewOnClickListener.setValue(data);
                if (mDataSendAndroidViewViewOnClickListener == null) {
                    mDataSendAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                dataSendAndroidViewViewOnClickListener = mDataSendAndroidViewViewOnClickListener.setValue(data);
            }
            // Bits 0x4, 0x8 or 0x10 mean msgCode must be read again for the second EditText's
            // text.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (data != null) {
                    // read data.msgCode
                    dataMsgCode = data.getMsgCode();
                }
                updateRegistration(2, dataMsgCode);


                if (dataMsgCode != null) {
                    // read data.msgCode.get()
                    dataMsgCodeGet = dataMsgCode.get();
                }
            }
        }

        // Reached only when idNum is non-empty. Example: idNum "42" with msgCode "" gives
        // dataMsgCodeGetBoolean true, so 0x100 is set below and isSend is never read.
        if ((dirtyFlags & 0x200L) != 0) {

                if (data != null) {
                    // read data.msgCode
                    dataMsgCode = data.getMsgCode();
                }
                updateRegistration(2, dataMsgCode);


                if (dataMsgCode != null) {
                    // read data.msgCode.get()
                    dataMsgCodeGet = dataMsgCode.get();
                }


                // read TextUtils.isEmpty(data.msgCode.get())
                dataMsgCodeGetBoolean = android.text.TextUtils.isEmpty(dataMsgCodeGet);
        }

        // The result is true if either text is empty. isSend is consulted only when both are
        // filled (0x80).
        if ((dirtyFlags & 0x1fL) != 0) {

                // read TextUtils.isEmpty(data.idNum.get()) ? true : TextUtils.isEmpty(data.msgCode.get())
                dataMsgCodeGetBooleanDataIdNumGetBoolean = dataIdNumGetBoolean ? true : dataMsgCodeGetBoolean;
            if((dirtyFlags & 0x1fL) != 0) {
                if(dataMsgCodeGetBooleanDataIdNumGetBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // isSend is read and registered in slot 1 only on this path, so while either text is empty
        // its registration stays as it was.
        if ((dirtyFlags & 0x80L) != 0) {

                if (data != null) {
                    // read data.isSend
                    dataIsSend = data.isSend();
                }
                updateRegistration(1, dataIsSend);


                if (dataIsSend != null) {
                    // read data.isSend.get()
                    dataIsSendGet = dataIsSend.get();
                }


                // read !safeUnbox(data.isSend.get())
                dataIsSendGetBoolean = !android.databinding.ViewDataBinding.safeUnbox(dataIsSendGet);
        }

        // The install button is disabled when either text is empty or isSend is not true.
        // safeUnbox turns a null Boolean into false, so a null isSend also disables it.
        if ((dirtyFlags & 0x1fL) != 0) {

                // read (TextUtils.isEmpty(data.idNum.get()) ? true : TextUtils.isEmpty(data.msgCode.get())) ? true : !safeUnbox(data.isSend.get())
                installDisabled = dataMsgCodeGetBooleanDataIdNumGetBoolean ? true : dataIsSendGetBoolean;
            if((dirtyFlags & 0x1fL) != 0) {
                if(installDisabled) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // Example: idNum "42", msgCode "1234" and isSend true make installDisabled false,
                // which gives alpha 1.0 and an enabled button; any disabled case is dimmed to 0.3.
                installAlpha = installDisabled ? (float) 0.3f : (float) 1.0f;
        }
        // Mask 0x19 covers an idNum change, new data or a full refresh; changes to isSend or
        // msgCode alone leave this text untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.edIdNum, dataIdNumGet);
        }
        // Watchers are attached once, on the full refresh. The listeners read mData each time they
        // fire, so a new model needs no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edIdNum, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edIdNumandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // View.setAlpha exists only from API 11, so older builds change only the enabled
            // state.
            if (android.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.install.setAlpha(installAlpha);
            }
            this.install.setEnabled(!installDisabled);
            // Click listeners change only with the model or a full refresh, which matches the
            // block that built them.
            if ((dirtyFlags & 0x18L) != 0) {

                this.install.setOnClickListener(dataSureAndroidViewViewOnClickListener);
                this.send.setOnClickListener(dataSendAndroidViewViewOnClickListener);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataMsgCodeGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.fenretix.sdk.wepay.ui.viewModel.AuthenticationModel value;
        /**
         * Returns null for a null model, so the view gets no listener rather than one that would
         * call a method on null.
         */
        public OnClickListenerImpl setValue(com.fenretix.sdk.wepay.ui.viewModel.AuthenticationModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Set on the install button; it passes the click to the model's sure method.
         */
        @Override
        public void onClick(android.view.View arg0) {
            value.sure(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.fenretix.sdk.wepay.ui.viewModel.AuthenticationModel value;
        public OnClickListenerImpl1 setValue(com.fenretix.sdk.wepay.ui.viewModel.AuthenticationModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Set on the send button; it passes the click to the model's send method.
         */
        @Override
        public void onClick(android.view.View arg0) {
            value.send(arg0);
        }
    }
}
