package com.veltaro.fairywill.action.net

//获取验证码
const val verifyCodePath = "/app/api/non-auth/getVerifyCode"

//校验验证码
const val checkVerifyCodePath = "/app/api/non-auth/checkVerifyCode"

//手机（账号）登录
const val mobilePhoneLoginPath = "/app/api/non-auth/mobilePhoneLogin"

//邮箱（账号）注册
const val emailRegisterPath = "/app/api/non-auth/emailRegister"

//邮箱（账号）登录
const val emailLoginPath = "/app/api/non-auth/emailLogin"

//通过邮箱重置密码
const val resetByEmailPath = "/app/api/non-auth/resetByEmail"

//第三方应用（账号）登录
const val loginForOpenPlatformPath = "/app/api/non-auth/loginForOpenPlatform"
