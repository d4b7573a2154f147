/*
 * Wraps a mutable DeviceDto list. The constructor keeps the caller's own list without copying it,
 * and deviceLis can be replaced later.
 */
package com.telvedor.lib_base.entity

import com.telvedor.lib_base.db.DeviceDto

class MainDeviceDataModule {
    var deviceLis: MutableList<DeviceDto>

    constructor(
        deviceLis: MutableList<DeviceDto>
    ) {
        this.deviceLis = deviceLis
    }
}
