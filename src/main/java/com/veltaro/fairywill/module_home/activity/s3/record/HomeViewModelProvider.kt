/*
 * Wraps Koin's getViewModel in a function object, so a HomeViewModel can be fetched on demand for
 * a fixed owner, qualifier and parameters.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import androidx.lifecycle.LifecycleOwner
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// getViewModel 是 koin 提供的方法
internal class HomeViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> HomeViewModel {
    /**
     * Each invoke performs a fresh Koin lookup scoped to owner.
     */
    override fun invoke(): HomeViewModel = owner.getViewModel(HomeViewModel::class, qualifier, parameters)
}
