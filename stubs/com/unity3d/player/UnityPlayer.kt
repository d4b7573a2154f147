// Stand-in for the Unity player (com.unity3d.player.UnityPlayer), the game engine's host program that
// no registry serves: no game runs. It keeps the messages the app sends to the game's scripts, and
// calls the app's methods on the player activity as the game's scripts do (Unity reaches them by name
// through JNI, private ones too), for a run's or a test's steps.
package com.unity3d.player

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

class UnityPlayer(context: Context) : FrameLayout(context) {

    /** One UnitySendMessage: the scene object, its script method and the argument. */
    data class Message(val gameObject: String, val method: String, val arg: String)

    companion object {
        /** The player activity on screen, as Unity's own static field names it. */
        @JvmStatic
        var currentActivity: Activity? = null

        /** Every message sent to the game, oldest first. */
        @JvmStatic
        val messages: MutableList<Message> = java.util.Collections.synchronizedList(mutableListOf())

        @JvmStatic
        fun UnitySendMessage(gameObject: String, method: String, arg: String) {
            messages.add(Message(gameObject, method, arg))
        }

        /** The game calls [method] of the player activity with [args] read as its parameters' types. */
        @JvmStatic
        fun call(method: String, vararg args: String): Any? {
            // Unity's own player has no such method. This uses the first method matching by name
            // and argument count, searching the activity's class before its superclasses, and
            // passes the plain string to any parameter that is not Int, Long or Boolean.
            val activity = currentActivity ?: error("no Unity player activity is open")
            val target = generateSequence<Class<*>>(activity.javaClass) { it.superclass }
                .flatMap { it.declaredMethods.asSequence() }
                .firstOrNull { it.name == method && it.parameterTypes.size == args.size }
                ?: error("${activity.javaClass.simpleName} has no method $method with ${args.size} arguments")
            val values = target.parameterTypes.zip(args).map { (type, arg) ->
                when (type) {
                    Int::class.javaPrimitiveType -> arg.toInt()
                    Long::class.javaPrimitiveType -> arg.toLong()
                    Boolean::class.javaPrimitiveType -> arg.toBoolean()
                    else -> arg
                }
            }
            target.isAccessible = true
            return target.invoke(activity, *values.toTypedArray())
        }
    }
}
