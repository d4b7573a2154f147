package com.telvedor.lib_base.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

/**
 * Gson 解析 (not blankj's GsonUtils)
 */
object GsonUtils {
    private val gson = Gson()

    /**
     * A JSON object to a map, e.g. {"detailId":"12"} gives detailId to "12"; numbers come back as
     * Double. Blank, non-object or broken text gives an empty map.
     */
    @JvmStatic
    fun GsonToMaps(json: String?): Map<String, Any?> {
        if (json.isNullOrBlank()) return emptyMap()
        return try {
            gson.fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type)
                ?: emptyMap()
        } catch (e: JsonParseException) {
            emptyMap()
        } catch (e: IllegalStateException) {
            emptyMap()
        }
    }
}
