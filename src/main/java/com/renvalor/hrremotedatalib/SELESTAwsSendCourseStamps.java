/*
 * Sends a learner's course attendance stamps to the course-learner service. call() turns the dto
 * into its attendance protobuf, logs and saves it, and posts it with the user id in the userid
 * header. Unlike the other services here, execute() only saves the reply and never calls
 * CheckResponse.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commonobjects.error.errorInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

@SuppressWarnings("SameParameterValue")
public class SELESTAwsSendCourseStamps extends SELESTAWebService<EnelGestioneCorsi.VoidResponse>
{
    private int user_id;
    /**
     * Converted to the attendance protobuf only at the moment call() runs.
     */
    private HRdtoSendCourseStamps dto;


    public SELESTAwsSendCourseStamps(int user_id, HRdtoSendCourseStamps dto)
    {
        super();

        this.user_id = user_id;
        this.dto = dto;


    }


    @Override
    protected void call() throws Exception
    {
        // create the request
        EnelGestioneCorsi.SendLearnerAttendanceRequest request = dto.getProtobuf();

        LogProtobufDump(request);
        SaveProtobufDump(request);

        // send the request
        ws_response = factory().run(user_id, request).execute();
    }


    @Override
    public void execute(errorInfo error) {

        super.execute(error);

        // When the base execution succeeded, nothing here can set error, so any error reported
        // comes only from super.execute.
        if (error.isAllOk()) {
            SaveProtobufDump(response);
        }
    }


    private ws factory()
    {
        return getRetrofit().create(ws.class);
    }


    public interface ws
    {
        @SuppressWarnings("SpellCheckingInspection")
        @POST("CourseLearner/SendAttendance")
        Call<EnelGestioneCorsi.VoidResponse> run(@Header("userid") int id, @Body EnelGestioneCorsi.SendLearnerAttendanceRequest request);
    }
}
