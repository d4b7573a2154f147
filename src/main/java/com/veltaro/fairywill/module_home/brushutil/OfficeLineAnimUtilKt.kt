/*
 * Runs a four-stage line animation with a two-minute countdown, keeping all state in top-level
 * variables shared by every call. startAnimation loads the four corner compositions, resets the
 * countdown to 120 seconds and the phase to 0, and picks a rotated slot order from the path type.
 * It then attaches end and update listeners to lv and plays the first slot. The end event of
 * phases 0-2 advances phase and calls playPhase with the next slot, and the end of phase 3 reports
 * onFinished. The update listener turns playback progress into whole seconds and, for each new
 * value, decrements remainingSeconds, reports it and shows it through formatTime.
 */
package com.veltaro.fairywill.module_home.brushutil

import android.animation.Animator
import android.content.Context
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Hold the compositions that startAnimation loads. Each is null if its asset fails to load, and
 * playPhase then keeps whatever composition lv already had.
 */
var compositionLeftTop: LottieComposition? = null
var compositionRightTop: LottieComposition? = null
var compositionRightDown: LottieComposition? = null
var compositionLeftDown: LottieComposition? = null

var allLineFiles = arrayListOf(
    "line_0.json",
    "line_left_down.json",
    "line_left_top.json",
    "line_right_down.json",
    "line_right_top.json",
    "line_progress.json",
)
/**
 * Indices 0-3 are loaded in startAnimation as the left-top, right-top, right-down and left-down
 * compositions, which playPhase uses for slots 1-4.
 */
var lineFileOrder = arrayListOf(
    "line_left_top.json",
    "line_right_top.json",
    "line_right_down.json",
    "line_left_down.json",
    "line_0.json"
)

/**
 * Counts down from 120, one step for each whole-second change seen by the update listener, and is
 * not decremented below 0.
 */
var remainingSeconds: Long = 0
var elapsedTime: Long = 0
/**
 * Slot numbers played in phases 0, 1, 2 and 3, in that order.
 */
var firstSlot: Int = 1
var secondSlot: Int = 2
var thirdSlot: Int = 3
var fourthSlot: Int = 4

/**
 * Path types:
 *
 * 1: Left/Top → Right/Top → Right/Down → Left/Down
 *
 * 2: Right/Top → Right/Down → Left/Down → Left/Top
 *
 * 3: Right/Down → Left/Down → Left/Top → Right/Top
 *
 * 4: Left/Down → Left/Top → Right/Top → Right/Down
 *
 */

var currentAnimation: LottieAnimationView? = null

var prevType = -1
/**
 * Set by playPhase to the slot it last played; both are reset to -1 at each start.
 */
var currType = -1

