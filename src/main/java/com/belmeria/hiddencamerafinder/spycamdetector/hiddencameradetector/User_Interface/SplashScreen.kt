/*
 * Runs a splash screen that animates its background and title and, when the start button is
 * tapped, checks ad consent and then sets up mobile ads. Each splash ad slot is filled by a plain
 * banner, a collapsible banner or a native ad, chosen by integer type flags kept in the companion
 * object. When the app-open type is 1, an app-open ad is loaded and a SplashTimer is started;
 * otherwise only the start button is shown. navigateToNext reads a launch counter from shared
 * preferences to pick the language screen or the main screen. onCreate must run first, because it
 * binds the lateinit views and managers that the later calls use.
 */
package com.belmeria.hiddencamerafinder.spycamdetector.hiddencameradetector.User_Interface

import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import appopen.AppOpenLoadCallback
import appopen.AppOpenManager

import banner.BannerAds

import base.BaseActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.belmeria.hiddencamerafinder.spycamdetector.hiddencameradetector.R

import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

import nativead.NativeAdManager

import prefs.SharedPrefsSaver

import splash.SplashTimer

/**
 * Ad placement depends on the companion flags, which are static and shared by every instance, so
 * changes to them outlive this activity.
 */
class SplashScreen : BaseActivity() {
    /**
     * Created on the first loadNativeAd call, and then reused for both slots.
     */
    val nativeAdLoader by lazy { NativeAdManager() }

    /**
     * Assigned only inside requestConsent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentInformation: ConsentInformation
    val consentKey = "consent"


    /**
     * For the splash slots, 1 selects a plain banner, 2 a collapsible banner and 3 a native ad;
     * any other value loads nothing into that slot.
     */
    companion object {

        /**
         * With 1, an app-open ad is loaded and a SplashTimer is started; any other value only
         * makes the start button visible.
         */
        var appOpenAdType: Int = 1
        var splashTopBannerType:Int=3
        var splashBottomBannerType:Int=2
        var mainTopBannerType:Int = 1
        var mainBottomBannerType:Int = 3
        var hiddenCameraTopBannerType:Int = 2
        var hiddenCameraBottomBannerType:Int = 3
        var infraRedTopBannerType:Int = 2
        var infraRedBottomBannerType:Int = 1
        var tipsTopBannerType:Int = 3
        var tipsBottomBannerType:Int = 2
        var tipsDetailsTopBannerType:Int = 1
        var tipsDetailsBottomBannerType:Int = 3
        var recordingCameraTopBannerType:Int = 1
        var recordingCameraBottomBannerType:Int = 2
        var belmeRiaTopBannerType:Int = 2
        var belmeRiaBottomBannerType:Int = 2


        var countrySelectionInterstitialType:Int=2
        var languageSelectionInterstitialType:Int=2
        var tipsBack:Int = 3
        var back1:Int = 3
        var rewardBack:Int = 3
        var back3:Int = 0
        var hiddenCameraGuide:Int = 1
        var belmeRiaGuide:Int = 1
        var recordingCameraGuide:Int = 1
        var infraredGuide:Int = 1
        var listTipsOpening:Int = 1
        var listTipsCompletion:Int = 1
        var listTipsHistory:Int = 1
        var leaveFeedbackOpening:Int = 1
        var shareFeed:Int = 1
        var exitFeedbackOpening:Int = 1
        var exitFeedbackCompletion:Int = 1

    }

    lateinit var titleView: TextView
    lateinit var topBannerContainer: FrameLayout
    lateinit var bottomNativeContainer: FrameLayout
    lateinit var bottomBannerContainer: FrameLayout
    lateinit var startButton: AppCompatButton

    /**
     * Cleared after the first jump to MainActivity, so a second navigateToNext call does not start
     * it again.
     */
    var canNavigateToMain = true
    /**
     * Assigned only on the appOpenAdType == 1 path of initializeMobileAdsSdk.
     */
    lateinit var splashTimer: CountDownTimer
    lateinit var secondaryTimer: CountDownTimer

