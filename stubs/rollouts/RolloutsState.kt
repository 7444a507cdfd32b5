// Stands in for Firebase Remote Config's rollout assignment (an AutoValue class with its builder) and the
// rollouts state that the factory merged into app.mixed.ComponentHolder builds.
package rollouts

class RolloutAssignment(
    @JvmField val rolloutId: String,
    @JvmField val variantId: String,
    @JvmField val parameterKey: String,
    @JvmField val parameterValue: String,
    @JvmField val templateVersion: Long
)

class RolloutAssignmentBuilder {
    @JvmField var rolloutId: String? = null
    @JvmField var variantId: String? = null
    @JvmField var parameterKey: String? = null
    @JvmField var parameterValue: String? = null
    @JvmField var templateVersion = 0L

    /** Bit 1 is set once [templateVersion] was given, as it has no null to tell that it is missing. */
    @JvmField
    var setMask = 0

    fun build(): RolloutAssignment {
        val missing = listOfNotNull(
            "rolloutId".takeIf { rolloutId == null },
            "variantId".takeIf { variantId == null },
            "parameterKey".takeIf { parameterKey == null },
            "parameterValue".takeIf { parameterValue == null },
            "templateVersion".takeIf { setMask and 1 == 0 }
        )
        check(missing.isEmpty()) { "Missing required properties: $missing" }
        return RolloutAssignment(rolloutId!!, variantId!!, parameterKey!!, parameterValue!!, templateVersion)
    }
}

/** The rollouts that the active configs take part in. */
class RolloutsState(@JvmField val rolloutAssignments: Set<Any?>)
