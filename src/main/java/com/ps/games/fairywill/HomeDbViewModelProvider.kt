/*
 * Gets a HomeDBViewModel from Koin for one lifecycle owner, wrapped as a Function0. Callers can
 * hold the provider and call it only when the model is needed.
 */
package com.ps.games.fairywill

import androidx.lifecycle.LifecycleOwner
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeDbViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<HomeDBViewModel> {
    /**
     * Each call asks Koin again, passing the qualifier and parameters exactly as given, and either
     * may be null.
     */
    override operator fun invoke(): HomeDBViewModel =
        owner.getViewModel(clazz = HomeDBViewModel::class, qualifier = qualifier, parameters = parameters)
}
