// Stand-in for the Google Mobile Ads SDK's native ad and its view (play-services-ads, not served
// here): an ad for its unit with no creative, and a view that draws nothing.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.widget.FrameLayout

class NativeAd(val adUnitId: String) {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class NativeAdView(context: Context) : FrameLayout(context) {
    var nativeAd: NativeAd? = null
        private set

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}
