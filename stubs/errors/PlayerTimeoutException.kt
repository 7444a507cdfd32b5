// Stand-in for the media player's timeout error (a player operation that did not finish in time).
package errors

class PlayerTimeoutException(message: String) : RuntimeException(message)
