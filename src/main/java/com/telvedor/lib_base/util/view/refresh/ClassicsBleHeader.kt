package com.telvedor.lib_base.util.view.refresh

import android.content.Context
import android.util.AttributeSet

/**
 * 蓝牙刷新头: the header of the brush dashboards, where pulling down reconnects the brush.
 */
class ClassicsBleHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsHeader(context, attrs)
