package com.telvedor.lib_base.util.view.refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.footer.ClassicsFooter

/**
 * 上拉加载更多: the app's default SmartRefreshLayout footer, SmartRefresh's classic text.
 */
class CusClassicsFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ClassicsFooter(context, attrs)
