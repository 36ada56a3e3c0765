/*
 * Replaces the notes of a session part. call() posts the part id and text as a
 * SetNotesSessionPartRequest to CourseSessionPart/SetNotes, with the user id in the userid header.
 * After a clean base execution, execute() only saves a dump of the reply.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commonobjects.error.errorInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

/**
 * Modifica le note di una chiamata
 */
public class SELESTAwsCourseSessionPartActionChangeNotes extends SELESTAWebService<EnelGestioneCorsi.VoidResponse>
{
    // Parametri WS
    private int    user_id;
    private long   part_id;
    private String    notes;

    public SELESTAwsCourseSessionPartActionChangeNotes(int xUserId, long xPartId, String xNotes)
    {
        super();

        user_id = xUserId;
        part_id = xPartId;
        notes   = xNotes;
    }

    // Overrides

    @Override
    protected void call () throws Exception
    {
        // Generated protobuf setters reject null, so notes must be non-null or building the
        // request throws NullPointerException.
        EnelGestioneCorsi.SetNotesSessionPartRequest aRequest =
            EnelGestioneCorsi.SetNotesSessionPartRequest.newBuilder()
                    .setPartid(part_id)
                    .setNotes (notes)
                    .build();

        // The request is logged and saved before sending, so its dump exists even if the call
        // fails.
        LogProtobufDump (aRequest);
        SaveProtobufDump(aRequest);

        ws_response = factory().run(user_id, aRequest).execute();
    }

    @Override
    public void execute(errorInfo xInfo)
    {
        super.execute(xInfo);

        // The reply is dumped only when the base execution left xInfo clean; xInfo keeps whatever
        // the base execution set.
        if (xInfo.isAllOk())
        {
            SaveProtobufDump(response);
        }
    }

    // Registro path

    private ws factory()
    {
        // A new Retrofit proxy is created on each call from the client returned by getRetrofit.
        return getRetrofit().create(ws.class);
    }

    public interface ws
    {
        @POST("CourseSessionPart/SetNotes")
        Call<EnelGestioneCorsi.VoidResponse> run(@Header("userid") int user_id, @Body EnelGestioneCorsi.SetNotesSessionPartRequest anEnelGestioneCorsiSetNotesSessionPartRequest);
    }
}
