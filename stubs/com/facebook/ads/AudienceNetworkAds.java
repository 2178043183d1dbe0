/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves.
 * It is an ad service and is not rebuilt: this stand-in serves no ads.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds
{
    /** There is no ad network to start. */
    public static void initialize(Context context)
    {
    }
}
