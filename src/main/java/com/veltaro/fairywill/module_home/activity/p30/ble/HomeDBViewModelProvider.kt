/*
 * Wraps a Koin lookup of HomeDBViewModel in a no-argument function, so resolution can be deferred
 * until first invoked.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import androidx.lifecycle.LifecycleOwner
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeDBViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<HomeDBViewModel> {
    /**
     * Each call asks Koin using the stored owner, qualifier and parameters.
     */
    override fun invoke(): HomeDBViewModel =
        owner.getViewModel(HomeDBViewModel::class, qualifier, parameters)
}
