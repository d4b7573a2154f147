/*
 * Each call resolves HomeDBViewModel for the given lifecycle owner through Koin's getViewModel,
 * passing the optional qualifier and parameter definition as given. It can be handed to anything
 * that takes a zero-argument ViewModel supplier.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BrushOnLinePActivityHomeDbViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val owner = this.owner
        val qualifier = this.qualifier
        val parameters = this.parameters
        // Koin's getViewModel goes through the owner's ViewModel store, so later calls for the
        // same owner get that store's instance.
        val viewModel = owner.getViewModel(HomeDBViewModel::class, qualifier, parameters)
        return viewModel
    }


}
