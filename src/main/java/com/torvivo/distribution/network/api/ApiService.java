/*
 * Declares the backend's HTTP endpoints for Retrofit, each returning an RxJava Observable of a
 * JavaResponse that wraps the typed payload. Every method carries the urlname:java header, which
 * UrlRouteInterceptor strips and uses to swap in the scheme, host and port from AppConfig.baseUrl.
 * Paths have no leading slash, so Retrofit resolves them under the base url's path. Parameters
 * travel as query strings, form fields, a raw RequestBody or a multipart part. The request is sent
 * when the Observable is subscribed to, not when the method is called.
 */
package com.torvivo.distribution.network.api;

import com.torvivo.distribution.base.network.response.JavaResponse;
import com.torvivo.distribution.home.bean.AreaBean;
import com.torvivo.distribution.home.bean.MissionBean;
import com.torvivo.distribution.home.bean.StaffBean;
import com.torvivo.distribution.order.bean.OrderDetailBean;
import com.torvivo.distribution.user.login.bean.CityBean;
import com.torvivo.distribution.user.login.bean.UserBean;
import com.torvivo.distribution.user.userinfo.bean.IdCardBackBean;
import com.torvivo.distribution.user.userinfo.bean.IdCardFontBean;
import com.torvivo.distribution.user.userinfo.bean.RealNameInfoBean;
import com.torvivo.distribution.user.userinfo.bean.WalletBean;
import com.torvivo.distribution.user.userinfo.bean.WithDrawResultBean;
import com.torvivo.distribution.user.userinfo.bean.WithdrawBean;
import com.torvivo.distribution.user.wallet.bean.BillDetailBean;
import com.torvivo.distribution.work.hptz.bean.GoodsBean;
import com.torvivo.distribution.work.ktjh.bean.KtjhQueryBean;
import com.torvivo.distribution.work.store.bean.NearbyStoreBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * This is the only endpoint here that takes no parameters at all.
     */
    @Headers("urlname:java")
    @GET("bdhx_bsm/delivery/register/getCitys")
    Observable<JavaResponse<List<CityBean>>> getCities();

    /**
     * A null phone makes Retrofit leave the staffPhone query out rather than send an empty value.
     */
    @Headers("urlname:java")
    @GET("bdhx_bsm/delivery/login/sendSmsCode")
    Observable<JavaResponse<String>> sendLoginSmsCode(@Query("staffPhone") String phone);

    @FormUrlEncoded
    @Headers("urlname:java")
    @POST("bdhx_bsm/delivery/login")
    Observable<JavaResponse<UserBean>> login(@FieldMap Map<String, Object> params);

    /**
     * The token travels in the query string here, unlike the form-field token of submitWithdrawal.
     */
    @GET("bdhx_bsm/delivery/getProfile")
    @Headers("urlname:java")
    Observable<JavaResponse<UserBean>> getProfile(@Query("token") String token);

    @GET("bdhx_bsm/delivery/getRecords")
    @Headers("urlname:java")
    Observable<JavaResponse<MissionBean>> getRecords(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("urlname:java")
    @POST("bdhx_bsm/delivery/deliveryReceiveOrder")
    Observable<JavaResponse<Object>> deliveryReceiveOrder(@FieldMap Map<String, Object> params);

    /**
     * This has the same form-encoded shape as deliveryReceiveOrder and updateStatus. Object as the
     * type argument lets Gson accept any JSON data inside the envelope.
     */
    @FormUrlEncoded
    @POST("bdhx_bsm/delivery/receivingOrder")
    @Headers("urlname:java")
    Observable<JavaResponse<Object>> acceptOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers("urlname:java")
    @POST("bdhx_bsm/delivery/updateStatus")
    Observable<JavaResponse<Object>> updateStatus(@FieldMap Map<String, Object> params);

    /**
     * The RequestBody is sent unchanged with its own media type, so the caller builds and encodes
     * the whole body.
     */
    @Headers("urlname:java")
    @POST("bdhx_bsm/delivery/adjustProducts")
    Observable<JavaResponse<Object>> adjustProducts(@Body RequestBody body);

    @FormUrlEncoded
    @POST("bdhx_bsm/delivery/confirmArrived")
    @Headers("urlname:java")
    Observable<JavaResponse<Object>> confirmArrived(@FieldMap Map<String, Object> params);

    @GET("bdhx_bsm/delivery/register/sendSmsCode")
    @Headers("urlname:java")
    Observable<JavaResponse<String>> sendRegisterSmsCode(@Query("staffPhone") String staffPhone);

    @FormUrlEncoded
    @POST("bdhx_bsm/delivery/register")
    @Headers("urlname:java")
    Observable<JavaResponse<Integer>> register(@FieldMap Map<String, Object> params);

    @GET("bdhx_bsm/delivery/getAuthInfo")
    @Headers("urlname:java")
    Observable<JavaResponse<RealNameInfoBean>> getAuthInfo(@Query("token") String token);

    @POST("bdhx_bsm/delivery/api/auth/goAuth")
    @Headers("urlname:java")
    Observable<JavaResponse<Object>> submitAuth(@Body RequestBody body);

    @GET("bdhx_bsm/delivery/wallet/statistics")
    @Headers("urlname:java")
    Observable<JavaResponse<WalletBean>> getWalletStatistics(@Query("token") String token);

    /**
     * Primitive int parameters are always sent in declaration order. For example, page 1 and size
     * 20 end the query with page=1&size=20, after token, year and month.
     */
    @GET("bdhx_bsm/delivery/wallet/getBillDetail")
    @Headers("urlname:java")
    Observable<JavaResponse<BillDetailBean>> getBillDetail(@Query("token") String token,
                                                  @Query("year") int year,
                                                  @Query("month") int month,
                                                  @Query("page") int page,
                                                  @Query("size") int size);

    /**
     * id is a primitive int, so it is always present in the query.
     */
    @GET("bdhx_bsm/delivery/wallet/getWithdrawalInfo")
    @Headers("urlname:java")
    Observable<JavaResponse<WithdrawBean>> getWithdrawalInfo(@Query("token") String token,
                                                    @Query("id") int id);

    @FormUrlEncoded
    @Headers("urlname:java")
    @POST("bdhx_bsm/delivery/wallet/withdrawal")
    Observable<JavaResponse<WithDrawResultBean>> submitWithdrawal(@Field("token") String token,
                                                         @Field("code") String code,
                                                         @Field("money") String money);

    @Multipart
    @Headers("urlname:java")
    @POST("bdhx_bsm/api/Tx_moneys/FrontUserCard/")
    Observable<JavaResponse<IdCardFontBean>> uploadIdCardFront(@Part MultipartBody.Part file);

    @Multipart
    @Headers("urlname:java")
    @POST("bdhx_bsm/api/Tx_moneys/BackUserCard/")
    Observable<JavaResponse<IdCardBackBean>> uploadIdCardBack(@Part MultipartBody.Part file);

    @GET("bdhx_bsm/delivery/getStaffs")
    @Headers("urlname:java")
    Observable<JavaResponse<List<StaffBean>>> getStaffs(@Query("token") String token);

    @Headers("urlname:java")
    @FormUrlEncoded
    @POST("bdhx_bsm/delivery/assignStaff")
    Observable<JavaResponse<Object>> assignStaff(@FieldMap Map<String, Object> params);

    @GET("bdhx_bsm/delivery/getOrderProducts")
    @Headers("urlname:java")
    Observable<JavaResponse<GoodsBean>> getOrderProducts(@Query("token") String token,
                                                @Query("orderId") String orderId);

    @GET("bdhx_bsm/delivery/getOrderInfo")
    @Headers("urlname:java")
    Observable<JavaResponse<OrderDetailBean>> getOrderInfo(@QueryMap Map<String, Object> params);

    @GET("bdhx_bsm/delivery/getNearbyStores")
    @Headers("urlname:java")
    Observable<JavaResponse<NearbyStoreBean>> getNearbyStores(@QueryMap Map<String, Object> params);

    /**
     * Both values are Strings, so a null type simply drops that parameter.
     */
    @GET("bdhx_bsm/delivery/getDistrictStatistics")
    @Headers("urlname:java")
    Observable<JavaResponse<List<AreaBean>>> getDistrictStatistics(@Query("token") String token,
                                                          @Query("type") String type);

    @GET("bdhx_bsm/delivery/api/bucketReturn/return")
    @Headers("urlname:java")
    Observable<JavaResponse<Integer>> returnBuckets(@Query("token") String token,
                                           @Query("bucketCount") int bucketCount);

    /**
     * Takes only an id in the query, and no token parameter is declared.
     */
    @GET("bdhx_bsm/delivery/api/bucketReturn/queryStatus")
    @Headers("urlname:java")
    Observable<JavaResponse<KtjhQueryBean>> queryBucketStatus(@Query("id") int id);
}
