/*
 * Wraps Robolectric's adapter state setter. It notes the old state and lets the parent store the
 * new one. Then, only on a real change, it sends ACTION_STATE_CHANGED with both states from the
 * test application, so registered receivers react.
 */
package com.veltaro.fairywill

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothAdapter

/**
 * The host's Bluetooth switch as a phone has it: turning the adapter on or off (the system's
 * settings, the runner's `bluetooth` step, the app's own enable()) broadcasts the new state;
 * Robolectric's only changes it.
 */
@Implements(BluetoothAdapter::class)
class BluetoothSwitchShadow : ShadowBluetoothAdapter() {
    override fun setState(state: Int) {
        val previous = getState()
        super.setState(state)
        // Setting the same state twice sends nothing, for example STATE_ON followed by STATE_ON.
        if (previous == state) return
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, state).putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, previous))
    }
}
