/*
 * Fetches learner images for a list of image ids. call() packs all the ids into one protobuf
 * request, logs and saves it, and posts it with the user id in the userid header. execute() runs
 * the inherited flow and then, only if error is still all-ok, saves the reply and checks its
 * result into error.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commonobjects.error.errorInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

@SuppressWarnings("SameParameterValue")
public class SELESTAwsGetLearnerImages extends SELESTAWebService<EnelGestioneCorsi.GetImageResponse>
{
    private int user_id;
    private List<String> image_id_list;


    public SELESTAwsGetLearnerImages(int user_id, List<String> image_id_list)
    {
        super();

        this.user_id = user_id;
        this.image_id_list = image_id_list;
    }


    @Override
    protected void call() throws Exception
    {
        // create the request
        EnelGestioneCorsi.GetImageRequest request = EnelGestioneCorsi.GetImageRequest.newBuilder().addAllListImageid(image_id_list).build();

        LogProtobufDump(request);
        SaveProtobufDump(request);

        // send the request
        ws_response = factory().run(user_id, request).execute();
    }


    @Override
    public void execute(errorInfo error) {

        super.execute(error);

        // After any failure in the base execution this block is skipped, so response is read only
        // when error reports all-ok.
        if (error.isAllOk()) {
            SaveProtobufDump(response);
            CheckResponse(response.getResult(), error);
        }
    }


    private ws factory()
    {
        // Each call builds a new proxy from the inherited Retrofit instance.
        return getRetrofit().create(ws.class);
    }


    public interface ws
    {
        @SuppressWarnings("SpellCheckingInspection")
        @POST("CourseLearner/GetImage")
        Call<EnelGestioneCorsi.GetImageResponse> run(@Header("userid") int id, @Body EnelGestioneCorsi.GetImageRequest request);
    }
}
