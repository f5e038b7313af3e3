// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): the members that the
// app calls. Every load succeeds at once on the calling (main) thread with an ad object for its
// unit; there is no network and no creative.
package com.google.android.gms.ads

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

object MobileAds {
    /** The configuration that every request is made with. */
    var requestConfiguration = RequestConfiguration.Builder().build()
        private set

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // This stub calls the listener at once on the caller's thread; the SDK calls it later,
        // once initialization has finished.
        listener.onInitializationComplete(InitializationStatus())
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds = emptyList<String>()
        fun setTestDeviceIds(ids: List<String>) = apply { testDeviceIds = ids }
        fun build() = RequestConfiguration(testDeviceIds)
    }
}

class AdRequest private constructor(private val networkExtras: Map<Class<*>, Bundle>) {
    fun getNetworkExtrasBundle(adapterClass: Class<*>): Bundle? = networkExtras[adapterClass]

    class Builder {
        private val networkExtras = HashMap<Class<*>, Bundle>()
        fun addNetworkExtrasBundle(adapterClass: Class<*>, extras: Bundle) = apply { networkExtras[adapterClass] = extras }
        fun build() = AdRequest(HashMap(networkExtras))
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

/** A banner slot. It draws nothing; [request] is the request of its last load. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adSize: AdSize? = null
    var request: AdRequest? = null
        private set

    fun loadAd(request: AdRequest) {
        check(adUnitId.isNotEmpty() && adSize != null) { "The ad size and ad unit ID must be set before loadAd is called." }
        this.request = request
    }
}

class AdLoader private constructor(private val adUnitId: String, private val listener: NativeAd.OnNativeAdLoadedListener?) {
    fun loadAd(request: AdRequest) {
        listener?.onNativeAdLoaded(NativeAd(adUnitId))
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var listener: NativeAd.OnNativeAdLoadedListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { this.listener = listener }
        fun build() = AdLoader(adUnitId, listener)
    }
}

/**
 * Only dismissal is declared in this stub; the SDK's class also has callbacks for the ad showing,
 * failing to show, impressions and clicks.
 */
abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}
