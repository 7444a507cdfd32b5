package callbacks

/** A LiveData observer's action, wrapped by app.navigation.FunctionalObserverAdapter: runs [onChange] with each value. */
class StateChangeLambda(private val onChange: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) = onChange(value)
}
