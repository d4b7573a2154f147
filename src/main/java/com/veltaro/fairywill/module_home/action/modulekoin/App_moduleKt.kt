/*
 * Registers home-screen dependencies with Koin: view models are built per request, while the API
 * client and repositories are shared singletons. Each get() is resolved by the constructor
 * parameter's type, so any module loaded alongside must provide a Retrofit instance.
 */
package com.veltaro.fairywill.module_home.action.modulekoin

import com.telvedor.lib_base.db.deviceDao
import com.telvedor.lib_base.db.remindDao
import com.telvedor.lib_base.db.reportDao
import com.telvedor.lib_base.db.userSettingDao
import com.telvedor.lib_base.db.weekRecordDao
import com.veltaro.fairywill.module_home.action.net.UserApi
import com.veltaro.fairywill.module_home.action.repository.HomeDBRepository
import com.veltaro.fairywill.module_home.action.repository.HomeRepository
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

// ViewModel
val reposHomeModule = module {
    viewModel { HomeViewModel(get()) }
    viewModel { HomeDBViewModel(get()) }
}

// Api service and repositories
val remoteHomeModule = module {

    // The Retrofit singleton comes from another loaded module; if none is declared, resolution
    // fails when this is first requested.
    single { get<Retrofit>().create(UserApi::class.java) }
    single { HomeRepository(get()) }
    single { HomeDBRepository(get(),get(),get(),get(),get()) }


}

// Room DAOs
val localHomeModule= module {


}

/**
 * Koin loads these together, so definitions here can resolve each other.
 */
val modules =listOf(reposHomeModule,remoteHomeModule,localHomeModule)
