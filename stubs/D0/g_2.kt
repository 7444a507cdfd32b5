// Stands in for an outside library's merged holder (not served), under the recovering tool's name:
// created with its kind, it keeps it.
package D0

class g_2(@JvmField val kind: Int)
