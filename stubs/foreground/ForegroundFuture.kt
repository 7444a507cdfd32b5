// Names WorkManager's settable future of a worker's foreground info under the recovering tool's name
// (Worker.getForegroundInfoAsync's task, DispatchTask kind 13).
package foreground

typealias ForegroundFuture = androidx.work.impl.utils.futures.SettableFuture<androidx.work.ForegroundInfo>
