/*
 * Declares the Retrofit endpoints the job screens call. Each method sends its map as form-encoded
 * POST fields and returns an unexecuted Call, whose body the configured converter turns into the
 * declared type. Ten lookups go to the same script, index_v4_library.php, and differ only in
 * response type, so only the fields in the map can tell them apart on the server. The last three
 * go to getdata.php.
 */
package brinoria.jobs.career.placement.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import brinoria.jobs.career.placement.pojo.Job_Category;
import brinoria.jobs.career.placement.pojo.Job_District;
import brinoria.jobs.career.placement.pojo.Job_Experience;
import brinoria.jobs.career.placement.pojo.Job_Qualification;
import brinoria.jobs.career.placement.pojo.Job_Skils;
import brinoria.jobs.career.placement.pojo.Job_Sub_Qualification;
import brinoria.jobs.career.placement.pojo.Job_Type;
import brinoria.jobs.career.placement.pojo.Job_Workmode;
import brinoria.jobs.career.placement.pojo.Job_lib_Job_Details;
import brinoria.jobs.career.placement.pojo.Job_lib_Whole_JobList;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * THIS INTERFACE DECLARES CONTRACT FOR ALL THE RETROFIT CALLS.
 */

public interface Job_lib_ApiServices {

    /**
     * Nothing is sent until the returned Call is executed or enqueued, and a Call runs only once;
     * a retry needs clone().
     */
    @FormUrlEncoded
    @POST("index_v4_library.php")
    public Call<Job_lib_Whole_JobList> getJobList(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("index_v4_library.php")
    public Call<Job_lib_Job_Details> getJobDetails(
            @FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("index_v4_library.php")
    public Call<Job_Category> getCategory(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("index_v4_library.php")
    public Call<Job_Type> getJobType(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("index_v4_library.php")
    public Call<Job_Experience> getExperience(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("index_v4_library.php")
    public Call<Job_District> getDistrict(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("index_v4_library.php")
    public Call<Job_Skils> getSkills(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("index_v4_library.php")
    public Call<Job_Workmode> getWorkMode(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("index_v4_library.php")
    public Call<Job_Qualification> getQualification(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("index_v4_library.php")
    public Call<Job_Sub_Qualification> getSubQualification(@FieldMap Map<String, String> data);

    /**
     * The body is parsed as a list with one string-to-string map per element.
     */
    @FormUrlEncoded
    @POST("getdata.php")
    public Call<ArrayList<HashMap<String, String>>> Send_View_Count(@FieldMap Map<String, String> data);

    /**
     * Declared as a plain String, so the Retrofit instance needs a converter that can produce a
     * String from the response body.
     */
    @FormUrlEncoded
    @POST("getdata.php")
    public Call<String> Job_View(@FieldMap Map<String, String> data);

    /**
     * A single object body decoded into a map of string keys to string values.
     */
    @FormUrlEncoded
    @POST("getdata.php")
    public Call<HashMap<String, String>> Last_Login(@FieldMap Map<String, String> data);
}
