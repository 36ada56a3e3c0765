/*
 * Reads one course session. The session id is placed in the URL path and the user id in the userid
 * header; execute() then dumps the reply and checks its nested result.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commonobjects.error.errorInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

/**
 * Ritorna i dati di una sessione
 */
public class SELESTAwsGetCourseSession extends SELESTAWebService<EnelGestioneCorsi.GetCourseSessionResponse>
{
    // Parametri WS
    private int user_id   ;
    private int session_id;

    public SELESTAwsGetCourseSession(int xUserId, int xSessionId)
    {
        super();

        user_id    = xUserId;
        session_id = xSessionId;
    }

    // Overrides

    @Override
    protected void call () throws Exception
    {
        ws_response = factory().run(user_id, session_id).execute();
    }

    @Override
    public void execute(errorInfo xInfo)
    {
        super.execute(xInfo);

        if (xInfo.isAllOk())
        {
            // The reply is saved before the check, so a reply carrying an error status is still
            // dumped.
            SaveProtobufDump(response);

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
        /**
         * Retrofit fills {session_id} from the int argument, so session 42 requests
         * CourseSession/tln/42 under the api base.
         */
        @GET("CourseSession/tln/{session_id}")
        Call<EnelGestioneCorsi.GetCourseSessionResponse> run(@Header("userid") int user_id, @Path("session_id") int session_id);
    }
}
