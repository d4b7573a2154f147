/*
 * Callback the adapter invokes when one of a record's status icons is tapped.
 */
package com.veltaro.fairywill.module_home.activity.p30.record.adapter

import com.veltaro.fairywill.module_home.action.entity.BrushRecordStateDto

interface StateListener {

    fun onStateClick(type: Int, recordStateDto: BrushRecordStateDto,index:Int)
}
