/*
 * Result of marking a message read: experience gained, task completion, awarded points and task
 * type.
 */
package com.veltaro.fairywill.module_message.action.entity

data class MsgReadEntity(
    /**
     * 会员熔炉经验值
     */
    val expNum: Int,
    /**
     * 是否完成任务，完成时弹窗赠送时间提示
     */
    val finishFlag: Boolean,

    /**
     * 赠送的积分，已经是需要乘100的
     */
    val integralNum: Int,

    /**
     * 任务类型
     */
    val taskType: String
)
