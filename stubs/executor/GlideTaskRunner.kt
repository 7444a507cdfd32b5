// Stands in for Glide's GlideExecutor thread factory (private in Glide), under the recovering tool's
// name: whether its threads forbid network access (DispatchTask kind 19).
package executor

class GlideTaskRunner(@JvmField val strictMode: Boolean)
