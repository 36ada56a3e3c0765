/*
 * Enrols a person in a course session. The constructor keeps the user, session and person ids, and
 * call() posts the session and person ids as an AddLearnerRequest with the user id in the userid
 * header. execute() then checks the VoidResponse and maps one known error detail to a numeric
 * result that callers read from getExecutionRetCode().
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

/**
 * Aggiunge uno studente alla sessione
 */
public class SELESTAwsAddLearnerToSession extends SELESTAWebService<EnelGestioneCorsi.VoidResponse>
{
    // Costanti

    private static final String  WS_RET_CODE__PERSOID_ALREADY_PRESENT = "PERSOID_ALREADY_PRESENT";

    /**
     * Only these two values are ever assigned to executionRetCode.
     */
    public  static final int        EXECUTION_RET_CODE__IS_ALL_OK                 = 0;
    public  static final int        EXECUTION_RET_CODE__ERROR__PERSOID_ALREADY_PRESENT = 101;

    /**
     * A source-only marker for the getter; it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ExecutionRetCode {}

    // Dati membro

    private int executionRetCode = EXECUTION_RET_CODE__IS_ALL_OK;

    // Parametri WS
    private int user_id;
    private int session_id;
    private int person_id;

    public SELESTAwsAddLearnerToSession(int xUserId, int xSessionId, int xPersoid)
    {
        super();

        user_id    = xUserId;
        session_id = xSessionId;
        person_id  = xPersoid;
    }

    // Overrides

    @Override
    protected void call () throws Exception
    {
        // The session id goes into the tln field of the request.
        EnelGestioneCorsi.AddLearnerRequest aRequest = EnelGestioneCorsi.AddLearnerRequest.newBuilder()
            .setTln   (session_id)
            .setPersoid(person_id )
            .build();

        LogProtobufDump (aRequest);
        SaveProtobufDump(aRequest);

        // Retrofit's execute() blocks, so call() runs on the caller's thread.
        ws_response = factory().run(user_id, aRequest).execute();
    }

    @Override
    public void execute(errorInfo xInfo)
    {
        super.execute(xInfo);

        if (xInfo.isAllOk())
        {
            SaveProtobufDump(response);

            CheckResponse(response, xInfo);

            // Reset on every clean execution so an earlier 101 doesn't persist; if the base
            // execution fails, the previous value stays.
            executionRetCode = EXECUTION_RET_CODE__IS_ALL_OK;

            String aErrorDetail = StringUtilities.emptyOrTrim(response.getErrorDetail());

            // The detail is read whether or not CheckResponse added an error, so a reply carrying
            // PERSOID_ALREADY_PRESENT gives 101 regardless of its rc; any other detail leaves 0.
            switch (aErrorDetail)
            {
                case WS_RET_CODE__PERSOID_ALREADY_PRESENT:
                    executionRetCode = EXECUTION_RET_CODE__ERROR__PERSOID_ALREADY_PRESENT;
                    break;

                default:
                    break;
            }
        }
    }

    // Interfaccia

    @ExecutionRetCode
    public int getExecutionRetCode()
    {
        return executionRetCode;
    }

    // Registro path

    private ws factory()
    {
        // A new Retrofit proxy is created on each call from the client returned by getRetrofit.
        return getRetrofit().create(ws.class);
    }

    public interface ws
    {
        @POST("CourseLearner/Add")
        Call<EnelGestioneCorsi.VoidResponse> run(@Header ("userid"   ) int                    user_id,
                                                 @Body   EnelGestioneCorsi.AddLearnerRequest request);
    }
}
