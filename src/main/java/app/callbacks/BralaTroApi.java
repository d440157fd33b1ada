/*
 * Declares Retrofit HTTP endpoints as methods that return Call objects; an implementation comes
 * from Retrofit.create, and no request is sent until a Call is executed or enqueued. Every method
 * takes its full target URL as an @Url argument, so the interface fixes no paths and callers
 * choose each endpoint. POST bodies go through whichever converter the Retrofit instance was built
 * with, and typed results are parsed the same way, while ResponseBody results return the raw body.
 */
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
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BralaTroApi {

    /**
     * The body is typed Object, so any value the converter can serialize is accepted and nothing
     * is checked at compile time.
     */
    @POST
    Call<BenefitsListingResponse> getBenefitsForUser(@Url String url, @Body Object object, @QueryMap Map<String, String> headers);

    /**
     * ResponseBody results are not parsed; the caller must read or close the body to release the
     * connection.
     */
    @POST
    Call<ResponseBody> sendEventDump(@Url String url, @Body EventDumpRequest request, @QueryMap Map<String, String> headers);

    /**
     * Same request shape as sendEventDump, with an EventDumpRequest body; only the URL passed in
     * tells the two apart.
     */
    @POST
    Call<ResponseBody> recordRedirection(@Url String url, @Body EventDumpRequest request, @QueryMap Map<String, String> headers);
    @POST
    Call<ResponseBody> sendGAID(@Url String url, @Body ColumbiaRequest request, @QueryMap Map<String, String> headers);

    @POST
    Call<ResponseBody> sendRatingData(@Url String url, @Body RatingDataRequest request, @QueryMap Map<String, String> headers);

    /**
     * GET carries no body; the response is converted into a list of TPXArchive.
     */
    @GET
    Call<ArrayList<TPXArchive>> getTPXArchives(@Url String url, @QueryMap Map<String, String> headers);


    @POST
    Call<InitSubscriptionResponse> initSubscriptionService(@Url String url, @Body InitSubscriptionRequest request, @QueryMap Map<String, String> headers);

    /**
     * The body is a free-form map serialized key by key, so a misspelled key still compiles and is
     * sent as written.
     */
    @POST
    Call<SlikeEventResponse> getEventUrl(@Url String url, @Body HashMap<String, Object> params, @QueryMap Map<String, String> headers);

    @GET
    Call<ResponseBody> serverHealth(@Url String url, @QueryMap Map<String, String> headers);

    @POST
    Call<LoginResponse> loginRequest(@Url String url, @Body LoginRequest request, @QueryMap Map<String, String> headers);

    @POST
    Call<LinkReferralResponse> linkRefereeToReferrer(@Url String url, @Body LinkRefereeRequest request, @QueryMap Map<String, String> headers);

    /**
     * The result arrives only as a raw body, so the caller must read any outcome from the response
     * status or content.
     */
    @GET
    Call<ResponseBody> validateCode(@Url String url, @QueryMap Map<String, String> headers);

    /**
     * getSavingLedgerV2, getUserDetails and updateUserDetails all send a GetAllPlansRequest body;
     * only the URL and the response type differ.
     */
    @POST
    Call<SavingsLedgerResponseV2> getSavingLedgerV2(@Url String url, @Body GetAllPlansRequest request, @QueryMap Map<String, String> headers);

    @POST
    Call<SavingsDetailResponseV2> getSavingLedgerUsage(@Url String url, @Body SavingDetailRequestV2 request, @QueryMap Map<String, String> headers);

    @POST
    Call<GetUserDetailsResponse> getUserDetails(@Url String url, @Body GetAllPlansRequest request, @QueryMap Map<String, String> headers);

    @POST
    Call<UpdateUserResponse> updateUserDetails(@Url String url, @Body GetAllPlansRequest request, @QueryMap Map<String, String> headers);

    /**
     * Takes no query map, so only parameters already written into the URL are sent.
     */
    @GET
    Call<TPExclusiveResponse> getXclusiveCategories(@Url String url);

    @GET
    Call<ArrayList<PaymentOffer>> getPaymentOffers(@Url String url, @QueryMap Map<String, String> headers);

    @POST
    Call<CheckUserExistsResponse> checkUserExists(@Url String url, @Body CheckUserExistsRequest request, @QueryMap Map<String, String> headers);
}
