/*
 * Fetches the list of sessions for a teacher with a GET to CourseSession/teacher, identified only
 * by the userid header. execute() then dumps the reply and runs its nested result through
 * CheckResponse.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commonobjects.error.errorInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

/**
 * Ritorna l'elenco di tutte le sessioni di un docente
 */
public class SELESTAwsGetAllCourseSessions extends SELESTAWebService<EnelGestioneCorsi.GetAllCourseSessionResponse>
{
    // Parametri WS
    private int user_id;

    public SELESTAwsGetAllCourseSessions(int xUserId)
    {
        super();

        user_id = xUserId;
    }

    // Overrides

    @Override
    protected void call () throws Exception
    {
        // There is no request body and no request dump; the user id is the only input.
        ws_response = factory().run(user_id).execute();
    }

    @Override
    public void execute(errorInfo xInfo)
    {
        super.execute(xInfo);

        if (xInfo.isAllOk())
        {
            SaveProtobufDump(response);

            // The overload used is picked at compile time from the type returned by getResult().
            CheckResponse(response.getResult(), xInfo);
        }
    }

    // Registro path

    private ws factory()
    {
        return getRetrofit().create(ws.class);
    }

    public interface ws
    {
        @GET("CourseSession/teacher")
        Call<EnelGestioneCorsi.GetAllCourseSessionResponse> run(@Header("userid") int user_id);
    }
}
