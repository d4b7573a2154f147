/*
 * A mutable list of CouponInfoEntityItem values whose size only returns ArrayList's own count.
 */
package com.veltaro.fairywill.module_integral.action.entity

class CouponInfoEntity : ArrayList<CouponInfoEntityItem>() {
    override val size: Int
        get() = super.size
}
