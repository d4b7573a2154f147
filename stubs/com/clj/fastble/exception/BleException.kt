// Stand-in for FastBle's BleException and its kinds (com.clj.fastble.exception), which no registry
// serves: every failure the stand-in BleManager reports carries a code and a description.
package com.clj.fastble.exception

/**
 * Open and not Serializable here, unlike FastBle's BleException, which is abstract and
 * Serializable.
 */
open class BleException(val code: Int, val description: String) {
    override fun toString() = "BleException{code=$code, description='$description'}"

    companion object {
        const val ERROR_CODE_TIMER = 100
        const val ERROR_CODE_GATT = 101
        const val ERROR_CODE_OTHER = 102
    }
}

/** The operation (connect, read, write, notify) got no answer in time. */
class TimeoutException : BleException(ERROR_CODE_TIMER, "Timeout Exception Occurred!")

/** The peripheral answered with a GATT error status. */
class GattException(val gattStatus: Int) : BleException(ERROR_CODE_GATT, "Gatt Exception Occurred! status=$gattStatus")

/** Anything else: not connected, radio off, characteristic missing, empty data. */
class OtherException(description: String) : BleException(ERROR_CODE_OTHER, description)
