// Stand-in for the Facebook SDK's ShareDialog (sharing service): starts a plain text share for
// result; the activity forwards the result to the CallbackManager the callback is registered with.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final int REQUEST_CODE = 0xface;
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void show(ShareLinkContent content) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString());
        activity.startActivityForResult(Intent.createChooser(share, "Share"), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        ((CallbackManager.Impl) callbackManager).callbacks.put(REQUEST_CODE, callback);
    }
}
