// Stands in for the ad SDK's task that app.outfit2.SwitchProvider kind 7 runs (under the recovering
// tool's name): any Runnable.
package app.ads

typealias AdTask = Runnable
