package com.veltaro.fairywill.module_home.enum_

// 定义确定/取消用户操作动作。
enum class Action {
    CONFIRM,        // 确定
    CANCLE,         // 取消
    /**
     * A separate outcome from CANCLE, so callers can tell a plain dismiss from opting out.
     */
    NOAGAINSHOW,    // 不再提示
}
