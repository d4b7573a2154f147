package com.telvedor.lib_base.util.view.refresh

import android.content.Context
import android.util.AttributeSet

/**
 * 下拉刷新头: the app's default SmartRefreshLayout header, SmartRefresh's classic arrow and text.
 */
open class ClassicsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.header.ClassicsHeader(context, attrs)
