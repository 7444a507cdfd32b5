// Stand-in for a library's interval setting (milliseconds) that app.ads.adapter.AdAdapterHolder's kind 18
// starts with, under the recovering tool's name.
package timing

class Timer(val intervalMillis: Long)
