/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves.
 * It is an ad service and is not rebuilt: this stand-in serves no ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View
{
    /**
     * Ignores ad and layout and draws nothing, unlike the SDK's options view.
     */
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout)
    {
        super(context);
    }
}
