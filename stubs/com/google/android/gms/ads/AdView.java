// Stand-in for Google Mobile Ads (ad service): a banner for layouts. A load succeeds when the
// device is online and fails otherwise, reported on the main looper after loadAd returns; a loaded
// banner shows a placeholder.
package com.google.android.gms.ads;

import ahihi.studiogamevn.Hanllerhelper.ConnectionDetector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean online = new ConnectionDetector(getContext()).isConnectingToInternet();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                setText("Google banner ad");
                setBackgroundColor(0xFFFFF3C4);
            }
            if (listener != null) {
                if (online) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
