/*
 * Drives the find-password screen's ID-number input and verify button from one observable string.
 * setIdNum and changes to that field set bit 0x1 and schedule a rebind. executeBindings then reads
 * the string, puts it in the EditText, and enables the verify button at full opacity only when the
 * text is non-empty. Text the user types flows back into the same field through a watcher that is
 * attached on a full invalidation (bit 0x2).
 */
package com.fenretix.sdk.wepay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenretix.sdk.wepay.BR;
import com.fenretix.sdk.wepay.R;

public class ActivityFindPasswordBindingImpl extends ActivityFindPasswordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no bound expressions go to indexes 3 to 6 of the bindings array;
        // indexes 0 to 2 are the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl, 3);
        sViewsWithIds.put(R.id.identity, 4);
        sViewsWithIds.put(R.id.sms, 5);
        sViewsWithIds.put(R.id.tv, 6);
    }

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final EditText mboundView1;

    /**
     * Copies the EditText's text into mIdNum on each edit. Setting the field marks bit 0x1 again
     * through onChangeIdNum, so the next pass re-applies the text and updates the button.
     */
    public InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of idNum.get()
            //         is idNum.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // idNum
            android.databinding.ObservableField<java.lang.String> idNum = mIdNum;
            // idNum != null
            boolean idNumJavaLangObjectNull = false;

            idNumJavaLangObjectNull = (idNum) != (null);
            if (idNumJavaLangObjectNull) {

                idNum.set(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // State variables
    public long mDirtyFlags = -1L;

    public ActivityFindPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 views are collected: root, input, verify button and the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityFindPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, used for idNum. Verify, at index 2, is the only base-class
        // view with a binding tag, so it alone has its tag cleared below.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.Button) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.verify.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough, since the 0x3 mask below includes it; a full pass both pushes
            // the text and button state and attaches the watcher.
            mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.idNum == variableId) {
            setIdNum((android.databinding.ObservableField<java.lang.String>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIdNum(@Nullable android.databinding.ObservableField<java.lang.String> IdNum) {
        // Registering before assigning moves the observer from the old field to the new one, so
        // edits to a replaced field stop marking this binding dirty.
        updateRegistration(0, IdNum);
        this.mIdNum = IdNum;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.idNum);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIdNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIdNum(android.databinding.ObservableField<java.lang.String> IdNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // idNum
        android.databinding.ObservableField<java.lang.String> idNum = mIdNum;
        // idNum.get()
        java.lang.String idNumGet = null;
        // TextUtils.isEmpty(idNum.get())
        boolean idNumGetJavaLangObjectNull = false;
        // verify.enabled
        boolean verifyEnabled = false;
        // verify.alpha
        float verifyAlpha = 0f;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read idNum.get()
                    idNumGet = (idNum != null) ? idNum.get() : null;

                    // read TextUtils.isEmpty(idNum.get())
                    idNumGetJavaLangObjectNull = TextUtils.isEmpty(idNumGet);
                if((dirtyFlags & 0x3L) != 0) {
                    if(idNumGetJavaLangObjectNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read !TextUtils.isEmpty(idNum.get())
                    verifyEnabled = !idNumGetJavaLangObjectNull;
            // read TextUtils.isEmpty(idNum.get()) ? 0.3f : 1f
            verifyAlpha = idNumGetJavaLangObjectNull ? 0.3f : 1f;
        }
        // Example: with idNum null or holding "", TextUtils.isEmpty is true, so the button is
        // disabled and drawn at 0.3 alpha; with "42" it is enabled at alpha 1.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, idNumGet);
            this.verify.setEnabled(verifyEnabled);
            // setAlpha needs API 11
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                // Below API 11 the button changes its enabled state but not its opacity.
                this.verify.setAlpha(verifyAlpha);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The before, on and after callbacks are null, leaving only the inverse listener to
            // react to text changes.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
        }
    }
}
