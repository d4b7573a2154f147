/*
 * A no-argument factory that resolves HomeDBViewModel from Koin for the given lifecycle owner. The
 * optional qualifier and parameter definition are passed through unchanged.
 */
package com.veltaro.fairywill.module_home.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 通过 Koin 取得 HomeDBViewModel。
 */
class HomeDBViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The lookup runs again on every invoke, and the result is returned as a plain ViewModel,
        // so callers must cast it.
        return owner.getViewModel(
            HomeDBViewModel::class,
            qualifier,
            parameters
        )
    }
}
