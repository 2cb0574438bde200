/*
 * Exposes the wallet payment SDK to scripts running in a UZWebView. Each jsmethod_ reads its
 * parameters from the module context and forwards them to the shared WalletPay instance. evoke
 * replies asynchronously by routing the result through WeboxManager back to the calling context.
 * getSdkVersion replies immediately, and the other setters send no reply.
 */
package com.zennotia.modulewebox;

import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeboxModule extends UZModule {
	public WeboxModule(UZWebView webView) {
		super(webView);
	}

	public void jsmethod_evoke(final UZModuleContext moduleContext) {
		String merchantId = moduleContext.optString("merchantId");
		String walletId = moduleContext.optString("walletId");
		String token = moduleContext.optString("token");
		String businessCode = moduleContext.optString("businessCode");

		// The listener is registered before the activity starts so the result has a receiver; a
		// later evoke call replaces it, so only the most recent caller receives a result.
		WeboxManager.getInstance().setEventCallback(new WeboxManager.OnResultListener() {
			@Override
			public void onResult(JSONObject data) {
				moduleContext.success(data,false);
			}
		});
		WeboxEvokeActivity.startEvokeActivity(context(), merchantId, walletId, token, businessCode);
	}

	public void jsmethod_setIsRandomKeyboard(final UZModuleContext moduleContext) {
		boolean isRandomKeyboard = moduleContext.optBoolean("isRandomKeyboard");
		WalletPay.Companion.getInstance().setIsRandomKeyboard(isRandomKeyboard);
	}

	public void jsmethod_setOnlySupportBalance(final UZModuleContext moduleContext) {
		boolean isOnlySupportBalance = moduleContext.optBoolean("isOnlySupportBalance");
		JSONArray array = moduleContext.optJSONArray("sourceList");
		ArrayList<String> sourceList = new ArrayList<>();
		// A missing sourceList yields an empty list, and each entry is read with optString, so
		// non-string entries are converted to strings.
		if (array != null) {
			for (int i = 0;i < array.length(); i += 1) {
				sourceList.add(array.optString(i));
			}
		}
		WalletPay.Companion.getInstance().setOnlySupportBalance(isOnlySupportBalance,sourceList);
	}

	public void jsmethod_getSdkVersion(final UZModuleContext moduleContext) {
		String sdkVersion = WalletPay.Companion.getInstance().getSdkVersion();
		JSONObject ret = new JSONObject();
		try {
			ret.put("sdkVersion",sdkVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(ret);
	}

	public void jsmethod_setBiopsy(final UZModuleContext moduleContext) {
		int biopsy = moduleContext.optInt("biopsy");
		WalletPay.Companion.getInstance().setBiopsy(biopsy);
	}

	public void jsmethod_setColor(final UZModuleContext moduleContext) {
		String buttonColor = moduleContext.optString("buttonColor");
		String toolBarColor = moduleContext.optString("toolBarColor");
		WalletPay.Companion.getInstance().setColor(buttonColor,toolBarColor);
	}
}
