/*
 * Turns a Boolean into a Success or OtherWise value, so that yes or no followed by otherwise reads
 * like an if/else expression that returns a value.
 */
package org.ixnorix.lib_net.util.ext

// 顶级函数，判断传入的是true还是false
inline fun <T> Boolean.yes(block: () -> T): BooleanExt<T> = when {
    this -> Success(block())
    else -> OtherWise
}

// 顶级函数，用户如果需要，调用
inline fun <T> Boolean.no(block: () -> T): BooleanExt<T> = when {
    this -> OtherWise
    else -> Success(block())
}

// 确定是否调用些函数
inline fun <T> BooleanExt<T>.otherwise(block: () -> T): T = when (this) {
    is Success -> data
    is OtherWise -> block()
}
