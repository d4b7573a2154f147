/*
 * Supplies a HomeDBViewModel from Koin for the given lifecycle owner as a plain function object,
 * so it can serve wherever a () -> HomeDBViewModel factory is expected.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import androidx.lifecycle.LifecycleOwner
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class DbViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> HomeDBViewModel {
    /**
     * Each call asks Koin again, and the same owner gets back its existing ViewModel instead of a
     * new one.
     */
    override fun invoke(): HomeDBViewModel {
        return owner.getViewModel(clazz = HomeDBViewModel::class,
            qualifier = qualifier,
            parameters = parameters)
    }
}
