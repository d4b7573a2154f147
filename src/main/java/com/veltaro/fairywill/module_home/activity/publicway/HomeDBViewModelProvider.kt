/*
 * Supplies a HomeDBViewModel on demand as a no-argument function: each invoke resolves it through
 * Koin's getViewModel for the stored lifecycle owner, passing the optional qualifier and
 * parameters unchanged.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class HomeDBViewModelProvider (
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return owner.getViewModel<HomeDBViewModel>(qualifier, parameters)
    }
}
