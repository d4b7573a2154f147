/*
 * Builds an Android AnimatorSet from a configuration lambda that runs in the constructor. Each
 * property function creates a child animator, lets the caller configure it, builds it and appends
 * it to animators. build then arranges those children by playMode and applies the shared timing
 * and update hook. start registers the lifecycle callbacks and runs the set, so build must be
 * called before start.
 */
package com.renrenix.dslanimator

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.view.animation.Interpolator

/**
 * 组合动画
 */
class Set(block: Set.() -> Unit) {

    /**
     * Needs API 26. All listeners are removed first, including those added by start, so a reversed
     * run fires none of onStart, onEnd, onRepeat or onCancel.
     */
    @TargetApi(26)
    fun reverse() {
        set.removeAllListeners()
        set.reverse()
    }

    /**
     * The order of these calls sets the order the children run in under SEQUENTIALLY. Every
     * property function below repeats the same steps: create, configure, build, append.
     */
    fun rotation(block: NormalAnimator.() -> Unit) {
        val animator = NormalAnimator("rotation")
        animator.block()
        animator.build()
        animators.add(animator.animator)
    }

    fun rotationX(block: NormalAnimator.() -> Unit) {
        val animator = NormalAnimator("rotationX")
        animator.block()
        animator.build()
        animators.add(animator.animator)
    }

    fun rotationY(block: NormalAnimator.() -> Unit) {
        val animator = NormalAnimator("rotationY")
        animator.block()
        animator.build()
        animators.add(animator.animator)
    }

    fun scaleX(block: NormalAnimator.() -> Unit) {
        val animator = NormalAnimator("scaleX")
        animator.block()
        animator.build()
        animators.add(animator.animator)
    }

    fun scaleY(block: NormalAnimator.() -> Unit) {
        val animator = NormalAnimator("scaleY")
        animator.block()
        animator.build()
        animators.add(animator.animator)
    }

    /**
     * Each call adds a fresh listener, so starting twice makes every callback fire twice. The
     * hooks are read when each event arrives, so reassigning them after start still takes effect.
     */
    fun start() {
        // The listener is registered first so that onStart sees the synchronous start callback
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                onRepeat(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                onCancel(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd(animation)
            }

            override fun onAnimationStart(animation: Animator) {
                onStart(animation)
            }

        })
        set.start()
    }

    fun translationX(block: NormalAnimator.() -> Unit) {
        val animator = NormalAnimator("translationX")
        animator.block()
        animator.build()
        animators.add(animator.animator)
    }

    fun translationY(block: NormalAnimator.() -> Unit) {
        val animator = NormalAnimator("translationY")
        animator.block()
        animator.build()
        animators.add(animator.animator)
    }

    fun translationZ(block: NormalAnimator.() -> Unit) {
        val animator = NormalAnimator("translationZ")
        animator.block()
        animator.build()
        animators.add(animator.animator)
    }

    fun width(block: SizeAnimator.() -> Unit) {
        val animator = SizeAnimator(SizeType.WIDTH)
        animator.block()
        animator.build()
        animators.add(animator.animator)
    }

    fun alpha(block: NormalAnimator.() -> Unit) {
        val animator = NormalAnimator("alpha")
        animator.block()
        animator.build()
        animators.add(animator.animator)
    }

    fun color(block: ColorAnimator.() -> Unit) {
        val animator = ColorAnimator()
        animator.block()
        animator.build()
        animators.add(animator.animator)
    }

    fun height(block: SizeAnimator.() -> Unit) {
        val animator = SizeAnimator(SizeType.HEIGHT)
        animator.block()
        animator.build()
        animators.add(animator.animator)
    }

    var onStart: (animator: Animator) -> Unit = {}

    var onEnd: (animator: Animator) -> Unit = {}

    var duration: Long = 300L

    var startDelay: Long = 0

    var onRepeat: (animator: Animator) -> Unit = {}

    var onCancel: (animator: Animator) -> Unit = {}

    var interpolator: Interpolator? = null

    var playMode = PlayMode.TOGETHER

    var onUpdate: (valueAnimator: ValueAnimator) -> Unit = {}

    /**
     * Only the property functions fill this list, and build reads it once, so children added after
     * build are not part of the set.
     */
    val animators: MutableList<Animator> by lazy { mutableListOf<Animator>() }

    private val set: AnimatorSet by lazy { AnimatorSet() }

    // Runs after all properties above are initialized
    init {
        block()
    }

    fun cancel() {
        set.cancel()
    }

    fun build(): Set {
        // For any other play mode, the children in animators are never handed to the set.
        when (playMode) {
            PlayMode.SEQUENTIALLY -> set.playSequentially(animators)
            PlayMode.TOGETHER -> set.playTogether(animators)
            else -> {}
        }
        // AnimatorSet passes its duration on to every child, so the 300 ms default replaces any
        // duration set inside a child block.
        set.setDuration(duration)
        set.setStartDelay(startDelay)
        set.setInterpolator(interpolator)
        // Only ValueAnimator children get the hook. Each build call adds one more listener, so
        // calling build twice runs onUpdate twice per frame.
        animators.filterIsInstance<ValueAnimator>().forEach { it.addUpdateListener { a -> onUpdate(a) } }

        return this
    }

    /**
     * Needs API 19.
     */
    @TargetApi(19)
    fun isPaused(): Boolean = set.isPaused()

    fun isRunning(): Boolean = set.isRunning()

    fun isStarted(): Boolean = set.isStarted()
}
