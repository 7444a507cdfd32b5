// Stand-in for the data transport runtime's clock of the given kind (wall or uptime), merged by the
// recovering tool under this name; handed to context.CreationContext.
package settings

class SettingsCardConfig(val kind: Int)
