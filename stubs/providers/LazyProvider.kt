// Stand-in for Firebase's inject Provider (com.google.firebase.inject.Provider), under the recovering
// tool's name: hands out its instance, made on first use.
package providers

interface LazyProvider {
    fun get(): Any?
}
