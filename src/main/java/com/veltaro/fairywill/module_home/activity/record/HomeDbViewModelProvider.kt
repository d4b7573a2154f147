/*
 * Wraps a Koin view-model lookup in a function object. Each invoke asks the owner for a
 * HomeDBViewModel, using the stored qualifier and parameters.
 */
package com.veltaro.fairywill.module_home.activity.record

import androidx.lifecycle.LifecycleOwner
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeDbViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> HomeDBViewModel {
    /**
     * Nothing is cached here. Any reuse across calls comes from the owner's ViewModel store.
     */
    override fun invoke(): HomeDBViewModel = owner.getViewModel(
        HomeDBViewModel::class, qualifier, parameters
    )
}
