// Stand-in for Google's User Messaging Platform (user-messaging-platform, not served here): one
// ConsentInformation a process, with no server and no form; an update always succeeds and lets ads
// be requested.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {
    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context) = consentInformation
}

class ConsentInformation internal constructor() {
    private var updated = false

    fun canRequestAds() = updated

    fun requestConsentInfoUpdate(
        activity: Activity,
        parameters: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) {
        // This stub ignores the activity and parameters; the SDK sends the parameters to its
        // server and calls back only when the reply arrives.
        updated = true
        onSuccess.onConsentInfoUpdateSuccess()
    }

    fun reset() {
        updated = false
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}

class FormError

class ConsentRequestParameters private constructor(val tagForUnderAgeOfConsent: Boolean) {
    class Builder {
        private var tagForUnderAgeOfConsent = false
        fun setTagForUnderAgeOfConsent(tag: Boolean) = apply { tagForUnderAgeOfConsent = tag }
        fun build() = ConsentRequestParameters(tagForUnderAgeOfConsent)
    }
}

class ConsentDebugSettings private constructor(val debugGeography: Int, val testDeviceHashedIds: List<String>) {
    object DebugGeography {
        const val DEBUG_GEOGRAPHY_EEA = 1
    }

    class Builder(context: Context) {
        private var debugGeography = 0
        private val testDeviceHashedIds = ArrayList<String>()
        fun setDebugGeography(geography: Int) = apply { debugGeography = geography }
        fun addTestDeviceHashedId(id: String) = apply { testDeviceHashedIds.add(id) }
        fun build() = ConsentDebugSettings(debugGeography, testDeviceHashedIds.toList())
    }
}
