/*
 * Each load overwrites AppOpenManager.appOpenAd, replacing any ad that was never shown.
 */
package appopen

import com.google.android.gms.ads.appopen.AppOpenAd

/** Keeps the loaded app-open ad where AppOpenManager shows it from. */
class AppOpenLoadCallback : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        AppOpenManager.appOpenAd = ad
    }
}
