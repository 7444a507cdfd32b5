// Stands in for Firebase Remote Config's client exception, thrown when stored rollout metadata can't be read.
package remoteconfig

class RemoteConfigException(message: String, cause: Throwable?) : Exception(message, cause)