    lateinit var appOpenManager: AppOpenManager
    lateinit var remoteConfig: FirebaseRemoteConfig
    lateinit var sharedPrefsSaver: SharedPrefsSaver


    fun initializeMobileAdsSdk() {
        Log.d("adtype", " splash Top: $splashTopBannerType")
        Log.d("adtype", " splash Bottom: $splashBottomBannerType")

        // Initialization is not awaited, so the loads below are issued right away.
        MobileAds.initialize(this) {}

        // The test device list applies to ad requests made after this call.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("3D989B4CEC5035642E968C534AA66E1"))
                .build()
        )

        val adRequest = AdRequest.Builder().build()

        // The same ad unit id is passed again to appOpenManager.loadAd further down when
        // appOpenAdType is 1.
        AppOpenAd.load(this,getString(R.string.app_open_id), adRequest, AppOpenLoadCallback())

        // With the default of 3, a native ad is loaded into the top container.
        if (splashTopBannerType == 1) {
            BannerAds.loadBanner(this, topBannerContainer)
        }else if (splashTopBannerType == 2) {
            Log.d("adtype", " collapsibleBannerAd: ")
            BannerAds.loadCollapsibleBanner(this, topBannerContainer, true)
        } else if (splashTopBannerType == 3) {
            Log.d("adtype", " splashTop: $splashTopBannerType")
            loadNativeAd(topBannerContainer)
        }

        // Only one bottom container is visible at a time; with the default of 2, the banner
        // container is shown and the native container is hidden before the collapsible banner
        // loads.
        if (splashBottomBannerType == 1) {
            bottomBannerContainer.visibility = View.VISIBLE
            bottomNativeContainer.visibility = View.GONE

            BannerAds.loadBanner(this, bottomBannerContainer)
        } else if (splashBottomBannerType == 2) {
            bottomBannerContainer.visibility = View.VISIBLE
            bottomNativeContainer.visibility = View.GONE
            BannerAds.loadCollapsibleBanner(this, bottomBannerContainer, false)
        } else if (splashBottomBannerType == 3) {
            Log.d("adtype", " splashBottom: $splashBottomBannerType")
            bottomBannerContainer.visibility = View.GONE
            bottomNativeContainer.visibility = View.VISIBLE

            loadNativeAd(bottomNativeContainer)
        }


