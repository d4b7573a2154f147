/*
 * Holds a battery integer alongside a battery status integer, both read-only.
 */
package com.telvedor.lib_base.entity

class BatteryModule(val battery: Int,val batteryStatus: Int) {
}
