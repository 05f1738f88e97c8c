package com.norsalix.art.request

import android.os.Handler
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's backend services. The base URL is the system property "app.server.url", by default
 * this machine (http://127.0.0.1:8080/). Each request names the signed-in account in the header
 * "X-User-Id". Replies arrive on the main thread, as Retrofit gives them on Android.
 */
object RequestManager {

    /** The server the app talks to: the local replacement unless "app.server.url" names another. */
    val serverUrl: String = System.getProperty("app.server.url", "http://127.0.0.1:8080/")

    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val user = FirebaseAuth.getInstance().currentUser
                val request = chain.request().newBuilder()
                if (user != null) request.header("X-User-Id", user.uid)
                chain.proceed(request.build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(serverUrl)
            .client(client)
            .callbackExecutor(Handler(Looper.getMainLooper())::post)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val authApi: AuthApi by lazy { retrofit.create(AuthApi::class.java) }

    val commonApi: CommonApi by lazy { retrofit.create(CommonApi::class.java) }
}
