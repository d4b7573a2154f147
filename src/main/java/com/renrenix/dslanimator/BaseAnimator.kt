/*
 * Collects common animation settings and turns them into an Android animator in build(). The
 * subclass's create() supplies a fresh ValueAnimator, and build copies the duration, delay, repeat
 * settings, optional interpolator and every stored listener onto it. Settings changed after
 * build() reach the animator only on the next build().
 */
package com.renrenix.dslanimator

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.Interpolator

/**
 * Settings shared by the single-property animators. Set the fields, call build(), then read
 * animator or call start().
 */
abstract class BaseAnimator {

    /** The object whose property is animated, usually a View. */
    var target: Any? = null

    var duration: Long = 300L

    var startDelay: Long = 0

    var interpolator: Interpolator? = null

    /** Extra runs after the first; ValueAnimator.INFINITE repeats forever. */
    var repeatCount: Int = 0

    /** ValueAnimator.RESTART (1) or ValueAnimator.REVERSE (2). */
    var repeatMode: Int = ValueAnimator.RESTART

    private val listeners = mutableListOf<Animator.AnimatorListener>()

    /**
     * Null until build(). Each build() replaces it, and the replaced animator is neither cancelled
     * nor cleared.
     */
    private var built: Animator? = null

    /** The animator made by build(); reading it earlier throws. */
    val animator: Animator
        get() = checkNotNull(built) { "call build() first" }

    /** Listeners added before build() are attached when it runs. */
    fun addListener(listener: Animator.AnimatorListener) {
        // Only stored here. A listener added after build() reaches an animator only when build()
        // runs again.
        listeners.add(listener)
    }

    /** Makes the android animator from the current settings; a later call replaces it. */
    fun build() {
        val created = create()
        created.duration = duration
        created.startDelay = startDelay
        created.repeatCount = repeatCount
        created.repeatMode = repeatMode
        // A null interpolator leaves the animator's own default in place.
        interpolator?.let { created.interpolator = it }
        listeners.forEach { created.addListener(it) }
        built = created
    }

    fun start() {
        // Throws IllegalStateException through the animator getter when build() has not run.
        animator.start()
    }

    protected abstract fun create(): ValueAnimator
}
