// Stands in for Crashlytics' current-time provider that its settings parser is handed (internal, not
// served under this name).
package app.settings2

interface SettingsContext
