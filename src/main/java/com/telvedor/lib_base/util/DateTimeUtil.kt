/*
 * Picks a month-day-time pattern by the context's language and hands the formatting to
 * DateUtil.getDate, which reads the string in any of its known shapes.
 */
package com.telvedor.lib_base.util

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * 日期显示文字
 */
object DateTimeUtil {

    /**
     * A report time "yyyy-MM-dd HH:mm:ss" as month, day and time for the current language:
     * "3月5日 08:30" in Chinese, "03.05 08:30" otherwise. Text that cannot be read is returned as
     * it is.
     */
    fun getMDFormatText(time: String, context: Context?): String {
        val pattern = if (isChinese(context)) "M月d日 HH:mm" else "MM.dd HH:mm"
        return DateUtil.getDate(time, pattern)
    }

    private fun isChinese(context: Context?): Boolean {
        val config = context?.resources?.configuration
        val locale: Locale = when {
            // With no context, the JVM default locale decides, and it may differ from the app
            // language set on the resources.
            config == null -> Locale.getDefault()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> config.locales[0]
            else -> @Suppress("DEPRECATION") config.locale
        }
        // Any locale whose language is zh gets the Chinese pattern, whatever its country or
        // script.
        return locale.language == "zh"
    }
}
