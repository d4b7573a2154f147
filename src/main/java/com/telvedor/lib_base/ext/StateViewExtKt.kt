/*
 * Inflates empty-state and error-state views for a RecyclerView with the activity's layout
 * inflater.
 */
@file:JvmName("StateViewExtKt")

package com.telvedor.lib_base.ext

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.telvedor.lib_base.R

/**
 * The RecyclerView is passed as parent with attachToRoot false, so its layout params apply but the
 * view is not added; the caller must attach it.
 */
fun inflateEmptyView(context: AppCompatActivity, mRecyclerView: RecyclerView): View {
    return context.layoutInflater.inflate(
        R.layout.empty_view,
        mRecyclerView,
        false
    )
}

fun inflateErrorView(context: AppCompatActivity, mRecyclerView: RecyclerView): View {
    return context.layoutInflater.inflate(
        R.layout.error_view,
        mRecyclerView,
        false
    )
}
