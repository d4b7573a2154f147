/*
 * Registers lib_net's retrofit value as one Koin singleton.
 */
package org.ixnorix.lib_domain.di

import org.ixnorix.lib_net.http.retrofit
import org.koin.dsl.module

/**
 * The one Retrofit of the network layer, which the modules' APIs are created from.
 */
val networkModule = module {
    single { retrofit }
}
