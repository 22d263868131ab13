// Stand-in for Unity Ads (ad service): initialize keeps the listener and makes a video ready; show
// reports its start and a completed finish on the main looper after it returns.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static boolean isReady() {
        return listener != null;
    }

    public static void show(Activity activity) {
        final IUnityAdsListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            target.onUnityAdsStart("video");
            target.onUnityAdsFinish("video", FinishState.COMPLETED);
        });
    }
}
