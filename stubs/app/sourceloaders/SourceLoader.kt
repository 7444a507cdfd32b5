// Stands in for a Glide model loader that reads through a shared holder (app.support.SharedHolder).
package app.sourceloaders

import app.loaders.ModelLoader
import app.support.SharedHolder

class SourceLoader(@JvmField val holder: SharedHolder) : ModelLoader
