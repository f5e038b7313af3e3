/*
 * Loads an app-open ad, which AppOpenLoadCallback stores in the companion's slot shared by every
 * instance, and later shows it once before handing control back. loadAd must come first for
 * showAdIfAvailable to find an ad.
 */
package appopen

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

/** Loads the app-open ad and shows it over [activity] when the splash wait ends. */
class AppOpenManager(private val activity: Activity) {
    companion object {
        /** The loaded app-open ad, kept by AppOpenLoadCallback until it is shown. */
        var appOpenAd: AppOpenAd? = null
    }

    fun loadAd(adUnitId: String) {
        AppOpenAd.load(activity, adUnitId, AdRequest.Builder().build(), AppOpenLoadCallback())
    }

    /** Shows the kept ad and calls [onComplete] once it is dismissed, or at once when none has loaded. */
    fun showAdIfAvailable(onComplete: () -> Unit) {
        val ad = appOpenAd ?: return onComplete()
        // Emptied before showing, so one ad is never shown twice.
        appOpenAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = onComplete()
        }
        ad.show(activity)
    }
}
