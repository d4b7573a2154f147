/*
 * Runs inside a coroutine scope against MessageLeftFragment. It first waits for addLatestReport to
 * finish. Only when the shared counter has reached totalRecordCount does it go on: it pauses 60
 * ms, logs a stop line, syncs each day in dayList in turn, and then waits for observeSyncResponse.
 */
package com.veltaro.fairywill.module_message.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class InComeSyncDataingTask(
    private val no: Ref.IntRef,
    private val fragment: MessageLeftFragment
){
    suspend fun CoroutineScope.invoke(): Unit {
        fragment.apply{
            async {
                addLatestReport()
            }.let {
                it.await()
                // Every async block is awaited at once, so the steps run one after another and
                // never overlap.
                if (no.element == totalRecordCount) {
                    kotlinx.coroutines.delay(60)
                    logBuilder.append("停止同步-->" + ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  " +
                        "\n")
                    for (index in dayList.indices) {
                        async {
                            syncDay(index)
                        }.let {
                            it.await()
                        }
                    }
                    async {
                        observeSyncResponse()
                    }.let {
                        it.await()
                    }
                }

            }
        }


    }

    }
