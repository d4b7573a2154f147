/*
 * Exposes HomeViewModel resolution as a Function0, so a caller can hold it and resolve later.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import androidx.lifecycle.LifecycleOwner
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<HomeViewModel> {
    /**
     * Delegates to Koin's getViewModel with the owner, qualifier and parameters captured at
     * construction.
     */
    override fun invoke(): HomeViewModel =
        owner.getViewModel(HomeViewModel::class, qualifier, parameters)
}
