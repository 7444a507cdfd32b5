// Stands in for the Facebook SDK's on-device model manager merged into app.dispatch2.TaskRunner: the
// stand-in downloads no model, so it predicts nothing.
package app.ml

/** The tasks a model is kept for. */
enum class ModelTask { MTML_APP_EVENT_PREDICTION }

object ModelManager {
    /** Models by task; none are downloaded here, so the map stays empty. */
    private val models = HashMap<ModelTask, (Array<FloatArray>, Array<String>) -> Array<String>>()

    /** One prediction per input, or null while [task] has no model. */
    fun predict(task: ModelTask, dense: Array<FloatArray>, texts: Array<String>): Array<String>? =
        models[task]?.invoke(dense, texts)
}
