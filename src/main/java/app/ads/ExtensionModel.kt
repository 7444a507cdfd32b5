/*
 * Holds per-bid extension data as an immutable data class whose fields are mostly nullable.
 */
package app.ads

data class ExtensionModel(
    val impressionid: String?,

    val crtype: String?,

    val adId: String?,

    val cgn: String?,

    val template: String?,

    val videoUrl: String?,

    val imptrackers: List<String>?,

    val params: String?,

    val clkp: Int,

    val baseUrl: String?,

    val infoIcon: InfoIconModel?,

    val renderEngine: Int,

    val scripts: List<ScriptModel>?
) {
    /**
     * Gives non-null defaults: empty strings and lists, clkp 0, renderEngine 4, a fixed baseUrl
     * and a fresh InfoIconModel; use copy() to override fields.
     */
    constructor() : this(
        impressionid = "",
        crtype = "",
        adId = "",
        cgn = "",
        template = "",
        videoUrl = "",
        imptrackers = emptyList(),
        params = "",
        clkp = 0,
        baseUrl = "https://live.chartboost.com",
        infoIcon = InfoIconModel(),
        renderEngine = 4,
        scripts = emptyList(),
    )
}
