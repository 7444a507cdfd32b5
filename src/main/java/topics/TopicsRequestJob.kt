package topics

import topicsapi.TopicsRequest

/**
 * A job that handles [TopicsRequest]s.
 */
internal class TopicsRequestJob(
    private val topicsClient: TopicsClient,
    private val request: TopicsRequest
) {
    /**
     * Run this job.
     */
    suspend fun run() = topicsClient.impl.getTopics(request)
}
