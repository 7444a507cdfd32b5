// Stand-in for a dependency-injection provider interface of Firebase's merged components (not public
// API), under the recovering tool's name: hands out an instance on each call.
package provider

interface InstanceProvider {
    fun get(): Any
}
