/*
 * Lazily created process-wide singleton that relays a JSONObject result to a single registered
 * listener; setting a new listener replaces the previous one, and notifications arriving while no
 * listener is set are dropped.
 */
package com.zennotia.modulewebox;

import org.json.JSONObject;

public class WeboxManager {

    private static WeboxManager instance = null;

    public static WeboxManager getInstance() {
        if (instance == null) {
            synchronized (WeboxManager.class) {
                if (instance == null) {
                    instance = new WeboxManager();
                }
            }
        }
        return instance;
    }

    public interface OnResultListener {
        void onResult(JSONObject data);
    }

    private WeboxManager(){}

    private OnResultListener mEventCallback = null;

    public void setEventCallback(OnResultListener callback) {
        mEventCallback = callback;
    }

    /**
     * Delivers synchronously on the caller's thread.
     */
    public void onEventNotify(JSONObject data) {
        if (mEventCallback != null) {
            mEventCallback.onResult(data);
        }
    }

}
