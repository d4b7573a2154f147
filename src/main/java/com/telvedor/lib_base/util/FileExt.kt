/*
 * Looks up a MIME type from a trimmed file name, falling back to application/octet-stream when
 * unknown.
 */
package com.telvedor.lib_base.util

import java.net.URLConnection

/**
 * 获得给定路径的MIME type
 */
fun String.mimeType(): String {
    return when (val type =
        URLConnection.getFileNameMap().getContentTypeFor(this.trim())) {
        null -> "application/octet-stream"
        else -> type
    }
}
