package com.telvedor.lib_base.ble

// No custom mode is applied for any type.
fun applyMode(type: Int) {
}
