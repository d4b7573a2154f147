package org.ixnorix.lib_net.util.ext

/**
 * 回调扩展类
 */
// BooleanExt类中对应存放两个函数的对象
sealed class BooleanExt<out T>
