/*
 * Finds the launcher activity class by name from the package's launch intent, so the run follows
 * the manifest rather than a fixed class. NATIVE graphics mode makes drawing the decor view
 * produce real pixels.
 */
package com.belmeria.hiddencamerafinder.spycamdetector.hiddencameradetector.User_Interface

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, not a test: Robolectric, the app's host here, opens the app's
 * launcher entry as a phone's launcher does, lets its animations run, draws its window into
 * target/splash.png and prints that path and the started activity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchSplash {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // Three seconds of looper time outlast the longest splash animation, 2500 ms, so the
        // capture shows the final state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val window = activity.window.decorView
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val file = File("target/splash.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${file.absolutePath}\n${activity.javaClass.name}")
    }
}
