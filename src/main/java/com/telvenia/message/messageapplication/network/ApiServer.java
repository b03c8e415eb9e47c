/*
 * Declares the form-encoded POST calls the app makes, for Retrofit to implement: each method posts
 * its @Field arguments as form fields to the path named in @POST and returns an RxJava Observable
 * of BaseResponse wrapping the typed payload. The calls cover requesting a login SMS, logging in
 * with phone, verification code and token, fetching personal info, fetching one page of notices,
 * marking a notice read and fetching the date-grouped history. Nothing is sent until the returned
 * Observable is subscribed.
 */
package com.telvenia.message.messageapplication.network;

import com.telvenia.message.messageapplication.views.history.HistoryEnt;
import com.telvenia.message.messageapplication.views.message.MessageEnt;
import com.telvenia.message.messageapplication.views.message.PersonInfoEnt;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiServer {

    @FormUrlEncoded
    @POST("getLoginSms")
    Observable<BaseResponse<String>> getLoginSms(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("terminalLogin")
    Observable<BaseResponse<String>> terminalLogin(@Field("phone") String phone,
                                                   @Field("verifyCode") String verifyCode,
                                                   @Field("token") String token);

    @FormUrlEncoded
    @POST("getPersonalInfo")
    Observable<BaseResponse<PersonInfoEnt>> getPersonalInfo(
                                                   @Field("smPhone") String smPhone);

    @FormUrlEncoded
    @POST("getNoticeList")
    Observable<BaseResponse<MessageEnt>> getMessageList(@Field("pageNumber") int pageNumber,
                                                           @Field("pageSize") int pageSize,
                                                           @Field("smPhone") String smPhone);

    @FormUrlEncoded
    @POST("readNotice")
    Observable<BaseResponse<String>> readNotice(@Field("noticeId") String noticeId);

    @FormUrlEncoded
    @POST("getHistoryList")
    Observable<BaseResponse<List<HistoryEnt>>> getHistoryList(@Field("smPhone") String smPhone);
}
