/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves.
 * It is an ad service and is not rebuilt: this stand-in serves no ads.
 */
package com.facebook.ads;

/** Handed to NativeAdsManager.Listener.onAdError when no ad can be had. */
public class AdError
{
}
