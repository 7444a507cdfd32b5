package app.dispatch4

/**
 * Relays a finished ad flow to the callback it was given, chosen by [kind]: 23, the splash ad's
 * end, runs [target] (a Runnable, or null for none).
 */
class CallbackRelay(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        (target as Runnable?)?.run()
    }
}
