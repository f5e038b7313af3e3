/*
 * Counts down five seconds with one-second ticks it ignores; only a kind-1 timer acts on finish,
 * and any other kind ends silently.
 */
package splash

import android.os.CountDownTimer
import com.belmeria.hiddencamerafinder.spycamdetector.hiddencameradetector.User_Interface.SplashScreen

/**
 * A timer of the splash, chosen by [kind]. Kind 1 is the splash wait: when it ends, the app-open
 * ad shows and then the splash hands on to the next screen.
 */
class SplashTimer(private val activity: SplashScreen, private val kind: Int) : CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (kind == 1) {
            // navigateToNext waits for the ad's dismissal, if any.
            activity.appOpenManager.showAdIfAvailable { activity.navigateToNext() }
        }
    }
}
