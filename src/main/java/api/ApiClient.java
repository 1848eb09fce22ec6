/*
 * Gives every screen one shared Retrofit client for the server at BaseUrl.get(). The Api interface
 * declares the endpoints as paths relative to that base, and getApi() builds the implementation
 * lazily, then keeps it until the base URL it was built for no longer matches the current one.
 */
package api;

import app.game.network.BaseUrl;

import com.maxclub.app.responseclass.DataDesawarList;
import com.maxclub.app.responseclass.DataMain;
import com.maxclub.app.responseclass.DataReferral;
import com.maxclub.app.responseclass.DataWalletHistory;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The one Retrofit service for the server at BaseUrl.get(). It is built again when that URL
 * changes.
 */
public final class ApiClient {
    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's own path. GET
     * calls carry their values as query parameters, and POST calls send them as form fields.
     */
    public interface Api {
        @GET("referral.php")
        Call<DataReferral> getReferral(@Query("user_id") String userId, @Query("token") String token);

        @GET("wallet_history.php")
        Call<DataWalletHistory> getWalletHistory(@Query("user_id") String userId);

        /**
         * FormUrlEncoded is required for the Field parameters of a POST.
         */
        @FormUrlEncoded
        @POST("delete_statement.php")
        Call<DataMain> deleteStatement(@Field("user_id") String userId, @Field("statement_id") String statementId);

        @GET("games.php")
        Call<DataDesawarList> getGames(@Query("user_id") String userId);

        @FormUrlEncoded
        @POST("place_bid.php")
        Call<DataMain> placeBid(@Field("user_id") String userId, @Field("game_id") String gameId,
                                @Field("bid_number") String number, @Field("bid_points") String points);
    }

    private static Api api;
    private static String apiUrl;

    /**
     * Retrofit's builder rejects a base URL whose path does not end in "/". Callers should not
     * keep the returned Api, because one fetched earlier keeps using the old URL after it changes.
     */
    public static synchronized Api getApi() {
        String url = BaseUrl.get();
        // The check and the update of api and apiUrl run under the class lock, so another thread
        // never sees an api built for a different URL than apiUrl.
        if (api == null || !url.equals(apiUrl)) {
            api = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
            apiUrl = url;
        }
        return api;
    }
}
