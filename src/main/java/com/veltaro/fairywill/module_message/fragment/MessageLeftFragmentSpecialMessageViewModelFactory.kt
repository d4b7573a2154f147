/*
 * Supplies a Koin-resolved MessageViewModel for the given lifecycle owner, passing the optional
 * qualifier and parameters through unchanged.
 */
package com.veltaro.fairywill.module_message.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.veltaro.fairywill.module_message.action.viewmodel.MessageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MessageLeftFragmentSpecialMessageViewModelFactory(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    /**
     * Each call resolves the view model again through Koin's getViewModel on the same owner.
     */
    override fun invoke(): ViewModel =
        owner.getViewModel(MessageViewModel::class, qualifier, parameters)
}
