// Stands in for Firebase Crashlytics' breadcrumb source: it is handed the receiver its breadcrumbs go to.
package app.logging

import app.breadcrumbs.BreadcrumbReceiver

interface BreadcrumbSource {
    fun setAnalyticsReceiver(receiver: BreadcrumbReceiver)
}
