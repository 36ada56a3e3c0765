/*
 * Opens a session part at a given time. call() turns the stored open time into a protobuf
 * timestamp and posts it with the part id to CourseSessionPart/Open, with the user id in the
 * userid header. A clean execution only adds a dump of the reply.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

/**
 * Apre una chiamata
 */
public class SELESTAwsCourseSessionPartActionOpen extends SELESTAWebService<EnelGestioneCorsi.VoidResponse>
{
    // Parametri WS
    private int      user_id;
    private long     part_id;
    private IHRDateTime openDateTime;

    public SELESTAwsCourseSessionPartActionOpen(int xUserId, long xPartId, IHRDateTime xOpenTime)
    {
        super();

        user_id  = xUserId;
        part_id  = xPartId;
        openDateTime = xOpenTime;
    }

    // Overrides

    @Override
    protected void call () throws Exception
    {
        // The timestamp is built at send time from the IHRDateTime reference kept by the
        // constructor, not copied when the object is created.
        EnelGestioneCorsi.OpenSessionPartRequest aRequest =
                EnelGestioneCorsi.OpenSessionPartRequest.newBuilder()
                    .setPartid(part_id)
                    .setRegtime(ProtobufConverters.getTimestamp(openDateTime))
                    .build();

        // Both dumps happen before sending, so the outgoing request is recorded even when the call
        // itself fails.
        LogProtobufDump (aRequest);
        SaveProtobufDump(aRequest);

        // Retrofit's execute() blocks the calling thread until the reply or an exception arrives.
        ws_response = factory().run(user_id, aRequest).execute();
    }

    @Override
    public void execute(errorInfo xInfo)
    {
        super.execute(xInfo);

        // Only the reply dump follows a clean execution; xInfo keeps whatever the base execution
        // set.
        if (xInfo.isAllOk())
        {
            SaveProtobufDump(response);
        }
    }

    // Registro path

    private ws factory()
    {
        return getRetrofit().create(ws.class);
    }

    public interface ws
    {
        @POST("CourseSessionPart/Open")
        Call<EnelGestioneCorsi.VoidResponse> run(@Header("userid") int user_id, @Body EnelGestioneCorsi.OpenSessionPartRequest aRequest);
    }
}
