/*
 * Adapts a Kotlin function to a LiveData Observer, with kind choosing whether the delegate is a
 * TaggedEntryObserverLambda (0) or a StateChangeLambda (any other value). equals and hashCode both
 * defer to the delegate, so two adapters around the same function compare equal, which lets a
 * collection of observers match a fresh adapter to a registered one.
 */
package app.navigation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import callbacks.StateChangeLambda
import kotlin.jvm.internal.FunctionAdapter

class FunctionalObserverAdapter(
    val delegate: Function1<*, *>,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (delegate as TaggedEntryObserverLambda).invoke(value as LifecycleOwner?)
            else -> (delegate as StateChangeLambda).invoke(value)
        }
    }

    override fun equals(other: Any?): Boolean = when (kind) {
        // Equality requires the other object to be both an Observer and a FunctionAdapter; only
        // the delegates are then compared, not kind.
        0 -> if (other is Observer<*> && other is FunctionAdapter) {
            (delegate as TaggedEntryObserverLambda) == other.getFunctionDelegate()
        } else {
            false
        }
        else -> if (other is Observer<*> && other is FunctionAdapter) {
            (delegate as StateChangeLambda) == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> delegate as TaggedEntryObserverLambda
        else -> delegate as StateChangeLambda
    }

    override fun hashCode(): Int = when (kind) {
        0 -> (delegate as TaggedEntryObserverLambda).hashCode()
        else -> (delegate as StateChangeLambda).hashCode()
    }
}