        if (appOpenAdType == 1) {
            appOpenManager.loadAd(resources.getString(R.string.app_open_id))
            // CountDownTimer.start returns the timer itself, so the running instance is what gets
            // stored.
            splashTimer = SplashTimer(this, 1).start()
        } else {
            startButton.visibility = View.VISIBLE
        }
    }

    /**
     * Chooses the next screen from the stored launch counter and leaves the splash open when
     * nothing is chosen.
     */
    fun navigateToNext() {
        // A missing key reads as 0, which routes to SelectLanguageActivity.
        val launchState = sharedPrefsSaver.preferences.getInt("launchTime", 0)
        // This value is only logged.
        val complete = sharedPrefsSaver.preferences.getString("data", "incompelte")!!
        Log.d("TAG", "gotoMain: $complete")
        // Example: with launchTime 3, the first call opens MainActivity; a later call finds
        // canNavigateToMain false, gets null and does nothing. With 0, the language screen opens
        // on every call.
        val targetActivity = when {
            launchState <= 0 -> SelectLanguageActivity::class.java
            launchState > 0 && canNavigateToMain -> {
                canNavigateToMain = false
                MainActivity::class.java

            }

            else -> null
        }
        targetActivity?.let {
            startActivity(Intent(this, it))
            // Finishing after the start keeps the splash out of the back stack.
            finish()
        }
    }

    fun isNetworkConnected(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Returns false when there is no active network, because the null-safe comparison with
        // true fails.
        return networkInfo?.isConnected == true
    }

    fun loadNativeAd(view: FrameLayout) {
        val nativeAdId = getString(R.string.native_without_media)
        // The ad unit id comes from a string resource; the completion callback is empty.
        nativeAdLoader.loadNativeAd(this, view, nativeAdId, 1) { }
    }

    private val AtomicBoolean = AtomicBoolean(false)

    /**
     * Initializes ads at once if consent already allows requests. Otherwise it requests a consent
     * update and initializes in both the success and the failure callback, so setup goes ahead
     * whatever the outcome.
     */
    fun requestConsent() {
        val debugSettings = ConsentDebugSettings.Builder(this)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("B7A0596722726669F0A29CAA48B7D3B8")
            .build()
        val requestConfig = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)

        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        } else {
            // Request consent information update
            consentInformation.requestConsentInfoUpdate(this, requestConfig, {
              initializeMobileAdsSdk()

            }, {
                initializeMobileAdsSdk()
            })
        }
    }


    /**
     * The layout must be set before the findViewById calls, and every lateinit view and the
     * app-open manager are bound here before a tap can reach initializeMobileAdsSdk.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // The getColor overload that takes a theme exists only from API 23, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = resources.getColor(R.color.status_bar, theme)
        }

        sharedPrefsSaver = SharedPrefsSaver(this)


        // Animates to full opacity and scale over 2000 ms; the starting values come from the
        // layout.
        findViewById<ImageView>(R.id.backgroundimage).apply {
            animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(2000)
                .start()

        }
        titleView = findViewById(R.id.splahtitle)
        topBannerContainer = findViewById(R.id.top_banner_container)
        bottomNativeContainer = findViewById(R.id.native_container)
        bottomBannerContainer = findViewById(R.id.bottom_banner_container)
        startButton = findViewById(R.id.startbutton)
        appOpenManager = AppOpenManager(this)


        remoteConfig = FirebaseRemoteConfig.getInstance()
        // A minimum fetch interval of 0 lets every fetch go to the backend instead of using cached
        // values.
        val remoteConfigSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0L)
            .build()
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        // The completion listener takes no action, so the companion flags keep the values they
        // already had.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { }


        // Logs the flags as they stand when the activity is created.
        Log.d("BannerValues", "Splash_Banner_Splash_Top: $splashTopBannerType")
        Log.d("BannerValues","Splash_Banner_Splash_Bottom: $splashBottomBannerType")
        Log.d("BannerValues","Splash_Banner_Main_Bottom: $mainBottomBannerType")
        Log.d("BannerValues","Splash_Banner_Main_Top: $mainTopBannerType")
        Log.d("BannerValues","Splash_Banner_HiddenCamera_Top: $hiddenCameraTopBannerType")
        Log.d("BannerValues","Splash_Banner_HiddenCamera_Bottom: $hiddenCameraBottomBannerType")
        Log.d("BannerValues","Splash_Banner_InfraRed_Top: $infraRedTopBannerType")
        Log.d("BannerValues","Splash_Banner_InfraRed_Bottom: $infraRedBottomBannerType")
        Log.d("BannerValues","Splash_Banner_Tips_Top: $tipsTopBannerType")
        Log.d("BannerValues","Splash_Banner_Tips_Bottom: $tipsBottomBannerType")
        Log.d("BannerValues","Splash_Banner_TipsDetails_Top: $tipsDetailsTopBannerType")
        Log.d("BannerValues","Splash_Banner_TipsDetails_Bottom: $tipsDetailsBottomBannerType")
        Log.d("BannerValues","Splash_Banner_RecordingCamera_Top: $recordingCameraTopBannerType")
        Log.d("BannerValues","Splash_Banner_RecordingCamera_Bottom: $recordingCameraBottomBannerType")
        Log.d("BannerValues","Splash_Banner_BelmeRia_Top: $belmeRiaTopBannerType")
        Log.d("BannerValues","Splash_Banner_BelmeRia_Bottom: $belmeRiaBottomBannerType")


        // Each tap runs the consent check and the whole ad setup again.
        startButton.setOnClickListener {
            requestConsent()
        }

        // The title animation runs 2500 ms, half a second longer than the background's.
        titleView.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(2500)
            .start()




    }



}
