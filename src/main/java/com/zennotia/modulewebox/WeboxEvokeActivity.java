/*
 * Runs one wallet payment session in its own activity. startEvokeActivity packs merchant, wallet,
 * token and business code into intent extras and launches the activity. onCreate initializes the
 * shared WalletPay instance, installs a result callback, then calls evoke with those extras. When
 * the SDK reports back, the callback wraps source, status and errorMessage into a JSONObject,
 * hands it to WeboxManager's listener and finishes the activity. onDestroy calls destroy and
 * releaseActivity on the shared instance.
 */
package com.zennotia.modulewebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.fenretix.sdk.wepay.interfaces.WalletPay;

import org.json.JSONException;
import org.json.JSONObject;

public class WeboxEvokeActivity extends AppCompatActivity{

    public static void startEvokeActivity(Context context, String merchantId, String walletId, String token, String businessCode) {
        Intent intent = new Intent(context, WeboxEvokeActivity.class);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("walletId", walletId);
        intent.putExtra("token", token);
        intent.putExtra("businessCode", businessCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WalletPay.Companion.getInstance().init(this);

        String merchantId = getIntent().getStringExtra("merchantId");
        String walletId = getIntent().getStringExtra("walletId");
        String token = getIntent().getStringExtra("token");
        String businessCode = getIntent().getStringExtra("businessCode");

        // The callback is assigned before evoke so a result reported by evoke finds it in place;
        // it replaces any callback already set on the shared instance.
        WalletPay.Companion.getInstance().walletPayCallback = new WalletPay.WalletPayCallback() {
            @Override
            public void callback(String source, String status, String errorMessage) {
                JSONObject ret = new JSONObject();
                try {
                    ret.put("source",source);
                    ret.put("status",status);
                    ret.put("errorMessage",errorMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WeboxManager.getInstance().onEventNotify(ret);
                // Finishing after the notify closes the activity and leads to onDestroy, which
                // tears down the WalletPay state.
                WeboxEvokeActivity.this.finish();
            }
        };

        WalletPay.Companion.getInstance().evoke(merchantId,walletId,token,businessCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        WalletPay.Companion.getInstance().destroy();
        WalletPay.Companion.getInstance().releaseActivity();
    }
}
