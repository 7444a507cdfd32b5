package topics

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest

/**
 * A job that handles [GetTopicsRequest]s.
 */
internal class TopicsRequestJob(
    private val topicsClient: TopicsClient,
    private val request: GetTopicsRequest
) {
    /**
     * Run this job.
     */
    suspend fun run() = topicsClient.impl.getTopics(request)
}
