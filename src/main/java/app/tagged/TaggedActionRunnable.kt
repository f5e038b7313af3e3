/*
 * Runs one deferred action on an untyped target, where the integer kind picks both how target is
 * cast and what is done with it, so each call to run takes a single branch of one when expression.
 * The branches do not depend on each other: they release camera session nodes and surface
 * callbacks, match a dots indicator to its pager, retry or force camera opens, complete a pending
 * completer, set up notification delegation while preferences show it has not been initialized,
 * and fade a view group in. The only state shared between branches is the two locals declared at
 * the top of run. A kind whose expected type does not match target fails at the cast with a
 * ClassCastException. The secondary constructor fixes kind to 18.
 */
package app.tagged

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import camera.CameraImpl
import camera.CameraImpl.StateCallback.ScheduledReopen
import camera.SessionItem
import capturing.CaptureTracker
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.belmeria.hiddencamerafinder.spycamdetector.hiddencameradetector.OBJ_Package.DetectorActivity
import com.vungle.ads.internal.b_2
import com.vungle.ads.internal.`b_2$a`
import com.vungle.ads.t_2
import com.vungle.ads.`t_2$a`
import concurrent.ScheduledTask
import deferred.DeferredAction
import indicator.DotsIndicator
import messaging.NotificationDelegationTask
import preview.SurfaceCallback
import session.CaptureSession

/**
 * Runnable that performs one of several small actions on [target], chosen by [kind].
 */
class TaggedActionRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * delegationEnabled starts true, so delegation stays enabled unless manifest metadata says
     * otherwise. index is the loop counter for the dot branch.
     */
    override fun run() {
        var delegationEnabled = true
        var index = 0
        when (kind) {
            0 -> {
                // Completion fires only while the referenced holder is still set, so a cleared
                // holder makes this branch do nothing. The holder's callback is cast to
                // CompletionCallback without a check.
                val holderRef = target as HolderRef
                val holder = holderRef.ref.holder
                if (holder != null) {
                    (holder.callback as CompletionCallback).onComplete()
                }
            }
            1 -> {
                val x = target as PendingUpdater
                // Because pending is cleared before update is called, update runs with no pending
                // value set.
                x.pending = null
                x.update()
            }
            2 -> {
                val x =
                    target as DotsIndicator
                val viewList = x.dots
                // The dot count is matched to the pager count. For example, 3 dots and 5 pages
                // adds 2 dots, passing index values 0 and 1. A null pager throws at the !! here.
                if (viewList.size < x.pager!!.count) {
                    val pager = x.pager
                    val missing = pager!!.count - viewList.size
                    while (index < missing) {
                        x.addDot(index)
                        index++
                    }
                } else if (viewList.size > x.pager!!.count) {
                    val pager = x.pager
                    val extra = viewList.size - pager!!.count
                    while (index < extra) {
                        x.removeDot()
                        index++
                    }
                }
                // refreshDots runs after the count is adjusted in either direction, and also when
                // the counts already matched.
                x.refreshDots()
                viewList.iterator()
                    .forEach {
                        // Every dot gets the same width, read from dotWidth and converted with
                        // toInt.
                        val width = x.dotWidth.toInt()
                        val layoutParams = it.layoutParams
                        layoutParams.width = width
                        it.requestLayout()
                    }
                val currentPager = x.pager
                // The listener is replaced only while the pager is attached. The old listener is
                // cleared before the new one is set, and onPageScrolled is then called once with
                // offset 0 and the current item, so the dots match the current page without
                // waiting for a scroll.
                if (currentPager!!.isAttached()) {
                    x.pager!!.clearListener()
                    val pageListener = x.createPageListener()
                    x.pager!!.setListener(pageListener)
                    pageListener.onPageScrolled(0.0f, x.pager!!.currentItem())
                }
            }
            3 -> {
                val x =
                    target as CaptureSession
                val nodes =
                    x.nodes
                // A null node map skips the release step. Otherwise release is called on every
                // value in the map, and the map itself stays in place.
                if (nodes != null) {
                    val iterator = nodes.values.iterator()
                    while (iterator.hasNext()) {
                        iterator.next()
                            .release()
                    }
                }
            }
            4 -> {
                val callback =
                    target as SurfaceCallback
                callback.release()
            }
            5 -> DeferredAction.perform(target as DeferredAction)
            6 -> {
                val messaging = target as FirebaseMessaging
                val context = messaging.d
                // Falls back to the given context when it has no application context.
                var appContext = context.applicationContext
                if (appContext == null) {
                    appContext = context
                }
                // All of the delegation setup below runs only while proxy_notification_initialized
                // in these preferences is false or absent.
                if (!appContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                        .getBoolean("proxy_notification_initialized", false)
                ) {
                    try {
                        var applicationContext = context.applicationContext
                        val packageManager = applicationContext.packageManager
                        if (packageManager != null) {
                            val applicationInfo =
                                packageManager.getApplicationInfo(
                                    applicationContext.packageName,
                                    PackageManager.GET_META_DATA
                                )
                            if (applicationInfo != null) {
                                val bundle = applicationInfo.metaData
                                // The metadata value is read only when the key is present. A
                                // missing key or a NameNotFoundException leaves delegationEnabled
                                // at true.
                                if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled =
                                        applicationInfo.metaData!!.getBoolean("firebase_messaging_notification_delegation_enabled")
                                }
                            }
                        }
                    } catch (ignored: PackageManager.NameNotFoundException) {
                    }
                    // Below Android Q an already completed task is created and no delegation task
                    // runs. On Q and above, NotificationDelegationTask runs synchronously on this
                    // thread with the resolved flag and a fresh completion source.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult<Any?>(null)
                    } else {
                        val taskCompletionSource = TaskCompletionSource<Any>()
                        NotificationDelegationTask(context, delegationEnabled, taskCompletionSource).run()
                        taskCompletionSource.getTask()
                    }
                }
            }
            7 -> {
                val x = target as CameraImpl.AvailabilityCallback
                // An open is tried only in PENDING_OPEN, and any other state leaves the camera as
                // it is.
                if (x.outer.state === CameraImpl.State.PENDING_OPEN) {
                    x.outer.tryOpen(false)
                }
            }
            8 -> {
                val task = target as ScheduledTask
                task.cancel(true)
            }
            9 -> {
                val x = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                x.setVisibility(View.VISIBLE)
            }
            10 -> (target as com.applovin.exoplayer2.ui.f_2)
                .b()

            11 -> {
                (target as TextInputLayout).f.requestLayout()
            }
            12 -> `t_2$a`.c(target as t_2)

            13 -> `b_2$a`.c(target as b_2)
            14 -> {
                // A cancelled reopen does nothing. Otherwise l_2.n receives whether the state is
                // REOPENING or REOPENING_QUIRK. The parent then calls tryForceOpen when canReopen
                // returns true and tryOpen when it returns false, both with true.
                if (!(target as ScheduledReopen).cancelled) {
                    com.zipoapps.premiumhelper.util.l_2.n(
                        null,
                        target.parent.outer.state === CameraImpl.State.REOPENING || target.parent.outer.state === CameraImpl.State.REOPENING_QUIRK
                    )
                    if (target.parent.canReopen()) {
                        target.parent.outer.tryForceOpen(true)
                    } else {
                        target.parent.outer.tryOpen(true)
                    }
                }
            }
            15 -> {
                // Each item is reported closed to its own owner, in insertion order because the
                // set is a LinkedHashSet.
                val iterator = (target as LinkedHashSet<SessionItem>).iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    item.getOwner()
                        .onClosed(item)
                }
            }
            16 -> (target as androidx.camera.core.e_2).b()
            17 -> {
                val x = target as CaptureTracker
                val completer = x.completer
                // The completer is set to null and then cleared, so a second run finds no
                // completer and does nothing.
                if (completer != null) {
                    completer.set(null)
                    x.completer = null
                }
            }
            18->{
                val activity = target as DetectorActivity
                // The exception is created and caught in the same block, so this branch always
                // logs it. It then posts a PairRunnable of kind 14, holding the activity and the
                // exception, to the UI thread.
                try {
                    throw UnsupportedOperationException(
                        "Manipulating the hardware accelerators is not allowed in the Task library currently. Only CPU is allowed."
                    )
                }  catch (exception: UnsupportedOperationException) {
                    DetectorActivity.LOGGER.error(exception, "Failed to set \"Use NNAPI\".")
                    activity.runOnUiThread(PairRunnable(14, activity, exception))
                }
            }
            else -> {
                // Any kind not listed, 19 and above or negative, treats target as a ViewGroup.
                // Alpha is set to 0 before the group is made visible, so it appears from
                // transparent and animates to fully opaque over 250 ms. Clearing the listener
                // stops a listener left on this view's reused animator from firing.
                val viewGroup = target as ViewGroup
                viewGroup.alpha = 0.0f
                viewGroup.visibility = View.VISIBLE
                val viewPropertyAnimator = viewGroup.animate().alpha(1.0f).setDuration(250L)
                viewPropertyAnimator.setListener(null)
                viewPropertyAnimator.start()
            }
        }
    }

    /**
     * Builds an instance that always runs the kind 18 branch for the given activity.
     */
    constructor(target: DetectorActivity, enabled: Boolean) : this(target = target, kind = 18)
}
