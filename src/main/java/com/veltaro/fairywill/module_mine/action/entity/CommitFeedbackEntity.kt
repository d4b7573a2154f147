/*
 * Holds three read-only values; as a data class it gets value equality and copy().
 */
package com.veltaro.fairywill.module_mine.action.entity

data class CommitFeedbackEntity(
    val expNum: Int,
    val feedBackId: String,
    val integralNum: Int
)
