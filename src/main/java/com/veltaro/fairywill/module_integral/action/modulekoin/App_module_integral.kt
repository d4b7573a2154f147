/*
 * Sets up Koin dependency injection for the integral feature. The remote module creates one
 * IntegralApi from Retrofit and one IntegralRepository that uses it. The other module builds
 * IntegralViewModel from that repository. The getters return these two modules, alone or together.
 */
package com.veltaro.fairywill.module_integral.action.modulekoin

import com.veltaro.fairywill.module_integral.action.net.IntegralApi
import com.veltaro.fairywill.module_integral.action.repository.IntegralRepository
import com.veltaro.fairywill.module_integral.action.viewmodel.IntegralViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

private val reposIntegralModule: Module = module {

    viewModel {
        IntegralViewModel(
            get()
        )
    }
}

private val remoteIntegralModule: Module = module {
    // Retrofit is not defined here, so another loaded module must provide it before IntegralApi is
    // first needed.
    single { get<Retrofit>().create(IntegralApi::class.java) }

    single {
        IntegralRepository(get())
    }

}


private val allModules =listOf(
    reposIntegralModule,
    remoteIntegralModule
)


fun getAllModules():List<Module>{
    return allModules
}

fun getRemoteIntegralModule():Module{
    return remoteIntegralModule
}
fun getReposIntegralModule():Module {
    return reposIntegralModule
}
