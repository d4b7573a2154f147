// Stand-in for FastBle's HexUtil (com.clj.fastble.utils), which no registry serves: the two hex
// helpers the app calls (hexStringToBytes from upstream, formatHexList from the app's fork).
package com.clj.fastble.utils

object HexUtil {
    private const val DIGITS = "0123456789ABCDEF"

    /**
     * "55AA0D" -> [0x55, 0xAA, 0x0D]. The string is trimmed and read two characters at a time, so
     * it gives length/2 bytes and an odd trailing nibble is dropped. Null or empty gives null.
     */
    @JvmStatic
    fun hexStringToBytes(hexString: String?): ByteArray? {
        if (hexString.isNullOrEmpty()) return null
        val hex = hexString.trim().uppercase()
        return ByteArray(hex.length / 2) { i ->
            ((DIGITS.indexOf(hex[2 * i]) shl 4) or DIGITS.indexOf(hex[2 * i + 1])).toByte()
        }
    }

    /** One lowercase two-character string per byte: [0x55, 0x0A] -> ["55", "0a"]. */
    @JvmStatic
    fun formatHexList(data: ByteArray?): List<String> =
        data?.map { String.format("%02x", it.toInt() and 0xFF) } ?: emptyList()
}
