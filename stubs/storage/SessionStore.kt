// Stands in for the item that SettingsCardFactory's pooled-item factory creates (a library's, under the
// recovering tool's name, not served).
package storage

class SessionStore
