package app.api;

import a4.x_2;
import a4.z_2;

import java.util.concurrent.TimeUnit;

import app.text.StringTable;

import m4.a;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Each call builds a new client and Retrofit instance. Callers should keep the returned
     * service rather than call this per request.
     */
    public static ApiService createService() {
        // The logging interceptor is configured but never attached to the client
        a logger = new a();
        logger.a(a.a_2.BODY);
        x_2.a httpClient = new x_2.a();
        // Adds a fixed header to every outgoing request
        httpClient.a(chain -> {
            // Copies the outgoing request into a builder so the header is added to the copy that
            // proceeds down the chain.
            z_2.a builder = chain.request().g();
            builder.a(StringTable.decodeWithKey(-36247348905705L),
                    StringTable.decodeWithKey(-36294593545961L));
            return chain.a(builder.a());
        });
        httpClient.a(5L, TimeUnit.SECONDS);
        httpClient.c(10L, TimeUnit.SECONDS);
        httpClient.b(30L, TimeUnit.SECONDS);
        // No response cache
        httpClient.a((a4.c) null);
        x_2 client = httpClient.a();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(StringTable.decodeWithKey(-36049780410089L))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // Returns a proxy; Retrofit checks each method's annotations when that method is first
        // called.
        return retrofit.create(ApiService.class);
    }
}
