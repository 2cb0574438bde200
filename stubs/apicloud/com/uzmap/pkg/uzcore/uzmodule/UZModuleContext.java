package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the APICloud engine's call context: it holds the JSON arguments of one JS call
 * and hands every answer given to success to the host that made it.
 */
public class UZModuleContext {
    public interface Host {
        void onSuccess(JSONObject ret, boolean delete);
    }

    private final JSONObject args;
    private final Host host;

    public UZModuleContext(JSONObject args, Host host) {
        this.args = args;
        this.host = host;
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public boolean optBoolean(String name) {
        return args.optBoolean(name);
    }

    public int optInt(String name) {
        return args.optInt(name);
    }

    public JSONArray optJSONArray(String name) {
        return args.optJSONArray(name);
    }

    public void success(JSONObject ret) {
        success(ret, true);
    }

    public void success(JSONObject ret, boolean delete) {
        host.onSuccess(ret, delete);
    }
}
