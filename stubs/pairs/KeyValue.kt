// Stand-in for a library's key and value pair.
package pairs

class KeyValue(val key: Any?, val value: Any?)
