package com.telvedor.lib_base.entity

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * The records of one history sync, posted to the report screens.
 */
class ReportModelEvent(val reportModelLis: MutableList<ReportModel>) : LiveEvent
