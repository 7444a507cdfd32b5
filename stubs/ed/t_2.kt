// Stands in for a flow operator's collector (kotlinx-coroutines' internal, under the recovering tool's
// name) that app.video.save.StateCollector kind 4 feeds: d sends each value on its channel.
package ed

import kotlinx.coroutines.channels.SendChannel

class t_2(@JvmField val d: ChannelSender)

class ChannelSender(private val channel: SendChannel<Any>) {
    suspend fun k(value: Any) = channel.send(value)
}
