/*
 * A typed, mutable ArrayList of SysNotificationEntityItem values.
 */
package com.veltaro.fairywill.module_message.action.entity

class SysNotificationEntity : ArrayList<SysNotificationEntityItem>()
