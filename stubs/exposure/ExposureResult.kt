// Names a kotlinx.coroutines dispatcher under the recovering tool's name: the one that resumes a
// continuation in place (DispatchTask kind 28).
package exposure

typealias ExposureResult = kotlinx.coroutines.CoroutineDispatcher
