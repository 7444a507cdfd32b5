package app.preferences

/** The name app.video.save.StateCollector reads the onboarding flag's flow by. */
typealias SettingFlow = app.data.PreferenceFlow
