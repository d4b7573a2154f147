/*
 * Sends string payloads from Kotlin to Unity by calling UnitySendMessage on the scene object
 * "Platform"; the top-level vars below name the receiving methods.
 */
package com.ps.games.fairywill

import com.unity3d.player.UnityPlayer

/**
 * Pass these as the type of UnityDoSwitchByType; being var, they can be reassigned at runtime.
 */
var UNITY_CONNECT = "ConnectDeviceResult"
var UNITY_UPDATE  = "UpdateBrushState"
var UNITY_BRUSH_RESULT = "SetBrushResult"
var UNITY_BRUSH_DATA = "SetBrushingData"
var UNITY_DISCONNECT = "DisconnectDevice"
var UNITY_SETACCOUNT = "SetAccount"
var UNITY_SET_LOGINDATA = "SetLoginData"
var UNITY_SETMAC = "SetMacAddress"

fun UnityDoSwitchByType(type: String, data: String) {
    UnityPlayer.UnitySendMessage(
        "Platform",
        type,
        data
    )
}
