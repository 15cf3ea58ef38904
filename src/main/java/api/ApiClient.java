package api;

import okhttp3.OkHttpClient;
import onedriveauth.OneDriveAuthManager;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit service for baseUrl that sends the signed-in OneDrive token as a bearer.
 */
public class ApiClient {

    /** One client for every service: the token is read at each request. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + OneDriveAuthManager.getInstance().getAccessToken())
                    .build()))
            .build();

    public static <T> T create(String baseUrl, Class<T> type) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(type);
    }
}
