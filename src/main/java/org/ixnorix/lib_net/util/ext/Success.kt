package org.ixnorix.lib_net.util.ext

// 成功调用
class Success<out T>(val data: T) : BooleanExt<T>()
