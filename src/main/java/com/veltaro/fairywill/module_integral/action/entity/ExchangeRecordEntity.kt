/*
 * A mutable list of ExchangeRecordEntityItem values whose size only returns ArrayList's own count.
 */
package com.veltaro.fairywill.module_integral.action.entity

class ExchangeRecordEntity : ArrayList<ExchangeRecordEntityItem>() {
    override val size: Int
        get() = super.size
}
