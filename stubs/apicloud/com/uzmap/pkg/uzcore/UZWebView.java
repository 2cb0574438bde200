package com.uzmap.pkg.uzcore;

import android.content.Context;

/**
 * Stand-in for the APICloud engine's web view, which cannot be had here: it only carries the
 * context of the activity that hosts it, which is all that a module asks of it.
 */
public class UZWebView {
    private final Context context;

    public UZWebView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
