/*
 * Registers Koin definitions for the mine feature: a view model created through the viewModel DSL,
 * plus singleton API and repository objects whose constructor arguments Koin resolves from the
 * container.
 */
package com.veltaro.fairywill.module_mine.action.modulekoin

import com.veltaro.fairywill.module_mine.action.net.MineApi
import com.veltaro.fairywill.module_mine.action.repository.MineRepository
import com.veltaro.fairywill.module_mine.action.viewmodel.MineViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val reposMineModule: Module = module {
    viewModel { MineViewModel(get()) }
}

val remoteMineModule: Module = module {
    // Needs a Retrofit definition from another loaded module; without it, resolving MineApi fails
    // at runtime.
    single { get<Retrofit>().create(MineApi::class.java) }
    single { MineRepository(get()) }
}

val allModules = listOf(reposMineModule, remoteMineModule)
