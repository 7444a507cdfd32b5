package app.logging

import android.util.Log

/** Logs ad responses and keeps the last [capacity] of them for inspection. */
class AdResponseLogger(private val capacity: Int) {
    private val recent = ArrayDeque<String>()

    @Synchronized
    fun log(response: String) {
        Log.d("AdResponse", response)
        if (recent.size == capacity) recent.removeFirst()
        recent.addLast(response)
    }

    @Synchronized
    fun recent(): List<String> = recent.toList()
}
