/*
 * Builds a fixed-size banner for the unit in R.string.banner_id, swaps it in as the container's
 * only child and loads it. The request is either plain or carries AdMob extras that ask for a
 * collapsible banner.
 */
package banner

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import com.belmeria.hiddencamerafinder.spycamdetector.hiddencameradetector.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/** Banner ads: an AdView for the app's banner unit, put into a container and loaded. */
object BannerAds {
    fun loadBanner(activity: Activity, container: FrameLayout) {
        load(activity, container, AdRequest.Builder().build())
    }

    /** A banner that collapses from the top of the screen when [top] is true, else from the bottom. */
    fun loadCollapsibleBanner(activity: Activity, container: FrameLayout, top: Boolean) {
        val extras = Bundle()
        // The collapsible extra takes the string "top" or "bottom"; a plain banner carries no
        // extras, so reading it back gives null.
        extras.putString("collapsible", if (top) "top" else "bottom")
        load(activity, container, AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build())
    }

    private fun load(activity: Activity, container: FrameLayout, request: AdRequest) {
        val adView = AdView(activity)
        adView.adUnitId = activity.getString(R.string.banner_id)
        adView.adSize = AdSize.BANNER
        // Clearing first means a second load replaces the old banner instead of stacking two.
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(request)
    }
}
