/*
 * Names a list of IntegralSiteEntityItem as its own class, keeping every ArrayList operation
 * unchanged.
 */
package com.veltaro.fairywill.module_integral.action.entity

class IntegralSiteEntity : ArrayList<IntegralSiteEntityItem>() {
}
