// Stand-in for the Google Mobile Ads SDK's own ad network adapter (play-services-ads, not served
// here): only its class names the extras of a request.
package com.google.ads.mediation.admob

class AdMobAdapter
