package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

/**
 * Stand-in for the APICloud engine's module base class: a module is made with the web view that
 * loads it and reaches the host's context through it.
 */
public class UZModule {
    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    protected Context context() {
        return webView.getContext();
    }
}
