/*
 * Every field is mutable and has a default, so FeedbackEntity() builds with isPic true.
 */
package com.veltaro.fairywill.module_mine.action.entity

data class FeedbackEntity(
    var filePath: String = "",
    var progress: Int = 0,
    var isPic: Boolean = true,
    var fileId: String = "",
    var fileNum: Int = 0
)
