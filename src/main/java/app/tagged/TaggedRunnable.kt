/*
 * Runs one action on an untyped target, with the integer kind choosing both the cast and the call
 * in a single when expression. Most branches forward to one method of the target or to a static
 * helper that takes it. A few branches hold their own logic: cancelling a capture request's future
 * and clearing its completer, releasing every node in a registry, passing ON_PAUSE and ON_STOP
 * values to a registry, handling a side sheet's settle step, and flushing pending requests under a
 * lock. Any kind not listed is treated as an Operation, and the secondary constructor fixes kind
 * to 1 for a renderer.
 */
package app.tagged

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import camera.PendingRequests
import capture.CaptureNode
import capture.NodeRegistry
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.FirebaseMessaging
import com.vungle.ads.K_2
import com.vungle.ads.`K_2$b`
import com.vungle.ads.internal.b_2
import com.vungle.ads.internal.`b_2$a`
import com.vungle.ads.t_2
import com.vungle.ads.`t_2$a`
import core.Operation
import core.ResourceHolder
import functions.Action
import loader.Loader
import messaging.ServiceConnection
import profile.ProfileExecutor
import state.StateStore
import timing.TimedAction

/**
 * Runnable that performs one of several small actions on [target], chosen by [kind].
 */
class TaggedRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as androidx.camera.core.e_2)
                .b()

            1 -> {
                val x =
                    target as FrameRenderer
                x.prepare()
                x.render()
            }

            2 -> (target as ResourceHolder)
                .close()

            3 -> {
                val x =
                    target as CaptureNode
                // The node is not used directly here. It is wrapped in an IndexedRunnable of kind
                // 2 and handed to the shared executor, so the work runs on whatever thread that
                // executor uses.
                ExecutorHolder.getExecutor()
                    .execute(
                        IndexedRunnable(
                            x,
                            2
                        )
                    )
            }

            4 -> {
                val x =
                    target as CaptureNode.Request
                // The callback is cancelled in every case, but the completer is touched only when
                // no result exists yet.
                x.callback?.cancel()
                if (x.result == null) {
                    val completer =
                        x.completer
                    // attempted is set to true even when the future turns out to be null or cannot
                    // be cancelled.
                    completer.attempted = true
                    val future =
                        completer.future
                    // Tag, future and signal are cleared only when the cancel on the delegate
                    // succeeds. A null future or a failed cancel leaves them as they were.
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationSignal = null
                    }
                }
            }

            5 -> {
                val x =
                    target as NodeRegistry
                val nodes =
                    x.nodes
                // A null map is skipped; otherwise release is called on every node value.
                if (nodes != null) {
                    val iterator = nodes.values.iterator()
                    while (iterator.hasNext()) {
                        iterator.next()
                            .release()
                    }
                }
            }

            6 -> TimedAction.fire(target as TimedAction)
            7 -> (target as Loader).load()
            8 -> {
                val executor =
                    ProfileExecutor(0)
                val callback = androidx.profileinstaller.c_2.a
                androidx.profileinstaller.c_2.b(target as Context, executor, callback, false)
            }

            9 -> {
                val action =
                    target as Action
                action.invoke()
            }

            10 -> {
                val x = target as FirebaseMessaging
                // f is called only when the check on g returns true.
                if (x.g.b()) {
                    x.f()
                }
            }

            11 -> {
                val x = target as ServiceConnection.IntentRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + (x.intent.action) + " Releasing WakeLock."
                )
                // trySetResult does not throw when the task is already complete, so a request that
                // finished in the meantime is left as it is.
                x.result.trySetResult(null)
            }
            12 -> {
                // run returns early when O or its d is null; otherwise that action view is
                // collapsed.
                val x = target as Toolbar
                (x.O?.d
                    ?: return).collapseActionView()
            }

            13 -> {
                val x = target as androidx.lifecycle.C_2
                val resumed = x.d
                val registry = x.h
                // When d is nonzero, only the stop step can happen. When d is zero, e is set to
                // true and ON_PAUSE goes first, so the stop check then depends only on c. For
                // example, d = 0 and c = 0 passes ON_PAUSE and then ON_STOP to f and sets f to
                // true.
                if (resumed != 0) {
                    if (x.c == 0 && x.e) {
                        registry.f(androidx.lifecycle.i_2.a_2.ON_STOP)
                        x.f = true
                    }
                } else {
                    x.e = true
                    registry.f(androidx.lifecycle.i_2.a_2.ON_PAUSE)
                    if (x.c == 0 && x.e) {
                        registry.f(androidx.lifecycle.i_2.a_2.ON_STOP)
                        x.f = true
                    }
                }
            }

            14 -> {
                val tracker = target as SideSheetBehavior.c_2
                tracker.b = false
                val behavior =
                    tracker.`this$0`
                val curDragHelper = behavior.k
                // b is cleared first in every case. While the drag helper is settling, a is called
                // with the stored a; otherwise x is called with it only when j equals 2.
                if (curDragHelper != null && curDragHelper.isSettling()) {
                    tracker.a(tracker.a)
                } else {
                    if (behavior.j == 2) {
                        behavior.x(tracker.a)
                    }
                }
            }

            15 -> com.applovin.exoplayer2.a.a_2.x(target as com.applovin.exoplayer2.a.a_2)

            16 -> {
                val x = target as View
                x.requestFocus()
                // Focus is requested first, and the posted s_2 runs later on the view's message
                // queue, after the focus request.
                x.post(
                    com.google.android.material.internal.s_2(x)
                )
            }

            17 -> (target as StateStore)
                .update(true)

            18 -> `t_2$a`.g(target as t_2)
            19 -> `K_2$b`.f(target as K_2)
            20 -> `b_2$a`.b(target as b_2)
            21 -> com.vungle.ads.internal.j_2.d(target as com.vungle.ads.internal.j_2)
            22 -> com.vungle.ads.internal.load.c_2.a(target as com.vungle.ads.internal.load.c_2)
            23 -> androidx.work.impl.background.systemalarm.c_2.c(target as androidx.work.impl.background.systemalarm.c_2)
            24 -> {
                val x =
                    target as PendingRequests
                // While the lock is held, the pending list is submitted and then cleared. The
                // finally block clears it even when submit throws, so a failed batch is dropped
                // rather than kept for a later run. An empty list skips submit.
                synchronized(x.lock) {
                    if (!x.pending.isEmpty()) {
                        try {
                            x.submit(x.pending)
                        } finally {
                            x.pending.clear()
                        }
                    }
                }
            }

            else -> (target as Operation)
                .perform()
        }
    }

    /**
     * Builds an instance bound to kind 1, which calls prepare and then render on the renderer.
     */
    constructor(renderer: FrameRenderer, bitmap: Bitmap) : this(target = renderer, kind = 1)
}
