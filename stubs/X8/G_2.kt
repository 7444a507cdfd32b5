// Stands in for an outside library's holder and its value (under the recovering tool's names; their
// use doesn't tell the library) into which app.video.save.StateCollector kind 2 collects: c keeps the
// latest value.
package X8

import java.util.concurrent.atomic.AtomicReference

class G_2 {
    @JvmField
    val c = AtomicReference<o_2?>()
}

class o_2
