package com.fenbevex.newsapps.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * Makes the breaking-news bar pulse: it fades out and back in every pulseMillis, for totalMillis.
 */
object BreakingAnimationUtil {

    fun animateBreakingBar(view: View, pulseMillis: Int, totalMillis: Int) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.3f).apply {
            duration = pulseMillis / 2L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = totalMillis / (pulseMillis / 2) - 1
            start()
        }
    }
}
