// Stands in for Glide's model loader factory internals: a factory builds a model loader from the registry;
// ContextLoader loads through a Context (kind: the merged class's role number).
package app.loaders

import android.content.Context

interface LoaderRegistry

interface ModelLoader

interface LoaderFactory {
    fun createLoader(registry: LoaderRegistry): ModelLoader
}

class ContextLoader(@JvmField val context: Context, @JvmField val kind: Int) : ModelLoader
