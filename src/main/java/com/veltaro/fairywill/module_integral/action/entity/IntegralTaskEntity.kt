/*
 * Names a list of IntegralTaskEntityItem as a class, adding nothing to ArrayList.
 */
package com.veltaro.fairywill.module_integral.action.entity

class IntegralTaskEntity : ArrayList<IntegralTaskEntityItem>()
