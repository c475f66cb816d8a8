/*
 * Builds the Retrofit service the app uses for HTTP: an OkHttp client that sets one fixed header
 * on every request, uses 5, 10 and 30 second connect, write and read timeouts and no cache, then
 * Retrofit with Gson conversion and a base URL from the api.base.url system property or a
 * StringTable fallback. Each call builds a fresh client and proxy, so no state is shared between
 * calls.
 */
package app.api;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

import app.text.StringTable;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static ApiService createService() {
        // The logging interceptor is configured but never attached to the client
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Adds a fixed header to every outgoing request
        httpClient.addInterceptor(chain -> {
            // newBuilder copies the request, and header() replaces any value already set under
            // that name rather than adding a second one.
            Request.Builder builder = chain.request().newBuilder();
            builder.header(StringTable.decodeWithKey(-36247348905705L),
                    StringTable.decodeWithKey(-36294593545961L));
            return chain.proceed(builder.build());
        });
        httpClient.connectTimeout(5L, TimeUnit.SECONDS);
        httpClient.writeTimeout(10L, TimeUnit.SECONDS);
        httpClient.readTimeout(30L, TimeUnit.SECONDS);
        // No response cache
        httpClient.cache(null);
        OkHttpClient client = httpClient.build();
        // Relative endpoint paths from ApiService are resolved against this base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", StringTable.decodeWithKey(-36049780410089L)))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(ApiService.class);
    }
}
