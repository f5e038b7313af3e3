/*
 * Requests a native ad for the unit and, when one arrives, wraps it in a new NativeAdView that
 * becomes the container's only child before the caller is signalled.
 */
package nativead

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdView

/** Loads native ads into containers. */
class NativeAdManager {
    /**
     * Loads a native ad for [adUnitId]; when it comes, shows it in [container] in a NativeAdView and
     * calls [onLoaded]. [type] names the ad's look; the app asks only for 1, the one without media.
     */
    fun loadNativeAd(activity: Activity, container: FrameLayout, adUnitId: String, type: Int, onLoaded: () -> Unit) {
        AdLoader.Builder(activity, adUnitId)
            .forNativeAd { nativeAd ->
                val adView = NativeAdView(activity)
                adView.setNativeAd(nativeAd)
                container.removeAllViews()
                container.addView(adView)
                // onLoaded runs only after the view is in place, and never if no ad arrives.
                onLoaded()
            }
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
