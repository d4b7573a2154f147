/*
 * Wraps a fragment as a no-argument function that hands off to HomeFragment's companion-level
 * check-and-search routine.
 */
package com.veltaro.fairywill.module_home.fragment

/** 回调：交由 HomeFragment.callCheckBleAndSearch 处理。 */
private class CallCheckBleAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        HomeFragment.callCheckBleAndSearch(fragment)
    }
}