//time always start from 120s
fun startAnimation(
    context: Context,
    lv: LottieAnimationView,
    type: Int,
    tv: TextView,
    lv1: LottieAnimationView,
    lv2: LottieAnimationView,
    lv3: LottieAnimationView,
    lv4: LottieAnimationView,
    finishedListener: FinishedListener,
) {

    // The compositions load synchronously from assets, so they all exist before the first
    // playPhase call at the end of this function.
    compositionLeftTop =
        LottieCompositionFactory.fromAssetSync(context, lineFileOrder[0], null).value
    compositionRightTop =
        LottieCompositionFactory.fromAssetSync(context, lineFileOrder[1], null).value
    compositionRightDown =
        LottieCompositionFactory.fromAssetSync(context, lineFileOrder[2], null).value
    compositionLeftDown =
        LottieCompositionFactory.fromAssetSync(context, lineFileOrder[3], null).value

    //120s
    remainingSeconds = 120
    elapsedTime = 0

    phase = 0

    firstSlot = 1
    secondSlot = 2
    thirdSlot = 3
    fourthSlot = 4

    prevType = -1
    currType = -1


    // Each type rotates the order 1-2-3-4 to start at a different corner; for example, type 3
    // plays 3, 4, 1, 2. Type 5 or any other value matches no branch and keeps the 1-4 order set
    // just above.
    when (type) {
        1 -> {
            firstSlot = 1
            secondSlot = 2
            thirdSlot = 3
            fourthSlot = 4

            //frame range of each phase
            startFrame0 = 0
            endFrame0 = 1800

            startFrame1 = 0
            endFrame1 = 1800

            startFrame2 = 0
            endFrame2 = 1800

            startFrame3 = 0
            endFrame3 = 1800
        }
        2 -> {
            firstSlot = 2
            secondSlot = 3
            thirdSlot = 4
            fourthSlot = 1

            startFrame0 = 0
            endFrame0 = 1800

            startFrame1 = 0
            endFrame1 = 1800

            startFrame2 = 0
            endFrame2 = 1800

            startFrame3 = 0
            endFrame3 = 1800
        }
        3 -> {
            firstSlot = 3
            secondSlot = 4
            thirdSlot = 1
            fourthSlot = 2

            startFrame0 = 0
            endFrame0 = 1800

            startFrame1 = 0
            endFrame1 = 1800

            startFrame2 = 0
            endFrame2 = 1800

            startFrame3 = 0
            endFrame3 = 1800
        }
        4 -> {
            firstSlot = 4
            secondSlot = 1
            thirdSlot = 2
            fourthSlot = 3

            startFrame0 = 0
            endFrame0 = 1800

            startFrame1 = 0
            endFrame1 = 1800

            startFrame2 = 0
            endFrame2 = 1800

            startFrame3 = 0
            endFrame3 = 1800
        }

    }

    lv.addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator?) {

        }

        override fun onAnimationEnd(p0: Animator?) {
            // The end of phase 3 triggers onFinished, and the when below has no branch for 3, so
            // the sequence stops there.
            if (phase == 3) {
                finishedListener.onFinished()
            }
            when (phase) {
                0 -> {
                    // phase is incremented before playPhase because playPhase reads it to choose
                    // the frame range.
                    phase++
                    playPhase(
                        lv,
                        secondSlot,
                        tv,
                        lv1,
                        lv2,
                        lv3,
                        lv4
                    )
                }
                1 -> {
                    phase++
                    playPhase(
                        lv,
                        thirdSlot,
                        tv,
                        lv1,
                        lv2,
                        lv3,
                        lv4
                    )
                }
                2 -> {
                    phase++
                    playPhase(
                        lv,
                        fourthSlot,
                        tv,
                        lv1,
                        lv2,
                        lv3,
                        lv4
                    )
                }
            }

        }

        override fun onAnimationCancel(p0: Animator?) {
        }

        override fun onAnimationRepeat(p0: Animator?) {
        }

    })
    // A mutable holder captured by the lambda. It starts at -1, so the first whole-second value
    // (0) already counts as a change.
    val globalTime = Ref.IntRef()
    globalTime.element = -1
    lv.addAnimatorUpdateListener { animation ->
        // type 5 plays without counting down
        if (type == 5) {
            return@addAnimatorUpdateListener
        }
        val speed = abs(lv.speed)
        // Seconds per 1% of progress, times progress rounded to whole percent. For example, a
        // duration of 30000 ms at speed 1 gives 0.3 s per percent, so progress 0.5 gives 50 × 0.3
        // = 15.0 s. abs keeps a negative speed from yielding negative time.
        val totalTime = (lv.duration / speed / 1000.0 / 100) * (lv.progress * 100.0).roundToInt().toDouble()
        val alreadyTime = totalTime.toInt()

        // Any change in the whole-second value counts as one tick, including the drop back to 0
        // when a new phase starts.
        if (globalTime.element != alreadyTime) {
            globalTime.element = alreadyTime
            if (remainingSeconds <= 0) {
                return@addAnimatorUpdateListener
            }
            remainingSeconds--
            finishedListener.onCountdown(remainingSeconds)
            // For example, 119 is shown as "01:59".
            tv.text = formatTime(remainingSeconds)
        }
    }
    // The listeners are attached before this first play so that its end and update events are
    // handled.
    playPhase(lv, firstSlot, tv, lv1, lv2, lv3, lv4)
}

