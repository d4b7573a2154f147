/*
 * Connects to a web server and reads its Date response header as epoch milliseconds, then formats
 * it. This is blocking network I/O, which Android forbids on the main thread.
 */
package org.ixnorix.lib_net.http

import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

//获取网络时间
fun printNetworkTime() {
    var ld: Long
    try {
        val url = URL("http://www.baidu.com") //取得资源对象
        val uc = url.openConnection() //生成连接对象
        uc.connect() //发出连接
        // getDate returns 0 when no Date header is present, which would format as the epoch.
        ld = uc.date //取得网站日期时间
        var format: DateFormat = SimpleDateFormat("yyyy年MM月dd日\n\nHH:mm:ss")
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = ld
        val newDate: Date = calendar.getTime()
        format.format(newDate)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
