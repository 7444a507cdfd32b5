// Stands in for the Facebook SDK's suggested-events internals merged into app.dispatch2.TaskRunner (the
// click listener of a watched button, its feature extraction and prediction history): called members
// only; predictions are kept in memory and logged.
package app.suggest

import android.util.Log
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** Listens to a button's clicks on the screen named [screenName]. */
open class ButtonEventListener(val screenName: String)

object FeatureExtractor {
    /** Predictions by button text, most recent last. */
    private val predictions = ConcurrentHashMap<String, String>()

    /**
     * Dense features of a view tree: its number of children, its text length and whether it is
     * clickable; null without a tree.
     */
    fun extractFeatures(appName: String, viewTree: JSONObject?): FloatArray? {
        viewTree ?: return null
        return floatArrayOf(
            (viewTree.optJSONArray("childviews")?.length() ?: 0).toFloat(),
            viewTree.optString("text").length.toFloat(),
            if (viewTree.optBoolean("is_clickable")) 1f else 0f,
        )
    }

    /** The text a prediction reads: app, screen and button, lower-cased. */
    fun buildTextFeature(buttonText: String, screenName: String, appName: String): String =
        "$appName | $screenName, $buttonText".lowercase()

    /** Remembers that [buttonText] predicted the event [predicted]. */
    fun recordPrediction(predicted: String, buttonText: String, features: FloatArray) {
        predictions[buttonText] = predicted
        Log.d("SuggestedEvents", "'$buttonText' predicts $predicted from ${features.size} features")
    }
}

/** Predicted events by the key of the view they were made for. */
object PredictionCache {
    private val entries = ConcurrentHashMap<String, String>()

    fun put(key: String?, predicted: String) {
        if (key != null) entries[key] = predicted
    }
}
