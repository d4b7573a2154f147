/*
 * Holder pairing a mode and size with string and ReportModel lists.
 */
package com.telvedor.lib_base.entity

class SyncDataModule(val mode: Int, val size: Int, val daList2: MutableList<String>, val reportModel: List<ReportModel>)
