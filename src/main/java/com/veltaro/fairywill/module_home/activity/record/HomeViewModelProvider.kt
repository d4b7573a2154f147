/*
 * A function object that gets HomeViewModel from Koin for the given lifecycle owner. The qualifier
 * and parameter supplier given at construction are used on every call.
 */
package com.veltaro.fairywill.module_home.activity.record

import androidx.lifecycle.LifecycleOwner
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> HomeViewModel {
    /**
     * Each call goes back to the owner's ViewModel store. No instance is held in this class.
     */
    override fun invoke(): HomeViewModel = owner.getViewModel(
        HomeViewModel::class, qualifier, parameters
    )
}
