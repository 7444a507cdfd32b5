// Stands in for lifecycle-viewmodel-savedstate's SavedStateHandlesVM and the owner's
// savedStateHandlesVM (Kotlin-internal in the library): the view model that keeps an owner's saved
// state handles by key, which app.ads.LambdaDispatch kind 23 fetches on first use.
package lifecycle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SavedStateHandlesVM : ViewModel() {
    val handles = mutableMapOf<String, SavedStateHandle>()
}

val ViewModelStoreOwner.savedStateHandlesVM: SavedStateHandlesVM
    get() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[SavedStateHandlesVM::class.java]
