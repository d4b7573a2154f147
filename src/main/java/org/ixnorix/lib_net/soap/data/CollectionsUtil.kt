/*
 * Turns alternating key, value arguments into maps: toJsonData nests them under datajson and then
 * serializes, toMap stringifies the keys, and toJson serializes them flat.
 */
package org.ixnorix.lib_net.soap.data

import com.alibaba.fastjson.JSON

fun toJsonData(vararg str: Any): String {
    var _data = HashMap<Any, Any>()
    var i = 0
    // Each pass reads a key and then its value, so an odd argument count throws.
    while (i < str.size) {
        _data[str[i++]] = str[i++]
    }
    var data = HashMap<String, Any>()
    data["datajson"] = _data

    val json = JSON.toJSONString(data)

    return json
}

fun toMap(vararg str: Any): Map<String, Any> {
    var data = HashMap<String, Any>()
    var i = 0
    while (i < str.size) {
        data[str[i++].toString()] = str[i++]
    }

    return data
}


/**
 * 参数集合转 json
 */
fun toJson(vararg str: Any): String {
    var map = HashMap<Any, Any>()
    var i = 0
    while (i < str.size) {
        map.put(str[i++], str[i++])
    }

    return JSON.toJSONString(map)
}
