// Stands in for kotlinx-coroutines' internal.ScopeCoroutine (internal to the library), under the
// recovering tool's name: the Job of a scoped block, which di.DefinitionFactory's flow-invariant check
// walks past to its parent.
package hd

import kotlinx.coroutines.Job

interface t_2 : Job
