// Stand-in for Facebook Audience Network (ad service): renders a native ad as a placeholder view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public enum Type {
        HEIGHT_100
    }

    public static View render(Context context, NativeAd ad, Type type) {
        TextView view = new TextView(context);
        view.setText("Facebook native ad");
        view.setBackgroundColor(0xFFDDE3F0);
        view.setHeight((int) (100 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
