/*
 * Reads the attendance stamps of one session. The session id goes into the URL path and the user
 * id into the userid header. After a clean base execution, execute() dumps the
 * GetLearnerAttendanceResponse and checks its nested result.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commonobjects.error.errorInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

/**
 * Ritorna l'elenco delle timbrature di una sessione
 */
public class SELESTAwsGetCourseStampsSession extends SELESTAWebService<EnelGestioneCorsi.GetLearnerAttendanceResponse>
{
    // Parametri WS
    private int user_id   ;
    private int session_id;

    public SELESTAwsGetCourseStampsSession(int xUserId, int xSessionId)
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
            // The dump comes before the check, so a reply whose result isn't OK is still saved.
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
         * CourseSession/attendance/42 under the api base.
         */
        @GET("CourseSession/attendance/{session_id}")
        Call<EnelGestioneCorsi.GetLearnerAttendanceResponse> run(@Header("userid") int user_id, @Path("session_id") int session_id);
    }
}
