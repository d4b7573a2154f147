/*
 * Declares Koin modules: a Retrofit-created LoginApi and a singleton LunchRepository, plus
 * LunchViewModel instances built from arguments resolved from the container; modules bundles both.
 */
package com.veltaro.fairywill.action.modulekoin

import com.veltaro.fairywill.action.net.LoginApi
import com.veltaro.fairywill.action.repository.LunchRepository
import com.veltaro.fairywill.action.viewmodel.LunchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * reposModule
 */
val reposLoginModule = module {
    viewModel { LunchViewModel(get()) }
}
val remoteLoginModule = module {
    // Neither module here declares Retrofit, so another loaded module must provide it.
    single<LoginApi> { get<Retrofit>().create(LoginApi::class.java) }
    single { LunchRepository(get()) }
}
val modules = listOf(remoteLoginModule, reposLoginModule)
