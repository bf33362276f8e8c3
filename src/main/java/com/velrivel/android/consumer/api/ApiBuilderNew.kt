/*
 * Builds Retrofit services for the app's API. Each call to retrofitNew derives a new OkHttp client
 * from the application's shared client. It adds a disk cache shared by all clients, logging, a
 * connectivity check, a fixed User-Agent header, a 60-second read timeout and HTTP/1.1 only. It
 * then points Retrofit at the base URL chosen by the URI type. Response bodies go through
 * NullOnEmptyConverterFactory first and on to Gson.
 */
package com.velrivel.android.consumer.api

import android.content.Context
import android.os.Build
import com.velrivel.android.consumer.VelrivelApplication
import com.velrivel.android.consumer.api.management.NetworkConnectivityManager
import com.velrivel.android.consumer.api.utils.AppProperties
import java.io.IOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiBuilderNew {
    // One cache for every client made here: OkHttp allows one Cache per directory.
    val apiCache: Cache by lazy {
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes in the app's cache directory. It is
        // created on first access.
        Cache(VelrivelApplication.getAppContext().cacheDir, (10 * 1024 * 1024).toLong())
    }
    /**
     * Each client captures this value when retrofitNew builds it, so reassigning it only affects
     * clients built afterwards.
     */
    var userAgent: String = "Velrivel_Android/20230905 Android/${Build.VERSION.RELEASE} (${Build.DEVICE})"

    fun retrofitNew(type: AppProperties.VelrivelURIType): Retrofit? {
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }
        // newBuilder keeps the application client's settings and adds to them. Interceptors run in
        // the order added, so a failure thrown by RequestInterceptor passes back out through the
        // logging interceptor before UserAgentInterceptor ever runs.
        val httpClientConfig = VelrivelApplication.httpClient
            .newBuilder()
            .cache(apiCache)
            .addInterceptor(logging)
            .addInterceptor(RequestInterceptor(VelrivelApplication.getAppContext()))
            .addInterceptor(UserAgentInterceptor(userAgent))
            .readTimeout(60, TimeUnit.SECONDS)
            .protocols(getProtocols())
            .build()

        // Retrofit asks converter factories in the order added, so NullOnEmptyConverterFactory
        // gets first pick for every response type and hands real bodies to Gson.
        return Retrofit.Builder()
            .baseUrl(AppProperties.apiUri(VelrivelApplication.getAppContext(), type))
            .client(httpClientConfig)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun apiBuilder(type: AppProperties.VelrivelURIType): VelrivelApiNew {
        // create returns a proxy whose suspend methods send each request through the client built
        // above.
        return retrofitNew(type)!!.create(VelrivelApiNew::class.java)
    }

    private fun getProtocols(): List<Protocol> {
        // Only HTTP/1.1 is offered
        val protocols: MutableList<Protocol> = ArrayList()
        // OkHttp requires HTTP_1_1 to be in a protocol list unless that list uses prior-knowledge
        // HTTP/2.
        protocols.add(Protocol.HTTP_1_1)
        return protocols
    }

    class NullOnEmptyConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit,
        ): Converter<ResponseBody, *> {
            // nextResponseBodyConverter skips this factory, so the lookup reaches Gson instead of
            // returning this converter again.
            val delegate = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
            return Converter { body: ResponseBody? ->
                return@Converter try {
                    // Only a declared length of zero yields null. A body of unknown length reports
                    // -1 and is still handed to the delegate.
                    if (body!!.contentLength() == 0L) {
                        null
                    } else {
                        delegate.convert(body)
                    }
                } catch (ignored: IOException) {
                    null
                }
            }
        }
    }

    class RequestInterceptor(val context: Context) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The connectivity check runs before any request is sent. The OfflineException it
            // throws is mapped to the no-internet error in velrivelService.
            if (!NetworkConnectivityManager(context).hasDataConnectivity()) {
                throw ApiBuilder.OfflineException("app_no_internet_connection")
            }

            return try {
                // A ConnectException is rethrown as the same OfflineException as the pre-check, so
                // both cases reach velrivelService as a no-internet error.
                chain.proceed(chain.request().newBuilder().build())
            } catch (e: ConnectException) {
                throw ApiBuilder.OfflineException("app_no_internet_connection")
            }
        }
    }

    class UserAgentInterceptor(private val userAgent: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // header() replaces any User-Agent already on the request, unlike addHeader().
            return chain.proceed(chain.request()
                .newBuilder()
                .header("User-Agent", userAgent).build())
        }
    }
}
