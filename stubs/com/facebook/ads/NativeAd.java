/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves.
 * It is an ad service and is not rebuilt: this stand-in serves no ads.
 */
package com.facebook.ads;

import android.view.View;

import java.util.List;

/** An ad that this stand-in never makes: NativeAdsManager.nextNativeAd() gives null. */
public class NativeAd
{
    private NativeAd()
    {
    }

    public String getAdvertiserName()
    {
        return null;
    }

    public String getAdSocialContext()
    {
        return null;
    }

    public String getAdCallToAction()
    {
        return null;
    }

    public boolean hasCallToAction()
    {
        return false;
    }

    /**
     * Registers nothing, unlike the SDK's, which makes these views respond as the ad.
     */
    public void registerViewForInteraction(View container, MediaView icon, List<View> clickableViews)
    {
    }
}
