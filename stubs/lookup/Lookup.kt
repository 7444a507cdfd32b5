// Stands in for a library interface under the recovering tool's name (not served) that describes itself.
package lookup

interface Lookup {
    fun getDescription(): String?
}
