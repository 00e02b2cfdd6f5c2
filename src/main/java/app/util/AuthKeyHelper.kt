package app.util

/**
 * Holds the authKey header value. It starts empty; AuthInterceptor sets it from the token of the
 * server's first 401, and every later request reuses it.
 */
class AuthKeyHelper private constructor() {

    @Volatile
    var authKey: String = ""

    companion object {
        private val instance = AuthKeyHelper()

        @JvmStatic
        fun getInstance(): AuthKeyHelper = instance
    }
}
