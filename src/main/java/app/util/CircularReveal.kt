/*
 * Runs circular reveal and hide animations centred on the view's right edge at half height,
 * growing from radius zero to the distance from that point to the far corners, or shrinking back
 * to zero.
 */
package app.util

import android.animation.AnimatorListenerAdapter
import android.annotation.TargetApi
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.hypot

/**
 * Reveal view.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun revealView(view: View) {
    // For a 400x300 view the centre is (400, 150), and this gives hypot(400, 150) ≈ 427.2, which
    // is just enough to cover both left corners.
    val endRadius = hypot(view.width.toDouble(), (view.height / 2).toDouble()).toFloat()

    ViewAnimationUtils.createCircularReveal(view, view.width, (view.height / 2), 0f, endRadius).apply {
        duration = 250
        view.visibility = View.VISIBLE
        start()
    }

}

/**
 * Hide with animation.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun hideWithReveal(view: View, listener: AnimatorListenerAdapter) {
    // The hide animation does not change visibility itself, so the view stays VISIBLE unless the
    // caller's listener changes it.
    val startRadius = hypot(view.width.toDouble(), (view.height / 2).toDouble()).toFloat()
    ViewAnimationUtils.createCircularReveal(view, view.width, (view.height / 2), startRadius, 0f).apply {
        addListener(
                listener
        )
        duration = 250
        start()
    }

}

/**
 * Returns duration (150ms)
 */
fun getAnimDuration() = 150
