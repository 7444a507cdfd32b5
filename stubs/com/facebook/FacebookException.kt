// Stands in for Facebook's FacebookException (facebook-core).
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