var phase = 0
var startFrame0 = 0
var endFrame0 = 1800
var startFrame1 = 0
var endFrame1 = 1800
var startFrame2 = 0
var endFrame2 = 1800
var startFrame3 = 0
var endFrame3 = 1800
fun playPhase(
    lv: LottieAnimationView,
    type: Int,
    tv: TextView,
    lv1: LottieAnimationView,
    lv2: LottieAnimationView,
    lv3: LottieAnimationView,
    lv4: LottieAnimationView,
) {
    // With no repeats the view plays once and fires the end callback that advances the phase.
    lv.repeatCount = 0
    elapsedTime = 0

    when (type) {
        1 -> {
            compositionLeftTop?.let { lv.setComposition(it) }
            // The corner view for this slot starts only if it is not already running, so views
            // started in earlier phases keep playing.
            if (!lv1.isAnimating) lv1.playAnimation()

        }

        2 -> {
            compositionRightTop?.let { lv.setComposition(it) }
            if (!lv2.isAnimating) lv2.playAnimation()
        }

        3 -> {
            compositionRightDown?.let { lv.setComposition(it) }
            if (!lv3.isAnimating) lv3.playAnimation()
        }

        4 -> {
            compositionLeftDown?.let { lv.setComposition(it) }
            if (!lv4.isAnimating) lv4.playAnimation()
        }
    }
    // Here phase already holds the value set by the end listener, so the frame range matches the
    // stage being played.
    when (phase) {
        0 -> {
            // Playback begins at the phase's start frame and is clamped to its range; every type
            // currently uses frames 0-1800.
            lv.frame = startFrame0
            lv.setMinAndMaxFrame(
                startFrame0,
                endFrame0
            )
        }

        1 -> {
            lv.frame = startFrame1
            lv.setMinAndMaxFrame(
                startFrame1,
                endFrame1
            )
        }

        2 -> {
            lv.frame = startFrame2
            lv.setMinAndMaxFrame(
                startFrame2,
                endFrame2
            )
        }


        3 -> {
            lv.frame = startFrame3
            lv.setMinAndMaxFrame(
                startFrame3,
                endFrame3
            )
        }
    }

    lv.playAnimation()
    lv.visibility = View.VISIBLE
    currType = type
}


// 计算时间
fun formatTime(remaining: Long): String? {
    val output = StringBuffer()
    var temp = 0
    // Values strictly above 3600 get a two-digit hour field, as in 3725 → "01:02:05"; all others
    // give mm:ss, as in 120 → "02:00".
    if (remaining > 3600) {
        temp = (remaining / 3600).toInt()
        if (remaining / 3600 < 10) {
            output.append(0)
        }
        output.append("$temp:")
        temp = ((remaining % 3600) / 60).toInt()
        appendTime(remaining, temp, output)
    } else {
        temp = ((remaining % 3600) / 60).toInt()
        appendTime(remaining, temp, output)
    }
    return output.toString()
}


/**
 * Appends the minutes in temp, zero-padded to two digits with a colon, then the seconds from
 * remaining % 60, also padded.
 */
private fun appendTime(remaining: Long, temp: Int, output: StringBuffer) {
    var temp = temp
    if (temp < 10) {
        output.append(0)
    }
    output.append("$temp:")
    temp = (remaining % 3600 % 60).toInt()
    val tempStr = if (temp < 10) "0" else ""
    output.append(tempStr + temp)
}

/**
 * Builds a two-line text: the current frame over the max frame, then the elapsed seconds (computed
 * as in the update listener) over the total seconds at the current speed, each with one decimal.
 */
private fun describeFrames(animation: LottieAnimationView): String {
    val speed = abs(animation.speed)
    val totalTime = (animation.duration / speed / 1000.0 / 100) * (animation.progress * 100.0).roundToInt()

    return animation.frame.toString() +
            "/" + String.format("%.0f", animation.maxFrame) + "\n" +
            String.format("%.1f", totalTime) +
            "/" + String.format("%.1f", animation.duration / speed / 1000.0)
}
