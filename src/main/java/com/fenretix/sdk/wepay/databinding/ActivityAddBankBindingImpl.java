/*
 * Binds an add-bank-card screen to an AddBankCardModel. It copies the model's observable card
 * number, name and phone into views and writes edits in the two EditTexts back into those fields.
 * It also wires three click listeners to the model's sure, look and service methods. Setters and
 * field-change callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits under the lock and refreshes only the views they touch. The add
 * button is enabled only when card number and phone are non-empty, check is true and isClick is
 * not true; otherwise it is also dimmed to 0.3 alpha.
 */
package com.fenretix.sdk.wepay.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenretix.sdk.wepay.BR;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.ui.viewModel.AddBankCardModel;

public class ActivityAddBankBindingImpl extends ActivityAddBankBinding  {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions sit in slots 7 to 10 of the bindings
        // array, after the seven tagged views in slots 0 to 6, which is why mapBindings is asked
        // for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mark, 7);
        sViewsWithIds.put(R.id.ll, 8);
        sViewsWithIds.put(R.id.agreement, 9);
        sViewsWithIds.put(R.id.iv_check, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 shows data.name and mboundView3 is the two-way phone field; together with the
     * root in slot 0 they have no id and are reached only through these fields.
     */
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.EditText mboundView3;
    // listeners
    public ActivityAddBankBindingImpl.OnClickListenerImpl mDataSureAndroidViewViewOnClickListener;
    /**
     * The three listener objects are created on the first rebind that has a model and are then
     * reused, with only their target model swapped by setValue.
     */
    public ActivityAddBankBindingImpl.OnClickListenerImpl1 mDataLookAndroidViewViewOnClickListener;
    public ActivityAddBankBindingImpl.OnClickListenerImpl2 mDataServiceAndroidViewViewOnClickListener;

    /**
     * Finds the 11 view slots from the inflated root using the binding tags and the id table
     * above, then hands them to the array constructor.
     */
    public ActivityAddBankBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed up is the number of observable fields tracked, matching registration slots 0 to
     * 3 in onFieldChange; tags are cleared once the views are found, setRootTag links the root to
     * this binding, and invalidateAll schedules the first full binding.
     */
    public ActivityAddBankBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.add.setTag(null);
        this.cardNumber.setTag(null);
        this.loanAgreement.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.serviceAgreement.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark bankName1, isClick, phone and name, 0x10 the data variable,
     * 0x20 check and 0x40 a full rebind. Assigning 0x40 replaces the all-ones starting value, and
     * every view update in executeBindings is guarded by a mask that includes 0x40.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any set bit means pending work; this binding has no included layouts whose state would also
     * need checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.data == variableId) {
                setData((AddBankCardModel) variable);
            }
            else if (BR.check == variableId) {
                setCheck((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setData(@Nullable AddBankCardModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setCheck(@Nullable Boolean Check) {
        this.mCheck = Check;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.check);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataBankName1((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataIsClick((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeDataPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataBankName1(android.databinding.ObservableField<java.lang.String> DataBankName1, int fieldId) {
        // Only a whole-value change counts, which is what ObservableField.set reports; any other
        // property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsClick(android.databinding.ObservableField<java.lang.Boolean> DataIsClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataPhone(android.databinding.ObservableField<java.lang.String> DataPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataName(android.databinding.ObservableField<java.lang.String> DataName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPhone1Get = null;
        com.fenretix.sdk.wepay.ui.viewModel.AddBankCardModel data = mData;
        android.databinding.ObservableField<java.lang.String> dataBankName1 = null;
        android.databinding.ObservableField<java.lang.String> dataPhone = null;
        android.databinding.ObservableField<java.lang.Boolean> dataIsClick = null;
        android.databinding.ObservableField<java.lang.String> dataName = null;
        ActivityAddBankBindingImpl.OnClickListenerImpl mDataSureAndroidViewViewOnClickListener1 = null;
        ActivityAddBankBindingImpl.OnClickListenerImpl1 mDataLookAndroidViewViewOnClickListener1 = null;
        ActivityAddBankBindingImpl.OnClickListenerImpl2 mDataServiceAndroidViewViewOnClickListener1 = null;
        java.lang.Boolean check = mCheck;
        boolean androidTextIsEmptyDataBankName1 = false;
        float dataIsClickGetValueFloat = 0;
        java.lang.String dataPhoneGet = null;
        java.lang.String dataNameGet = null;
        boolean androidTextIsEmptyDataPhone = false;
        boolean androidTextIsEmptyDataPhoneCheckBoolean = false;
        boolean notCheck = false;
        boolean androidTextIsEmptyDataPhoneCheckBooleanNotCheck = false;
        boolean dataIsClickGet = false;
        boolean addDisabled = false;
        boolean addEnabled = false;
        java.lang.String dataBankName1Get = null;

        // Bits above 0x40 are never stored in mDirtyFlags. This pass sets them in its local copy
        // to record which side of each condition was taken, so phone, check and isClick are read
        // only while the result still depends on them.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x77 is every input bit except name's, because name feeds only its TextView while
            // the others feed the add button's state.
            if ((dirtyFlags & 0x77L) != 0) {

                if (data != null) {
                    // read data.bankName1
                    dataBankName1 = data.getBankName1();
                }
                // Registering slot 0 replaces the field observed there before, so a new model's
                // bankName1 is watched instead of the old one; a null field drops the watch.
                updateRegistration(0, dataBankName1);


                if (dataBankName1 != null) {
                    // read data.bankName1.get()
                    dataBankName1Get = dataBankName1.get();
                }


                // read android.text.TextUtils.isEmpty(data.bankName1.get())
                androidTextIsEmptyDataBankName1 = android.text.TextUtils.isEmpty(dataBankName1Get);
                // Example: bankName1 "6222" is not empty, so 0x800 is set and phone is read below.
                // An empty or null card number sets 0x1000 instead, and phone is not read because
                // the button will be disabled anyway.
                if(androidTextIsEmptyDataBankName1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // Listeners change only with the model or on a full rebind; with a null model they
                // stay null, and the three views below lose their click listeners.
                if ((dirtyFlags & 0x50L) != 0) {
                        if (data != null) {
                            // read (data)::sure
                            mDataSureAndroidViewViewOnClickListener = (mDataSureAndroidViewViewOnClickListener == null) ? new ActivityAddBankBindingImpl.OnClickListenerImpl() : mDataSureAndroidViewViewOnClickListener;
                            OnClickListenerImpl mDataSureAndroidViewViewOnClickListenerValueDataAndroidViewViewOnClick2 = mDataSureAndroidViewViewOnClickListener.setValue(data);
                            // read (data)::look
                            mDataLookAndroidViewViewOnClickListener = (mDataLookAndroidViewViewOnClickListener == null) ? new ActivityAddBankBindingImpl.OnClickListenerImpl1() : mDataLookAndroidViewViewOnClickListener;
                            OnClickListenerImpl1 mDataLookAndroidViewViewOnClickListenerValueDataAndroidViewViewOnClick = mDataLookAndroidViewViewOnClickListener.setValue(data);
                            // read (data)::service
                            mDataServiceAndroidViewViewOnClickListener = (mDataServiceAndroidViewViewOnClickListener == null) ? new ActivityAddBankBindingImpl.OnClickListenerImpl2() : mDataServiceAndroidViewViewOnClickListener;
                            OnClickListenerImpl2 mDataServiceAndroidViewViewOnClickListenerValueDataAndroidViewViewOnClick = mDataServiceAndroidViewViewOnClickListener.setValue(data);


                            mDataSureAndroidViewViewOnClickListener1 = mDataSureAndroidViewViewOnClickListenerValueDataAndroidViewViewOnClick2;
                        mDataLookAndroidViewViewOnClickListener1 = mDataLookAndroidViewViewOnClickListenerValueDataAndroidViewViewOnClick;
                        mDataServiceAndroidViewViewOnClickListener1 = mDataServiceAndroidViewViewOnClickListenerValueDataAndroidViewViewOnClick;
                    }
                }
                // Phone text is refreshed on its own bit, the model bit or a full rebind; this
                // read is separate from the one under 0x800, which feeds only the enabled check.
                if ((dirtyFlags & 0x54L) != 0) {


                        if (data != null) {
                            // read data.phone
                            dataPhone = data.getPhone();
                        }
                        updateRegistration(2, dataPhone);


                        if (dataPhone != null) {
                            // read data.phone.get()
                            dataPhoneGet = dataPhone.get();
                        }
                }
                if ((dirtyFlags & 0x58L) != 0) {


                        if (data != null) {
                            // read data.name
                            dataName = data.getName();
                        }
                        updateRegistration(3, dataName);


                        if (dataName != null) {
                            // read data.name.get()
                            dataNameGet = dataName.get();
                        }
                }
        }
        if ((dirtyFlags & 0x800L) != 0) {

                if (data != null) {
                    // read data.phone
                    dataPhone = data.getPhone();
                }
                updateRegistration(2, dataPhone);


                if (dataPhone != null) {
                    // read data.phone.get()
                    dataPhone1Get = dataPhone.get();
                }


                // read android.text.TextUtils.isEmpty(data.phone.get())
                androidTextIsEmptyDataPhone = android.text.TextUtils.isEmpty(dataPhone1Get);
        }
        if ((dirtyFlags & 0x77L) != 0) {

                    // read android.text.TextUtils.isEmpty(data.bankName1.get()) ? true : android.text.TextUtils.isEmpty(data.phone.get())
                    androidTextIsEmptyDataPhoneCheckBoolean = androidTextIsEmptyDataBankName1 ? true : androidTextIsEmptyDataPhone;
                    // 0x200 is set only when both texts are present, so check is examined only in
                    // that case.
                    if(androidTextIsEmptyDataPhoneCheckBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
        }
        // safeUnbox turns a null check into false, so notCheck becomes true and the button stays
        // disabled.
        if ((dirtyFlags & 0x200L) != 0) {

                // read !check
                notCheck = !ViewDataBinding.safeUnbox(check);
        }
        // Example: card "6222", phone "138" and check true give false here, which sets 0x80 so
        // that isClick is read next.
        if ((dirtyFlags & 0x77L) != 0) {

                // read (isEmpty(bankName1) || isEmpty(phone)) ? true : !check
                androidTextIsEmptyDataPhoneCheckBooleanNotCheck = androidTextIsEmptyDataPhoneCheckBoolean ? true : notCheck;
                if(androidTextIsEmptyDataPhoneCheckBooleanNotCheck) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }
        // isClick is registered and read only when every earlier condition passes.
        if ((dirtyFlags & 0x80L) != 0) {

                if (data != null) {
                    // read data.IsClick
                    dataIsClick = data.isClick();
                }
                updateRegistration(1, dataIsClick);


                if (dataIsClick != null) {
                    // read data.IsClick.get()
                    dataIsClickGet = ViewDataBinding.safeUnbox(dataIsClick.get());
                }
        }
        if ((dirtyFlags & 0x77L) != 0) {

                // the add button is disabled while input is missing, the check is off or a click is in progress
                addDisabled = androidTextIsEmptyDataPhoneCheckBooleanNotCheck ? true : dataIsClickGet;
                if(addDisabled) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                addEnabled = !addDisabled;
                // Continuing the example, isClick null or false gives addDisabled false, so the
                // button is enabled at alpha 1.0, while isClick true gives enabled false and alpha
                // 0.3.
                dataIsClickGetValueFloat = addDisabled ? 0.3f : 1.0f;
        }
        if ((dirtyFlags & 0x77L) != 0) {

            // setAlpha exists only from API 11, so older devices get only the enabled state.
            if (getBuildSdkInt() >= 11) {

                this.add.setAlpha(dataIsClickGetValueFloat);
            }
            this.add.setEnabled(addEnabled);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.add.setOnClickListener(mDataSureAndroidViewViewOnClickListener1);
            this.loanAgreement.setOnClickListener(mDataLookAndroidViewViewOnClickListener1);
            this.serviceAgreement.setOnClickListener(mDataServiceAndroidViewViewOnClickListener1);
        }
        // 0x51 means the card number text follows bankName1, the model or a full rebind.
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.cardNumber, dataBankName1Get);
        }
        // Text watchers are attached only on a full rebind; they stay on the views and pass each
        // edit to the inverse listeners below.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.cardNumber, null, null, null, cardNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, dataNameGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, dataPhoneGet);
        }
    }
    /**
     * Each listener holds the model it forwards clicks to. setValue returns null for a null model
     * so that no listener gets installed, and onClick calls through value without a null check.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.fenretix.sdk.wepay.ui.viewModel.AddBankCardModel value;
        public OnClickListenerImpl setValue(com.fenretix.sdk.wepay.ui.viewModel.AddBankCardModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.sure(arg0);
        }
    }
    /**
     * Same pattern, forwarding to look; installed on loanAgreement.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.fenretix.sdk.wepay.ui.viewModel.AddBankCardModel value;
        public OnClickListenerImpl1 setValue(com.fenretix.sdk.wepay.ui.viewModel.AddBankCardModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.look(arg0);
        }
    }
    /**
     * Same pattern, forwarding to service; installed on serviceAgreement.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.fenretix.sdk.wepay.ui.viewModel.AddBankCardModel value;
        public OnClickListenerImpl2 setValue(com.fenretix.sdk.wepay.ui.viewModel.AddBankCardModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.service(arg0);
        }
    }
    /**
     * Runs on each text change of cardNumber and copies the text into data.bankName1; with no
     * model or no field, the edit stays only in the view. The set call notifies slot 0, which sets
     * bit 0x1 and queues a rebind that rewrites the text and re-evaluates the add button.
     */
    public InverseBindingListener cardNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.bankName1
            //         is data.bankName1.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(cardNumber);
            // data.bankName1
            android.databinding.ObservableField<java.lang.String> dataBankName1 = null;
            // data
            com.fenretix.sdk.wepay.ui.viewModel.AddBankCardModel data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data.bankName1 != null
            boolean dataBankName1JavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataBankName1 = data.getBankName1();

                dataBankName1JavaLangObjectNull = (dataBankName1) != (null);
                if (dataBankName1JavaLangObjectNull) {




                    dataBankName1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for the phone EditText into data.phone; it sets bit 0x4, which refreshes
     * both the phone text and the add button's state.
     */
    public InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.phone
            //         is data.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // data.phone != null
            boolean dataPhoneJavaLangObjectNull = false;
            // data.phone
            android.databinding.ObservableField<java.lang.String> dataPhone = null;
            // data
            com.fenretix.sdk.wepay.ui.viewModel.AddBankCardModel data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataPhone = data.getPhone();

                dataPhoneJavaLangObjectNull = (dataPhone) != (null);
                if (dataPhoneJavaLangObjectNull) {




                    dataPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
