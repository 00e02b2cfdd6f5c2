package app.logging

import app.util.Preferences
import com.jalrivio.helpers.JalrivioApplication
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AuthInterceptor

/**
 * The one Retrofit client of the app. Its base URL is a setting (Preferences.getBaseUrl: the
 * "baseUrl" preference or the jalrivio.baseUrl system property), read on every call, so a changed
 * setting builds a new client. With no base URL set, getRetrofit() returns null.
 */
object RetrofitClient {

    private var retrofit: Retrofit? = null

    /**
     * Every request carries the authKey header; a 401 with a token is retried once with the new
     * key; the logging interceptor hands its lines to ChunkedLogger.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor.headerInterceptor)
                .addInterceptor(AuthInterceptor.loggingInterceptor)
                .addInterceptor(HttpLoggingInterceptor(ChunkedLogger).setLevel(HttpLoggingInterceptor.Level.BODY))
                .build()
    }

    fun getOkHttpClient(): OkHttpClient = client

    @Synchronized
    fun getRetrofit(): Retrofit? {
        val context = JalrivioApplication.getInstance()
        var baseUrl = if (context != null) Preferences.getBaseUrl(context) else System.getProperty(Preferences.BASE_URL_PROPERTY) ?: ""
        if (baseUrl.isEmpty()) {
            return null
        }
        // Retrofit needs the base URL to end in a slash.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/"
        }
        if (retrofit == null || retrofit!!.baseUrl().toString() != baseUrl) {
            retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }
        return retrofit
    }
}
