// Stand-in for RxLife-Coroutine's LifecycleOwner.rxLifeScope, which no registry serves: one
// RxLifeScope per lifecycle owner, closed on ON_DESTROY.
package androidx.lifecycle

import com.rxlife.coroutine.RxLifeScope
import java.util.WeakHashMap

private val scopes = WeakHashMap<LifecycleOwner, RxLifeScope>()

val LifecycleOwner.rxLifeScope: RxLifeScope
    get() = scopes.getOrPut(this) {
        RxLifeScope().also { scope ->
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        scopes.remove(source)
                        scope.close()
                    }
                }
            })
        }
    }
