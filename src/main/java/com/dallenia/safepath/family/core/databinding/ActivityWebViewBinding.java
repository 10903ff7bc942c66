/*
 * Inflates the web view screen by ids from LayoutIds and ViewIds, keeping the root and its
 * WebView.
 */
package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.dallenia.safepath.family.core.LayoutIds;
import com.dallenia.safepath.family.core.ViewIds;

/** Views of layout activity_web_view. */
public final class ActivityWebViewBinding {
    public final View root;
    public final WebView webView;

    public ActivityWebViewBinding(View root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutIds.activity_web_view, null, false);
        // web_view is searched under the inflated root; the constructor stores null without
        // complaint if it is absent.
        return new ActivityWebViewBinding(root, root.findViewById(ViewIds.web_view));
    }
}
