// Stand-in for Facebook Audience Network (ad service): a load succeeds when the device is online
// and fails otherwise, reported on the main looper after loadAd returns.
package com.facebook.ads;

import ahihi.studiogamevn.Hanllerhelper.ConnectionDetector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private final Context context;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean online = new ConnectionDetector(context).isConnectingToInternet();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError());
            }
        });
    }
}
