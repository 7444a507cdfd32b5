package preview

import filter.ui2.FilterOwnerProvider
import org.koin.core.parameter.ParametersHolder

/** The preview screen's view model owner producer and parameters, under the names the navigation lambda uses. */
typealias PreviewOwnerProvider = FilterOwnerProvider
typealias PreviewParameters = () -> ParametersHolder
