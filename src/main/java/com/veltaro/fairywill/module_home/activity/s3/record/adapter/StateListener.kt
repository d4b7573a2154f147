/*
 * Receives taps on a record row's status icons, with type 3, 2 or 1.
 */
package com.veltaro.fairywill.module_home.activity.s3.record.adapter

import com.veltaro.fairywill.module_home.action.entity.BrushRecordStateDto

interface StateListener {
    fun onStateClick(type: Int, recordStateDto: BrushRecordStateDto, index: Int)
}
