// Stand-in for the Google Mobile Ads SDK's internal helper (play-services-ads, not served here)
// that the splash asks for its status bar colour.
package com.google.android.gms.internal.ads

import android.content.res.Resources

object gG {
    /** The theme's android:statusBarColor. */
    @JvmStatic
    fun D(resources: Resources, theme: Resources.Theme): Int {
        val attributes = theme.obtainStyledAttributes(intArrayOf(android.R.attr.statusBarColor))
        try {
            return attributes.getColor(0, 0)
        } finally {
            attributes.recycle()
        }
    }
}
