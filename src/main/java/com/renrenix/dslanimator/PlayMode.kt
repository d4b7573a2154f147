package com.renrenix.dslanimator

/**
 * How a Set plays its children: all at once, or one after another in the order they were added.
 */
enum class PlayMode { TOGETHER, SEQUENTIALLY }
