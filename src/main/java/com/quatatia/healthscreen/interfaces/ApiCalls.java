/*
 * Declares the Retrofit endpoint contract for the backend REST service: each method maps to one
 * HTTP request and returns an unexecuted Call that the caller must execute or enqueue. Requests
 * authenticate with either an Espo-Authorization header token or an x-api-key header, as each
 * method's parameters show. Methods with a bare GET take a @Url argument that is resolved against
 * the base URL, so an absolute URL bypasses it.
 */
package com.quatatia.healthscreen.interfaces;

import com.quatatia.healthscreen.db.AdvertisementTrack;
import com.quatatia.healthscreen.db.ScalesTest;
import com.quatatia.healthscreen.model.ScaleDetails;
import com.quatatia.healthscreen.model.Scales;
import com.quatatia.healthscreen.models.Advertisement;
import com.quatatia.healthscreen.models.ChcekAppVersion;
import com.quatatia.healthscreen.models.CommonResponse;
import com.quatatia.healthscreen.models.ContractDatesResponse;
import com.quatatia.healthscreen.models.Doctor;
import com.quatatia.healthscreen.models.PatientDetails;
import com.quatatia.healthscreen.models.UserResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiCalls {

    /**
     * Lists User records filtered by indexed where triples. Retrofit omits any query parameter
     * whose value is null, so callers can pass null for filters they do not need. The where[1]
     * clause carries only type and attribute, with no value, and where[2][value][] uses bracket
     * notation for an array value. maxSize and offset page through results: maxSize 20 with offset
     * 40 asks for the third page of twenty.
     */
    @GET("User")
    Call<Doctor> getWorkingDoctorsList(@Header("Espo-Authorization") String token,
                                          @Header("Content-Type") String contentType,
                                          @Query("userType") String userType,
                                          @Query("select") String select,
                                          @Query("maxSize") Integer maxSize,
                                          @Query("offset") Integer offset,
                                          @Query("orderBy") String orderBy,
                                          @Query("order") String order,
                                          @Query("where[0][type]") String where0Type,
                                          @Query("where[0][attribute]") String where0Attribute,
                                          @Query("where[0][value]") String where0Value,
                                          @Query("where[1][type]") String where1Type,
                                          @Query("where[1][attribute]") String where1Attribute,
                                          @Query("where[2][type]") String where2Type,
                                          @Query("where[2][attribute]") String where2Attribute,
                                          @Query("where[2][value][]") String where2ValueArray);



    /**
     * Authenticates by the Espo-Authorization header alone; no body or query parameters are sent.
     */
    @Headers("Content-Type: application/json")
    @GET("App/user")
    Call<UserResponse> login(@Header("Espo-Authorization") String authToken);

    /**
     * Uses the x-api-key header rather than a user token, and the converter serializes the
     * PatientDetails body.
     */
    @POST("CPatient")
    Call<PatientDetails> createPatient(@Header("x-api-key") String apiKey, @Body PatientDetails patientDetails);

    /**
     * The select query limits which fields come back.
     */
    @Headers("Content-Type: application/json")
    @GET("CAppVersion")
    Call<ChcekAppVersion> CheckAppVersion(@Header("x-api-key") String apiKey, @Query("select") String select );


    @POST("CPatientTest")
    Call<CommonResponse> sendScalesTest(@Header("Espo-Authorization") String token, @Body ScalesTest scalesTest);

    /**
     * Returns a raw ResponseBody, so the caller must read or close it to release the connection.
     * The id fills the path segment.
     */
    @Headers("Content-Type: application/json")
    @PUT("CPatient/{id}")
    Call<ResponseBody> updatePatient(@Header("x-api-key") String apiKey, @Path("id") String id,@Body PatientDetails patientDetails  );

    @GET("CAdvertisement")
    Call<Advertisement> getAdvertisement(@Header("Espo-Authorization") String authToken,
                                         @Query("select") String select,
                                         @Query("maxSize") Integer maxSize,
                                         @Query("offset") Integer offset,
                                         @Query("orderBy") String orderBy,
                                         @Query("order") String order,
                                         @Query("where[0][type]") String where0Type,
                                         @Query("where[0][attribute]") String where0Attribute,
                                         @Query("where[0][value]") String where0Value);
    @GET
    Call<ScaleDetails> getScaleDetails(@Url String url, @Header("Espo-Authorization") String authToken);


     /**
      * Builds the URL from the id path segment, while getScaleDetailsById below fetches the same
      * Scales type from a caller-supplied URL.
      */
     @GET("CScale/{id}")
    Call<Scales> getScaleById(@Path("id") String id,@Header("Espo-Authorization") String authToken);
    @GET
    Call<Scales> getScaleDetailsById(@Url String url, @Header("Espo-Authorization") String authToken);


    @GET
    Call<ContractDatesResponse> getDeviceContractDates(@Url String url, @Header("Espo-Authorization") String authToken);

    /**
     * The parameter is named token, but its value is sent in the x-api-key header, not
     * Espo-Authorization.
     */
    @POST("CAnalytics")
    @Headers("Content-Type: application/json")
    Call<CommonResponse> sendAdverticeTracking(@Header("x-api-key") String token, @Body AdvertisementTrack advertisementTrack);
}
