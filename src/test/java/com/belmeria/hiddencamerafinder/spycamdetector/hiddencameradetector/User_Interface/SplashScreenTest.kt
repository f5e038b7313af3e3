/*
 * Each test launches a fresh SplashScreen under Robolectric, often taps its start button, and
 * advances the main looper so animations and the five-second timer fire. Ads in this build load at
 * once on the main thread, so containers hold their ad views right after the tap. The ad-type
 * fields and AppOpenManager.appOpenAd are static, so tests that change them restore or clear them.
 */
package com.belmeria.hiddencamerafinder.spycamdetector.hiddencameradetector.User_Interface

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import appopen.AppOpenManager
import com.belmeria.hiddencamerafinder.spycamdetector.hiddencameradetector.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    private fun launch() = Robolectric.buildActivity(SplashScreen::class.java).setup().get()

    private fun launchAndTap() = launch().also { it.startButton.performClick() }

    /**
     * Runs main-looper work due within that much simulated time, including animation frames and
     * CountDownTimer callbacks.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Pops the next started intent, so a later call sees only activities started since; null when
     * none started.
     */
    private fun nextScreen(splash: SplashScreen) = shadowOf(splash).nextStartedActivity?.component?.className

    /**
     * Reads the first child's last request: "top" or "bottom" for a collapsible banner, null for a
     * plain one; throws if that child is no AdView.
     */
    private fun collapsible(container: FrameLayout) =
        (container.getChildAt(0) as AdView).request!!.getNetworkExtrasBundle(AdMobAdapter::class.java)?.getString("collapsible")

    @Test
    fun launcherOpensTheSplashWhichAnimatesToFullSize() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreen::class.java.name, launcher.component!!.className)

        val splash = launch()
        val background = splash.findViewById<ImageView>(R.id.backgroundimage)
        // Three seconds of looper time then outlast both the 2000 and 2500 ms animations.
        assertEquals(2000L, background.animate().duration)
        assertEquals(2500L, splash.titleView.animate().duration)
        advance(3)
        for (view in listOf(background, splash.titleView)) {
            assertEquals(1f, view.alpha)
            assertEquals(1f, view.scaleX)
            assertEquals(1f, view.scaleY)
        }
        assertEquals(splash.getColor(R.color.status_bar), splash.window.statusBarColor)
        // Zero lets Remote Config fetch on every launch rather than waiting out the default
        // interval.
        assertEquals(0L, FirebaseRemoteConfig.getInstance().configSettings.minimumFetchIntervalInSeconds)
        assertEquals(View.VISIBLE, splash.startButton.visibility)
    }

    @Test
    fun tapStartsTheAdsSdkWhetherOrNotConsentNeededAnUpdate() {
        val consent = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication())
        // Reset makes the first tap perform the consent update; the second launch finds it already
        // done.
        consent.reset()
        val first = launchAndTap()
        assertTrue(consent.canRequestAds())
        assertTrue(first.topBannerContainer.getChildAt(0) is NativeAdView)

        val second = launchAndTap()
        assertTrue(second.topBannerContainer.getChildAt(0) is NativeAdView)
    }

    @Test
    fun splashAdsFillTheirSlotsByType() {
        AppOpenManager.appOpenAd = null
        val defaults = launchAndTap()
        assertEquals(listOf("3D989B4CEC5035642E968C534AA66E1"), MobileAds.requestConfiguration.testDeviceIds)
        // Cleared above, so a non-null value means the tap loaded an app-open ad.
        assertNotNull(AppOpenManager.appOpenAd)
        assertTrue(defaults.topBannerContainer.getChildAt(0) is NativeAdView)
        assertEquals("bottom", collapsible(defaults.bottomBannerContainer))
        assertEquals(View.GONE, defaults.bottomNativeContainer.visibility)
        // Types as tested: 0 leaves the slot empty, 1 gives a plain banner, 2 a banner collapsing
        // from that slot's edge, 3 a native ad; finally restores the defaults, 3 on top and 2
        // below.
        try {
            SplashScreen.splashTopBannerType = 2
            SplashScreen.splashBottomBannerType = 1
            val banners = launchAndTap()
            assertEquals("top", collapsible(banners.topBannerContainer))
            assertNull(collapsible(banners.bottomBannerContainer))

            SplashScreen.splashTopBannerType = 0
            SplashScreen.splashBottomBannerType = 3
            val native = launchAndTap()
            assertEquals(0, native.topBannerContainer.childCount)
            assertTrue(native.bottomNativeContainer.getChildAt(0) is NativeAdView)
            assertEquals(View.GONE, native.bottomBannerContainer.visibility)
        } finally {
            SplashScreen.splashTopBannerType = 3
            SplashScreen.splashBottomBannerType = 2
        }
    }

    @Test
    fun appOpenWaitShowsTheAdThenHandsOn() {
        val splash = launchAndTap()
        assertNull(nextScreen(splash))
        // Six seconds pass the five-second timer; the ad shows, is dismissed at once here, and the
        // splash hands on.
        advance(6)
        assertNull(AppOpenManager.appOpenAd)
        assertEquals(SelectLanguageActivity::class.java.name, nextScreen(splash))
        var handedBack = false
        // The slot is now empty, so the callback runs at once.
        splash.appOpenManager.showAdIfAvailable { handedBack = true }
        assertTrue(handedBack)

        try {
            // The finally block restores 1, the type whose timer shows the ad and hands on, for
            // later tests.
            SplashScreen.appOpenAdType = 2
            val noWait = launchAndTap()
            advance(6)
            assertEquals(View.VISIBLE, noWait.startButton.visibility)
            assertNull(nextScreen(noWait))
        } finally {
            SplashScreen.appOpenAdType = 1
        }
    }

    @Test
    fun navigateToNextChoosesTheScreenByLaunchTime() {
        val first = launch()
        first.navigateToNext()
        assertEquals(SelectLanguageActivity::class.java.name, nextScreen(first))
        assertTrue(first.isFinishing)

        val returning = launch()
        // Without launchTime the splash picks SelectLanguageActivity; with 1 it picks
        // MainActivity. commit() writes synchronously, so navigateToNext sees the value.
        returning.sharedPrefsSaver.preferences.edit().putInt("launchTime", 1).commit()
        returning.navigateToNext()
        assertEquals(MainActivity::class.java.name, nextScreen(returning))
        assertTrue(returning.isFinishing)
        // The first intent was already popped, so null shows the finishing splash started nothing
        // more.
        returning.navigateToNext()
        assertNull(nextScreen(returning))
    }

    @Test
    fun isNetworkConnectedOnlyWithAnActiveConnectedNetwork() {
        val splash = launch()
        val connectivity = shadowOf(splash.getSystemService(ConnectivityManager::class.java))
        // Wi-Fi info with matching state and detailed state; the true argument marks the network
        // available.
        fun network(state: NetworkInfo.State, detail: NetworkInfo.DetailedState) =
            ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state)
        connectivity.setActiveNetworkInfo(network(NetworkInfo.State.CONNECTED, NetworkInfo.DetailedState.CONNECTED))
        assertTrue(splash.isNetworkConnected())
        connectivity.setActiveNetworkInfo(network(NetworkInfo.State.DISCONNECTED, NetworkInfo.DetailedState.DISCONNECTED))
        assertFalse(splash.isNetworkConnected())
        // No active network at all must also count as disconnected.
        connectivity.setActiveNetworkInfo(null)
        assertFalse(splash.isNetworkConnected())
    }
}
