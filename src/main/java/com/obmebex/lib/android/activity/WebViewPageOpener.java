/*
 * Opens each page by starting WebViewActivity with the title and url as intent extras, always from
 * the context given at construction.
 */
package com.obmebex.lib.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.plugin.WebPageOpener;

/**
 * Opens web pages in the WebViewActivity, started from the given context.
 */
public class WebViewPageOpener implements WebPageOpener {

    /**
     * Kept for every call; when it is an activity, the page opens in that activity's task.
     */
    private final Context context;

    public WebViewPageOpener(Context context) {
        this.context = context;
    }

    @Override
    public void openWebPage(String title, String url) {
        // A new intent per call, so the extras of one page never carry over to the next.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            // Started from outside an activity, the page needs a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
