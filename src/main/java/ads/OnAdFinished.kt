package ads

/**
 * What runs once a full-screen ad (or the decision not to show one) is over: the screen's next
 * step. It runs at most once, since a show can report both a dismissal and a failure.
 */
class OnAdFinished(private val next: Runnable?) : Runnable {
    private var done = false

    override fun run() {
        if (done) return
        done = true
        next?.run()
    }
}
