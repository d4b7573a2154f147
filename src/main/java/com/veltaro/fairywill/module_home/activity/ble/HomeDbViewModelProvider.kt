/*
 * Supplies HomeDBViewModel as a no-argument function, so it fits wherever a () -> HomeDBViewModel
 * initializer is expected.
 */
package com.veltaro.fairywill.module_home.activity.ble

import androidx.lifecycle.LifecycleOwner
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class HomeDbViewModelProvider(private val owner: LifecycleOwner,
                                       private val qualifier: Qualifier?,
                                       private val parameters: ParametersDefinition?):Function0<HomeDBViewModel>{
    /**
     * Each call asks Koin for the view model tied to the owner, using the stored qualifier and
     * parameters. The same owner yields the same instance.
     */
    override fun invoke(): HomeDBViewModel {
        return owner.getViewModel(HomeDBViewModel::class,qualifier,parameters)
    }
}
