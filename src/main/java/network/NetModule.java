package network;

import com.bralatro.timesprimeandroid.constants.UrlConstants;
import com.bralatro.timesprimeandroid.data.api.BralaTroAPIService;
import com.bralatro.timesprimeandroid.data.api.TpxArchiveApi;
import com.bralatro.timesprimeandroid.utils.HttpClientInterceptor;
import com.bralatro.timesprimeandroid.utils.NpsFeedbackSharedManger;

import api.BralaTroApiService;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app-wide network bindings of BralaTroComponent: Retrofit on the shared OkHttp client (with
 * the app's interceptors) and the Gson converter, the API services, and the NPS feedback manager.
 */
public class NetModule {

    public Retrofit provideRetrofit() {
        return BralaTroAPIService.Companion.getRetrofit();
    }

    public BralaTroAPIService provideBralaTroAPIService(Retrofit retrofit) {
        return retrofit.create(BralaTroAPIService.class);
    }

    /** The video archive has its own host, so it gets its own Retrofit on the same client. */
    public TpxArchiveApi provideThirdPartyService() {
        return new Retrofit.Builder()
                .baseUrl(UrlConstants.SLIKE_BASE_URL)
                .client(HttpClientInterceptor.INSTANCE.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TpxArchiveApi.class);
    }

    public NpsFeedbackSharedManger provideNpsFeedbackSharedManager(BralaTroApiService repository) {
        return new NpsFeedbackSharedManger(repository);
    }
}
