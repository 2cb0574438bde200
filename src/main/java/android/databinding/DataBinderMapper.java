/*
 * Maps the SDK's eight layouts to their binding classes, for DataBindingUtil. getLayoutId turns a
 * root view's tag, such as "layout/activity_set_pwd_0", into the layout resource id, and
 * getDataBinder builds the binding for that id on the given view. convertBrIdToString names a BR
 * id. An unknown tag gives 0 and an unknown layout gives null. Adding a layout means adding it to
 * both switches, with the same name in the tag string and in R.layout.
 */
package android.databinding;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.databinding.ActivityAddBankBindingImpl;
import com.fenretix.sdk.wepay.databinding.ActivityAuthenticationBindingImpl;
import com.fenretix.sdk.wepay.databinding.ActivityAuthenticationPhoneBindingImpl;
import com.fenretix.sdk.wepay.databinding.ActivityCheckPwdBindingImpl;
import com.fenretix.sdk.wepay.databinding.ActivityFindPasswordBindingImpl;
import com.fenretix.sdk.wepay.databinding.ActivitySetPwdBindingImpl;
import com.fenretix.sdk.wepay.databinding.ItemCardRlBindingImpl;
import com.fenretix.sdk.wepay.databinding.ItemChooseCardRlBindingImpl;

/**
 * Stands in for the mapper that the data binding compiler generates: DataBindingUtil asks it for
 * the binding of a layout (found by the root's "layout/<name>_0" tag) and for BR names.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Each case builds the Impl class for that layout on the given root, and the Impl constructor
     * finds the views in it. Any other id gives null, including the 0 that getLayoutId returns for
     * an unknown tag.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_add_bank:
                return new ActivityAddBankBindingImpl(bindingComponent, view);
            case R.layout.activity_authentication:
                return new ActivityAuthenticationBindingImpl(bindingComponent, view);
            case R.layout.activity_authentication_phone:
                return new ActivityAuthenticationPhoneBindingImpl(bindingComponent, view);
            case R.layout.activity_check_pwd:
                return new ActivityCheckPwdBindingImpl(bindingComponent, view);
            case R.layout.activity_find_password:
                return new ActivityFindPasswordBindingImpl(bindingComponent, view);
            case R.layout.activity_set_pwd:
                return new ActivitySetPwdBindingImpl(bindingComponent, view);
            case R.layout.item_card_rl:
                return new ItemCardRlBindingImpl(bindingComponent, view);
            case R.layout.item_choose_card_rl:
                return new ItemChooseCardRlBindingImpl(bindingComponent, view);
        }
        return null;
    }

    /**
     * Always null, whatever the layout id, for the reason given below.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        // No layout here has a <merge> root, so none binds several root views.
        return null;
    }

    /**
     * Only exact matches count. A null tag gives 0, and so does any unlisted tag, for example
     * "layout/item_card_rl_1" or a tag without the "layout/" prefix.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_add_bank_0":
                return R.layout.activity_add_bank;
            case "layout/activity_authentication_0":
                return R.layout.activity_authentication;
            case "layout/activity_authentication_phone_0":
                return R.layout.activity_authentication_phone;
            case "layout/activity_check_pwd_0":
                return R.layout.activity_check_pwd;
            case "layout/activity_find_password_0":
                return R.layout.activity_find_password;
            case "layout/activity_set_pwd_0":
                return R.layout.activity_set_pwd;
            case "layout/item_card_rl_0":
                return R.layout.item_card_rl;
            case "layout/item_choose_card_rl_0":
                return R.layout.item_choose_card_rl;
        }
        return 0;
    }

    /**
     * Ids outside the table, negative or past its end, give null instead of throwing. Id 1 gives
     * "check", and id 0 gives "_all".
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Index i must hold the name whose BR id is i, so a new variable has to go at its id's
     * position. The names are in alphabetical order, with _all at 0, which is the id onChangeField
     * compares against.
     */
    private static class InnerBrLookup {
        // In the order of the ids in com.fenretix.sdk.wepay.BR.
        static String[] sKeys = new String[]{
                "_all",
                "check",
                "data",
                "idNum",
                "isSend",
                "msgCode"};
    }
}
