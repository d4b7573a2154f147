/*
 * Wires the message feature's Koin graph: view models receive repositories, and repositories
 * receive the Retrofit message API and five database DAOs, each resolved by type when first
 * requested.
 */
package com.veltaro.fairywill.module_message.action.modulekoin

import com.telvedor.lib_base.db.deviceDao
import com.telvedor.lib_base.db.remindDao
import com.telvedor.lib_base.db.reportDao
import com.telvedor.lib_base.db.userSettingDao
import com.telvedor.lib_base.db.weekRecordDao
import com.veltaro.fairywill.module_message.action.net.UserMessageApi
import com.veltaro.fairywill.module_message.action.repository.MessageDBRepository
import com.veltaro.fairywill.module_message.action.repository.MessageRepository
import com.veltaro.fairywill.module_message.action.viewmodel.MessageDBViewModel
import com.veltaro.fairywill.module_message.action.viewmodel.MessageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * viewmodel
 */
val reposMSGModule = module {
    // get 注入指定类型的对象
    viewModel {  MessageViewModel(get()) }
    // Each get() here resolves the matching repository singleton declared in remoteMSGModule.
    viewModel { MessageDBViewModel(get()) }
}

val remoteMSGModule = module {
    // A Retrofit instance must be defined in some loaded module, or resolving this singleton fails
    // at runtime.
    single { get<Retrofit>().create(UserMessageApi::class.java) }
    single { MessageRepository(get()) }
    // Each get() is matched to its constructor parameter's type, so the DAO singletons below can
    // be declared in any order.
    single { MessageDBRepository(get(),get(),get(),get(),get()) }
}

val localMSGModule = module {
    // single这个函数的作用：保证每个对象在整个程序的生命周期内都是单例的
    single { deviceDao }
    single { reportDao }
    single { remindDao }
    single { userSettingDao }
    single { weekRecordDao }
}

/**
 * Loading this list at startup registers all three modules together, so get() calls that cross
 * modules can resolve.
 */
val modules = listOf(reposMSGModule, remoteMSGModule, localMSGModule)
