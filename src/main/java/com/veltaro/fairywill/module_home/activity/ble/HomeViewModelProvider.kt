/*
 * Wraps a Koin lookup of HomeViewModel in a no-argument function, so the view model is resolved
 * only when invoked.
 */
package com.veltaro.fairywill.module_home.activity.ble

import androidx.lifecycle.LifecycleOwner
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class HomeViewModelProvider(private val owner:LifecycleOwner,
private val qualifier: Qualifier?,
private val parameters: ParametersDefinition?):Function0<HomeViewModel>{
    /**
     * Resolves against the owner's view model store with the saved qualifier and parameters.
     */
    override fun invoke(): HomeViewModel {
        return owner.getViewModel(HomeViewModel::class,qualifier,parameters)
    }
}
