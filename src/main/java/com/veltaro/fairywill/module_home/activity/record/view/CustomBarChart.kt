package com.veltaro.fairywill.module_home.activity.record.view

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

/** The weekly report's bar chart (R.id.barChart). */
class CustomBarChart(context: Context, attrs: AttributeSet? = null) : BarChart(context, attrs)
