package unnamed

/**
 * Build settings. The API base URL is a setting: the system property `aiart.baseUrl`, else the
 * local AI art server (stubs/aiartserver on 127.0.0.1:8080); remote config `baseURL` may override
 * it at run time. Purchases are never in testing mode.
 */
object BuildOption {
    const val TESTING_PURCHASE = false

    val BASE_API_URL: String
        get() = System.getProperty("aiart.baseUrl", "http://127.0.0.1:8080/")
}
