/*
 * Base ViewModel that runs requests in coroutines and reports their progress on stateLiveData as
 * LoadState, then SuccessState or ErrorState. loadLiveData wraps a block in a liveData builder
 * that emits the block's result. launchRequest and launchRequestWithError launch in viewModelScope
 * and return nothing. Views observe stateLiveData to show loading, success or error.
 */
package com.telvedor.lib_base.maue.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.ixnorix.lib_net.util.ext.handleException

/**
 * ViewModel基类
 */
open class BaseViewModel : ViewModel() {

    /**
     * View与ViewModel的之间的通讯
     */
    val stateLiveData: MutableLiveData<StateActionEvent> = MutableLiveData()

    /**
     * 带返回值
     * liveData 异步请求
     *block 在协程中执行的代码
     */
    fun <T> loadLiveData(
        cancel: ((Exception) -> Unit)? = null,
        block: suspend LiveDataScope<T>.() -> T,
    ): LiveData<T> =
        liveData {
            // The builder runs on the main dispatcher, so stateLiveData.value can be set directly;
            // the block starts only once the returned LiveData has an active observer.
            try {
                stateLiveData.value = LoadState
                val result = block()
                emit(result)
                stateLiveData.value = SuccessState
            } catch (e: Exception) {
                // Cancellation is rethrown so the liveData builder can stop or restart the block
                // rather than report it as an error.
                if (e is CancellationException) throw e
                val errorMessage = handleException(e)
                stateLiveData.value = ErrorState(errorMessage)
            }
        }

    fun launchRequest(
        cancel: ((Exception) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        viewModelScope.launch {
            try {
                stateLiveData.value = LoadState

                block()

                stateLiveData.value = SuccessState
            } catch (e: Exception) {
                // The raw exception message is posted here, possibly null, whereas the other two
                // methods pass the exception through handleException.
                stateLiveData.value = ErrorState(e.message)
            }
        }
    }

    fun launchRequestWithError(
        block: suspend CoroutineScope.() -> Unit,
        onError: (Throwable) -> Unit = {},
    ) {
        viewModelScope.launch {
            try {
                stateLiveData.value = LoadState

                block()

                stateLiveData.value = SuccessState
            } catch (e: Exception) {
                // onError receives the original exception before the error state is posted.
                onError(e)
                val errorMessage = handleException(e)
                stateLiveData.value = ErrorState(errorMessage)
            }
        }
    }
}
