package org.ixnorix.lib_net.util.ext

// 失败调用
object OtherWise : BooleanExt<Nothing>()
