/*
 * A no-argument factory that asks Koin for HomeViewModel scoped to the supplied lifecycle owner.
 * The qualifier and parameters, each possibly null, are forwarded as given.
 */
package com.veltaro.fairywill.module_home.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * 通过 Koin 取得 HomeViewModel。
 */
class HomeViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // A fresh lookup happens on each call, and the result is typed only as ViewModel.
        return owner.getViewModel(
            HomeViewModel::class,
            qualifier,
            parameters
        )
    }
}
