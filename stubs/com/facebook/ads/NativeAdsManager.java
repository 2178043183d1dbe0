/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves.
 * It is an ad service and is not rebuilt: this stand-in serves no ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Never calls onAdsLoaded and ignores its constructor arguments, whereas the real manager requests
 * that many ads for the placement.
 */
public class NativeAdsManager
{
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count)
    {
    }

    /** Having no ad, answers the listener with onAdError later, on the main looper. */
    public void loadAds()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdError(new AdError());
            }
        });
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    /** No ad is ever loaded. */
    public NativeAd nextNativeAd()
    {
        return null;
    }

    public interface Listener
    {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
