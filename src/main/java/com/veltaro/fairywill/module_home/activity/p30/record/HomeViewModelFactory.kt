/*
 * Wraps the Koin lookup of HomeViewModel in a function that takes no arguments. Each invoke
 * resolves the model against the owner, qualifier and parameters stored at construction.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class HomeViewModelFactory(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The qualifier and parameters are passed through unchanged, including when they are null.
        return owner.getViewModel(HomeViewModel::class, qualifier, parameters)
    }
}
