package com.veltaro.fairywill.module_mine.action.net

/**
 * 退出登录
 */
const val logoutUrl = "/app/api/auth/appUserLogout"

/**
 * 获取用户信息
 * 方法：POST
 */
const val getMemberInfoUrl = "/app/api/auth/getMemberInfo"

/**
 * 更新用户信息
 */
const val setMemberInfoUrl = "/app/api/auth/setMemberInfo"

/**
 * 上传头像
 */
const val uploadPhotoUrl = "/app/api/auth/uploadPhoto"

/**
 * App获取修改密码验证码
 */
const val getVerifyCodeUrl = "/app/api/non-auth/getVerifyCode"


/**
 * 检测验证码是否正确
 */
const val checkVerifyCodeUrl = "/app/api/non-auth/checkVerifyCode"

/**
 * 重置修改密码
 */
const val resetPwdUrl = "/app/api/auth/resetPwd"


/**
 * 注销用户
 */
const val accountDeleteUrl = "/app/api/auth/appAccountDelete"

/**
 * 测评报告弹窗分享积分
 */
const val shareReportTaskUrl = "/app/api/auth/shareReportTask"

/**
 * 上传图片
 */
const val uploadFileUrl = "/app/api/sysFileInfo/upload"

/**
 * 新增用户反馈意见
 */
const val addFeedbackUrl = "/app/api/auth/addAppFeedback"
