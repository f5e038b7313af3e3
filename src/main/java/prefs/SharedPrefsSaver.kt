/*
 * Opens the private preferences file named after the package; every instance shares that one
 * store.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** Holds the app's preferences, such as launchTime, which the splash reads to choose the next screen. */
class SharedPrefsSaver(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
}
