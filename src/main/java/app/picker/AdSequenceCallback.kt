package app.picker

/**
 * The step that an ad sequence (initialisation, a splash or backup ad) runs when it is done, whether
 * an ad showed or not. Kind 2, the one in use, hands on to [next].
 */
class AdSequenceCallback(private val next: Runnable, private val kind: Int) : Runnable {
    override fun run() {
        next.run()
    }
}
