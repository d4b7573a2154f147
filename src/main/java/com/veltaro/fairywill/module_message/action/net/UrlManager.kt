/*
 * Holds the endpoint strings for the message module's network calls: one complete forum
 * web-service URL and several paths under /app/api/auth that carry no host.
 */
package com.veltaro.fairywill.module_message.action.net

const val forumThreadsUrl = "http://forum.example/webservice.asmx/GetBBSThreadsByForumId"

/**
 * Each of these starts with a slash and has no scheme or host.
 */
const val syncDailyDataPath = "/app/api/auth/syncDailyData"
const val reCalcReportDataPath = "/app/api/auth/reCalcReportDataById"
const val weeklyReportListPath = "/app/api/auth/getWeeklyReportList"
const val brushNoticeListPath = "/app/api/auth/getBrushNoticeList"
const val readBrushNoticePath = "/app/api/auth/readBrushNoticeById"
const val readReportPath = "/app/api/auth/readReportById"
const val reportDataPath = "/app/api/auth/getReportDataById"
