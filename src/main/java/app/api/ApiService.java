/*
 * Declares the GET endpoints that Retrofit turns into calls; each returns an unexecuted Call that
 * the caller runs with execute or enqueue, and Gson fills the named callback type from the JSON
 * body. Paths are relative to the base URL set in ApiClient, and every method sends two fixed
 * headers on top of the one the client interceptor adds.
 */
package app.api;

import com.briritia.tv.alb.callbacks.CallBackUserAgent;
import com.briritia.tv.alb.callbacks.CallbackCategories;
import com.briritia.tv.alb.callbacks.CallbackChannel;
import com.briritia.tv.alb.callbacks.CallbackData;
import com.briritia.tv.alb.callbacks.CallbackDetailCategory;
import com.briritia.tv.alb.callbacks.CallbackUser;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ApiService {

    @GET("api/get_user_agent/?api_key=YOUR_API_KEY")
    @Headers({"Cache-Control: max-age=0", "Data-Agent: The Stream"})
    Call<CallBackUserAgent> getUserAgent();


    /**
     * Query values are appended after the key already in the path, so getPosts(2, 10) requests
     * api/get_posts/?api_key=...&page=2&count=10.
     */
    @GET("api/get_posts/?api_key=YOUR_API_KEY")
    @Headers({"Cache-Control: max-age=0", "Data-Agent: The Stream"})
    Call<CallbackChannel> getPosts(
            @Query("page") int page,
            @Query("count") int count
    );


    @GET("api/get_category_posts/?api_key=YOUR_API_KEY")
    @Headers({"Cache-Control: max-age=0", "Data-Agent: The Stream"})
    Call<CallbackDetailCategory> getCategoryPosts(
            @Query("id") int id,
            @Query("page") int page,
            @Query("count") int count
    );

    /**
     * Unlike the other paths, this one carries no api_key; Retrofit URL-encodes the id and drops
     * the parameter when it is null.
     */
    @GET("api/get_user_token")
    @Headers({"Cache-Control: max-age=0", "Data-Agent: The Stream"})
    Call<CallbackUser> getUserToken(
            @Query("user_unique_id") String user_unique_id
    );


    @GET("api/get_search_results/?api_key=YOUR_API_KEY")
    @Headers({"Cache-Control: max-age=0", "Data-Agent: The Stream"})
    Call<CallbackChannel> searchResults(
            @Query("search") String search,
            @Query("count") int count
    );


    /**
     * The path has no slash before the query, while the others end in a slash; the server sees a
     * different path string here.
     */
    @GET("api/get_data?api_key=YOUR_API_KEY")
    @Headers({"Cache-Control: max-age=0", "Data-Agent: The Stream"})
    Call<CallbackData> getData();

    @GET("api/get_category_index/?api_key=YOUR_API_KEY")
    @Headers({"Cache-Control: max-age=0", "Data-Agent: The Stream"})
    Call<CallbackCategories> getCategoryIndex();

}
