/*
 * Declares a class with no properties, methods or constructor parameters.
 */
package com.veltaro.fairywill.module_integral.action.entity

class TestEntity {
}
