// Stands in for ML Kit common's merged component that SettingsCardFactory's other kinds build (internal,
// not served under this name); keeps the kind it is built with.
package service

class ServiceProvider(@JvmField val kind: Int)
