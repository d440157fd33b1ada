package app.callbacks;

import com.bralatro.timesprimeandroid.data.model.InitSubscriptionRequest;
import com.bralatro.timesprimeandroid.data.model.InitSubscriptionResponse;
import com.bralatro.timesprimeandroid.data.model.TPXArchive;
import com.bralatro.timesprimeandroid.models.ColumbiaRequest;
import com.bralatro.timesprimeandroid.models.EventDumpRequest;
import com.bralatro.timesprimeandroid.models.GetAllPlansRequest;
import com.bralatro.timesprimeandroid.models.GetUserDetailsResponse;
import com.bralatro.timesprimeandroid.models.LinkRefereeRequest;
import com.bralatro.timesprimeandroid.models.LinkReferralResponse;
import com.bralatro.timesprimeandroid.models.PaymentOffer;
import com.bralatro.timesprimeandroid.models.RatingDataRequest;
import com.bralatro.timesprimeandroid.models.SavingDetailRequestV2;
import com.bralatro.timesprimeandroid.models.SavingsDetailResponseV2;
import com.bralatro.timesprimeandroid.models.SavingsLedgerResponseV2;
import com.bralatro.timesprimeandroid.models.SlikeEventResponse;
import com.bralatro.timesprimeandroid.models.UpdateUserResponse;
import com.bralatro.timesprimeandroid.models.newLogin.CheckUserExistsRequest;
import com.bralatro.timesprimeandroid.models.newLogin.CheckUserExistsResponse;
import com.bralatro.timesprimeandroid.models.newLogin.LoginRequest;
import com.bralatro.timesprimeandroid.models.newLogin.LoginResponse;
import com.bralatro.timesprimeandroid.models.userfeed.offer.BenefitsListingResponse;
import com.bralatro.timesprimeandroid.models.userfeed.offer.TPExclusiveResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Every method returns a Retrofit Call. A Call sends nothing until execute or enqueue runs, and it
 * can run only once, so clone it to repeat a request.
 */
public interface BralaTroApi {

    /**
     * The body is typed Object, so the compiler does not check what is sent. Its shape depends on
     * what the caller passes and how the configured converter writes it.
     */
    @q8.o_2
    Call<BenefitsListingResponse> getBenefitsForUser(@q8.y_2 String url, @q8.a_2 Object object, @q8.u_2 Map<String, String> headers);

    /**
     * Calls that yield ResponseBody must close the body after reading it, or the connection is not
     * released. The same applies to every ResponseBody method below.
     */
    @q8.o_2
    Call<ResponseBody> sendEventDump(@q8.y_2 String url, @q8.a_2 EventDumpRequest request, @q8.u_2 Map<String, String> headers);

    /**
     * Takes the same request type as sendEventDump, so both accept the same payload.
     */
    @q8.o_2
    Call<ResponseBody> recordRedirection(@q8.y_2 String url, @q8.a_2 EventDumpRequest request, @q8.u_2 Map<String, String> headers);
    @q8.o_2
    Call<ResponseBody> sendGAID(@q8.y_2 String url, @q8.a_2 ColumbiaRequest request, @q8.u_2 Map<String, String> headers);

    @q8.o_2
    Call<ResponseBody> sendRatingData(@q8.y_2 String url, @q8.a_2 RatingDataRequest request, @q8.u_2 Map<String, String> headers);

    @q8.f_2
    Call<ArrayList<TPXArchive>> getTPXArchives(@q8.y_2 String url, @q8.u_2 Map<String, String> headers);


    @q8.o_2
    Call<InitSubscriptionResponse> initSubscriptionService(@q8.y_2 String url, @q8.a_2 InitSubscriptionRequest request, @q8.u_2 Map<String, String> headers);

    /**
     * Keys and values of params go out as the caller puts them, with no typed model to check them.
     */
    @q8.o_2
    Call<SlikeEventResponse> getEventUrl(@q8.y_2 String url, @q8.a_2 HashMap<String, Object> params, @q8.u_2 Map<String, String> headers);

    @q8.f_2
    Call<ResponseBody> serverHealth(@q8.y_2 String url, @q8.u_2 Map<String, String> headers);

    @q8.o_2
    Call<LoginResponse> loginRequest(@q8.y_2 String url, @q8.a_2 LoginRequest request, @q8.u_2 Map<String, String> headers);

    @q8.o_2
    Call<LinkReferralResponse> linkRefereeToReferrer(@q8.y_2 String url, @q8.a_2 LinkRefereeRequest request, @q8.u_2 Map<String, String> headers);

    @q8.f_2
    Call<ResponseBody> validateCode(@q8.y_2 String url, @q8.u_2 Map<String, String> headers);

    /**
     * GetAllPlansRequest is also the body type of getUserDetails and updateUserDetails. A change
     * to that class affects all three requests.
     */
    @q8.o_2
    Call<SavingsLedgerResponseV2> getSavingLedgerV2(@q8.y_2 String url, @q8.a_2 GetAllPlansRequest request, @q8.u_2 Map<String, String> headers);

    @q8.o_2
    Call<SavingsDetailResponseV2> getSavingLedgerUsage(@q8.y_2 String url, @q8.a_2 SavingDetailRequestV2 request, @q8.u_2 Map<String, String> headers);

    @q8.o_2
    Call<GetUserDetailsResponse> getUserDetails(@q8.y_2 String url, @q8.a_2 GetAllPlansRequest request, @q8.u_2 Map<String, String> headers);

    @q8.o_2
    Call<UpdateUserResponse> updateUserDetails(@q8.y_2 String url, @q8.a_2 GetAllPlansRequest request, @q8.u_2 Map<String, String> headers);

    /**
     * This is the only method without a headers parameter, so callers cannot add per-call headers
     * here.
     */
    @q8.f_2
    Call<TPExclusiveResponse> getXclusiveCategories(@q8.y_2 String url);

    @q8.f_2
    Call<ArrayList<PaymentOffer>> getPaymentOffers(@q8.y_2 String url, @q8.u_2 Map<String, String> headers);

    @q8.o_2
    Call<CheckUserExistsResponse> checkUserExists(@q8.y_2 String url, @q8.a_2 CheckUserExistsRequest request, @q8.u_2 Map<String, String> headers);
}
