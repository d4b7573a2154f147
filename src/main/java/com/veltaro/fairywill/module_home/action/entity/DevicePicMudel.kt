/*
 * Pairs normal and selected drawable resource ids with a display name and index.
 */
package com.veltaro.fairywill.module_home.action.entity

import androidx.annotation.DrawableRes

class DevicePicMudel(@DrawableRes var picNor: Int, @DrawableRes var picSel: Int, var showName: String, var index: Int)
