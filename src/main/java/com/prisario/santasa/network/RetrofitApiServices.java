/*
 * Declares the backend's HTTP endpoints, each under the API_VERSION prefix, plus one YouTube Data
 * API search, as Retrofit methods. Each method returns a Call whose body Gson turns into the named
 * model. Retrofit builds the implementation from this interface; backend paths are meant for the
 * instance from RetrofitApiManager.getClient(). Multipart methods send RequestBody parts,
 * form-encoded methods send fields in the body, and the rest pass query parameters. The add_feed
 * and book_appointment overloads share one path and differ in which text and file parts they
 * carry.
 */
package com.prisario.santasa.network;

import com.prisario.santasa.booking.model.AppointmentList;
import com.prisario.santasa.booking.model.BookingResponse;
import com.prisario.santasa.booking.model.PaymentResponse;
import com.prisario.santasa.doctorslist.model.DoctorsList;
import com.prisario.santasa.feed.model.AddFeedResponse;
import com.prisario.santasa.feed.model.CommentList;
import com.prisario.santasa.feed.model.FeedList;
import com.prisario.santasa.feed.model.LikeResponse;
import com.prisario.santasa.firebase.FcmResponse;
import com.prisario.santasa.more.model.MoreResponse;
import com.prisario.santasa.profile.model.BookingList;
import com.prisario.santasa.profile.model.UpdateResponse;
import com.prisario.santasa.profile.tab.emr.model.EmrFileList;
import com.prisario.santasa.profile.tab.lab.model.PurchasedItemResponse;
import com.prisario.santasa.quiz.list.model.QuizListResponse;
import com.prisario.santasa.quiz.list.model.SaveAnswerResponse;
import com.prisario.santasa.quiz.section.model.QuizSectionResponse;
import com.prisario.santasa.shop.detail.model.GetCartResponse;
import com.prisario.santasa.shop.model.ShoppingList;
import com.prisario.santasa.shop.payment.model.EcomPaymentResponse;
import com.prisario.santasa.signinpage.model.Login;
import com.prisario.santasa.signinpage.model.UserList;
import com.prisario.santasa.startup.model.BasicDataList;
import com.prisario.santasa.videocalling.document.model.PatientDocsList;
import com.prisario.santasa.videocalling.prescription.model.PrescriptionQuestionResponse;
import com.prisario.santasa.videocalling.prescription.model.SavePrescriptionResponse;
import com.prisario.santasa.videos.model.VideoCategory;
import com.prisario.santasa.youtubelist.model.VideoList;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RetrofitApiServices {

    /**
     * Text-only post: the multipart body carries skey, user_id and text, and no file part.
     */
    @Multipart
    @POST(ApiConstants.API_VERSION + "add_feed")
    Call<AddFeedResponse> addFeed(@Part("skey") RequestBody appKey,
                                  @Part("user_id") RequestBody userId,
                                  @Part("text") RequestBody text);

    @Multipart
    @POST(ApiConstants.API_VERSION + "add_feed")
    Call<AddFeedResponse> addFeed(@Part("skey") RequestBody appKey,
                                  @Part("user_id") RequestBody userId,
                                  @Part("text") RequestBody text,
                                  @Part MultipartBody.Part file);


    /**
     * Attachment-only post, with no text part. Java tells the overloads apart by their parameter
     * lists, so all three can share the add_feed path.
     */
    @Multipart
    @POST(ApiConstants.API_VERSION + "add_feed")
    Call<AddFeedResponse> addFeed(@Part("skey") RequestBody appKey,
                                  @Part("user_id") RequestBody userId,
                                  @Part MultipartBody.Part file);


    /**
     * Returns one page of the feed for the given user; the int page is sent as a query value.
     */
    @GET(ApiConstants.API_VERSION + "get_feeds")
    Call<FeedList> getFeed(@Query("skey") String appKey,
                           @Query("user_id") String userId,
                           @Query("page") int pageCount);

    /**
     * Records a like on one feed by a user in a role. Every value, type included, goes in the
     * query string.
     */
    @GET(ApiConstants.API_VERSION + "like_feed ")
    Call<LikeResponse> makeLike(@Query("skey") String skey,
                                @Query("feed_id") String feed_id,
                                @Query("user_id") String userId,
                                @Query("user_role") String user_role,
                                @Query("type") String type);


    /**
     * Adds a comment with a GET, so the comment text travels URL-encoded in the query string. The
     * reply is parsed as a CommentList, the same model getCommentByFeedId returns.
     */
    @GET(ApiConstants.API_VERSION + "add_comment_feed")
    Call<CommentList> makeComment(@Query("skey") String skey,
                                  @Query("feed_id") String feed_id,
                                  @Query("user_id") String userId,
                                  @Query("user_role") String user_role,
                                  @Query("comment") String comment);


    /**
     * Fetches the comments of a single feed.
     */
    @GET(ApiConstants.API_VERSION + "feed_comments")
    Call<CommentList> getCommentByFeedId(@Query("skey") String skey,
                                         @Query("feed_id") String feed_id);

    /**
     * Lists doctors for the given user.
     */
    @GET(ApiConstants.API_VERSION + "doctors")
    Call<DoctorsList> getDoctorsList(@Query("skey") String skey,
                                     @Query("user_id") String userId);

    /**
     * Returns one doctor's slots on a date, narrowed by type. The date string is sent exactly as
     * the caller formats it.
     */
    @GET(ApiConstants.API_VERSION + "doctor_slots_list")
    Call<AppointmentList> getCategorizedAppointmentList(@Query("skey") String skey,
                                                        @Query("doctor_id") String doctorId,
                                                        @Query("date") String date,
                                                        @Query("type") String type);

    /**
     * Lists the appointments booked with one doctor on one date, parsed into the same BookingList
     * model as getPatientAppointments.
     */
    @GET(ApiConstants.API_VERSION + "doctor_appointmet")
    Call<BookingList> getDoctorAppointments(@Query("skey") String skey,
                                            @Query("doctor_id") String doctorId,
                                            @Query("date") String date);

    /**
     * Books an appointment with an attachment: seventeen named text parts plus the file part,
     * whose name comes from the MultipartBody.Part itself.
     */
    @Multipart
    @POST(ApiConstants.API_VERSION + "book_appointment")
    Call<BookingResponse> bookAppointment(@Part("skey") RequestBody skey,
                                          @Part("doctor_id") RequestBody doctor_id,
                                          @Part("patient_id") RequestBody patient_id,
                                          @Part("user_id") RequestBody user_id,
                                          @Part("department_id") RequestBody department_id,
                                          @Part("schedule_id") RequestBody schedule_id,
                                          @Part("serial_no") RequestBody serial_no,
                                          @Part("problem") RequestBody problem,
                                          @Part("date") RequestBody date,
                                          @Part("label") RequestBody label,
                                          @Part("pay") RequestBody pay,
                                          @Part("patient_name") RequestBody patient_name,
                                          @Part("appointment_type") RequestBody appointment_type,
                                          @Part("payment_type") RequestBody payment_type,
                                          @Part("schedule_type") RequestBody schedule_type,
                                          @Part("hospital_id") RequestBody hospital_id,
                                          @Part("medical_record_no") RequestBody medical_record_no,
                                          @Part MultipartBody.Part file);

    /**
     * Books the same way as the overload above but sends no file part; the seventeen text parts
     * are identical.
     */
    @Multipart
    @POST(ApiConstants.API_VERSION + "book_appointment")
    Call<BookingResponse> bookAppointment(@Part("skey") RequestBody skey,
                                          @Part("doctor_id") RequestBody doctor_id,
                                          @Part("patient_id") RequestBody patient_id,
                                          @Part("user_id") RequestBody user_id,
                                          @Part("department_id") RequestBody department_id,
                                          @Part("schedule_id") RequestBody schedule_id,
                                          @Part("serial_no") RequestBody serial_no,
                                          @Part("problem") RequestBody problem,
                                          @Part("date") RequestBody date,
                                          @Part("label") RequestBody label,
                                          @Part("pay") RequestBody pay,
                                          @Part("patient_name") RequestBody patient_name,
                                          @Part("appointment_type") RequestBody appointment_type,
                                          @Part("payment_type") RequestBody payment_type,
                                          @Part("schedule_type") RequestBody schedule_type,
                                          @Part("hospital_id") RequestBody hospital_id,
                                          @Part("medical_record_no") RequestBody medical_record_no);


    /**
     * Lists every appointment of one patient, with no date filter.
     */
    @GET(ApiConstants.API_VERSION + "patient_appointmet")
    Call<BookingList> getPatientAppointments(@Query("skey") String skey,
                                             @Query("patient_id") String patientId);

    /**
     * Form-encoded POST that records the payment id against booking_id.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_VERSION + "capture_booking")
    Call<PaymentResponse> capturePayment(@Field("skey") String skey,
                                         @Field("razorpay_payment_id") String razorpay_payment_id,
                                         @Field("booking_id") String booking_id);

    /**
     * Returns full details for one user, with the role passed as a String.
     */
    @GET(ApiConstants.API_VERSION + "userinfo")
    Call<UserList> getFullUserDetails(@Query("skey") String skey,
                                      @Query("user_id") String userId,
                                      @Query("user_role") String userRole);


    /**
     * Fetches the video categories from the backend, not from YouTube.
     */
    @GET(ApiConstants.API_VERSION + "youtube_data")
    Call<VideoCategory> getVideoList(@Query("skey") String skey);

    /**
     * The YouTube Data API's search, newest videos first: call it on
     * RetrofitApiManager.getYouTubeClient().
     */
    @GET("search?part=snippet&order=date&type=video")
    Call<VideoList> getChannelVideos(@Query("key") String key,
                                     @Query("channelId") String channelId,
                                     @Query("pageToken") String pageToken);


    /**
     * Form-encoded capture of a shop payment. Unlike capturePayment, it sends no skey field, only
     * the user, booking and payment ids.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_VERSION + "capture_ecommerce")
    Call<EcomPaymentResponse> captureEcomPayment(@Field("user_id") String userId,
                                                 @Field("booking_id") String bookingId,
                                                 @Field("payment_id") String paymentId);


    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);


    /**
     * Fetches the product catalog; the caller passes no parameters.
     */
    @GET(ApiConstants.API_VERSION + "products")
    Call<ShoppingList> getProductsList();


    /**
     * Returns the given user's cart.
     */
    @GET(ApiConstants.API_VERSION + "cart_items")
    Call<GetCartResponse> getCartItems(@Query("user_id") String userId);

    /**
     * Removes one product from the user's cart with a GET. Like the other cart calls, it replies
     * with the cart in GetCartResponse.
     */
    @GET(ApiConstants.API_VERSION + "remove_cart_item")
    Call<GetCartResponse> removeCartItems(@Query("user_id") String userId,
                                          @Query("product_id") String productId);

    /**
     * Adds one product to the user's cart with a GET and replies with the updated cart.
     */
    @GET(ApiConstants.API_VERSION + "addtocart")
    Call<GetCartResponse> addToCart(@Query("user_id") String userId,
                                    @Query("product_id") String productId);

    /**
     * Empties the user's cart.
     */
    @GET(ApiConstants.API_VERSION + "clear_cart")
    Call<GetCartResponse> clearCart(@Query("user_id") String userId);


    /**
     * Asks the backend to send a one-time code to the mobile number. user_role is an int here and
     * in requestLogin, but a String in most other calls.
     */
    @GET(ApiConstants.API_VERSION + "login_otp")
    Call<Login> requestOtp(@Query("skey") String skey,
                           @Query("country_code") String country_code,
                           @Query("mobile") String mobile,
                           @Query("user_role") int user_role);


    /**
     * Form-encoded login. The password travels in the request body, where the client's logger
     * masks it.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_VERSION + "login")
    Call<UserList> requestLogin(@Field("skey") String skey,
                                @Field("country_code") String country_code,
                                @Field("mobile") String mobile,
                                @Field("password") String password,
                                @Field("user_role") int user_role);

    /**
     * Stores the device's Firebase Cloud Messaging token for a user in a role.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_VERSION + "save_fcm")
    Call<FcmResponse> saveFcmKey(@Field("user_id") String user_id,
                                 @Field("fcm") String fcm,
                                 @Field("user_role") String user_role);

    /**
     * Besides user_id and fcm_type, each entry of keyValPair becomes its own form field. Retrofit
     * rejects a null map, key or value.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_VERSION + "push_fcm")
    Call<FcmResponse> pushFcm(@Field("user_id") String user_id,
                              @Field("fcm_type") String fcm_type,
                              @FieldMap Map<String, String> keyValPair);

    /**
     * Form-encoded profile update with eleven fields, skey included. Each is sent as the caller
     * passes it.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_VERSION + "update_userinfo")
    Call<UpdateResponse> updateUserInfo(@Field("skey") String skey,
                                        @Field("user_id") String user_id,
                                        @Field("user_role") String user_role,
                                        @Field("firstname") String firstname,
                                        @Field("lastname") String lastname,
                                        @Field("sex") String sex,
                                        @Field("blood_group") String blood_group,
                                        @Field("date_of_birth") String date_of_birth,
                                        @Field("email") String email,
                                        @Field("address") String address,
                                        @Field("phone") String phone);

    /**
     * Lists the files attached to one appointment.
     */
    @GET(ApiConstants.API_VERSION + "get_appointment_files")
    Call<PatientDocsList> getPatientDocs(@Query("appointment_id") String appointment_id);


    /**
     * Uploads one document for an appointment. The reply reuses the AddFeedResponse model.
     */
    @Multipart
    @POST(ApiConstants.API_VERSION + "add_appointment_file")
    Call<AddFeedResponse> uploadPatientDoc(@Part("skey") RequestBody skey,
                                           @Part("patient_id") RequestBody patient_id,
                                           @Part("appointment_id") RequestBody appointment_id,
                                           @Part("file_name") RequestBody file_name,
                                           @Part MultipartBody.Part file);


    /**
     * Fetches one app section's content; extra is passed through as a query value.
     */
    @GET(ApiConstants.API_VERSION + "app_section")
    Call<MoreResponse> getMoreResponse(@Query("skey") String skey,
                                       @Query("extra") String extra);


    /**
     * Form-encoded registration with skey and ten profile fields. The reply has the same UserList
     * shape as requestLogin.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_VERSION + "register")
    Call<UserList> registerUser(@Field("skey") String skey,
                                @Field("firstname") String firstname,
                                @Field("lastname") String lastname,
                                @Field("country_code") String country_code,
                                @Field("mobile") String mobile,
                                @Field("sex") String sex,
                                @Field("email") String email,
                                @Field("date_of_birth") String date_of_birth,
                                @Field("address") String address,
                                @Field("blood_group") String blood_group,
                                @Field("phone") String phone);

    /**
     * Fetches the basic data set, keyed only by skey.
     */
    @GET(ApiConstants.API_VERSION + "basic_data")
    Call<BasicDataList> getBasicData(@Query("skey") String skey);


    /**
     * The parameter hospital_patient_id is sent under the query name patient_id.
     */
    @GET(ApiConstants.API_VERSION + "patient_emr")
    Call<EmrFileList> getEmrFileList(@Query("skey") String skey,
                                     @Query("patient_id") String hospital_patient_id);

    /**
     * Returns the questions of one section for a user.
     */
    @GET(ApiConstants.API_VERSION + "questionnaire")
    Call<QuizListResponse> getQuizList(@Query("user_id") String user_id,
                                       @Query("section_id") String section_id);

    /**
     * Lists the question sections for a user.
     */
    @GET(ApiConstants.API_VERSION + "questionnaire_sections")
    Call<QuizSectionResponse> getQuizSection(@Query("user_id") String user_id);

    /**
     * Saves one answer per call, identified by user, section and question.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_VERSION + "save_answer")
    Call<SaveAnswerResponse> saveQuizAnswer(@Field("user_id") String user_id,
                                            @Field("section_id") String section_id,
                                            @Field("question_id") String question_id,
                                            @Field("answer") String answer);

    /**
     * Lists the products a patient has bought.
     */
    @GET(ApiConstants.API_VERSION + "patient_products")
    Call<PurchasedItemResponse> getPatientProducts(@Query("patient_id") String patient_id);


    /**
     * Reads an appointment's status but parses it as SavePrescriptionResponse, the model
     * save_prescription also returns.
     */
    @GET(ApiConstants.API_VERSION + "appointment_status")
    Call<SavePrescriptionResponse> appointmentStatus(@Query("appointment_id") String appointment_id);

    /**
     * Sends the three ids plus each entry of keyValPair as its own form field, as pushFcm does.
     */
    @FormUrlEncoded
    @POST(ApiConstants.API_VERSION + "save_prescription")
    Call<SavePrescriptionResponse> savePrescription(@Field("doctor_id") String doctor_id,
                                                    @Field("appointment_id") String appointment_id,
                                                    @Field("patient_id") String patient_id,
                                                    @FieldMap Map<String, String> keyValPair);

    /**
     * Fetches the prescription questions set for one doctor.
     */
    @GET(ApiConstants.API_VERSION + "prescription_questions")
    Call<PrescriptionQuestionResponse> getPrescriptionQuestions(@Query("doctor_id") String doctor_id);
}
