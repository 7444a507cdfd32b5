// Stands in for Crashlytics' app settings, fetched at start-up before cached reports are sent.
package settings

class AppSettings
