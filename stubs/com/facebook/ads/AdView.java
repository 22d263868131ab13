// Stand-in for Facebook Audience Network (ad service): a banner that shows a placeholder once it
// has loaded, which it does on the main looper after loadAd returns when the device is online.
package com.facebook.ads;

import ahihi.studiogamevn.Hanllerhelper.ConnectionDetector;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
        if (new ConnectionDetector(getContext()).isConnectingToInternet()) {
            post(() -> {
                setText("Facebook banner ad");
                setBackgroundColor(0xFFDDE3F0);
            });
        }
    }

    public void destroy() {
    }
}
