/*
 * Looks up a learner by mail address. call() makes a Retrofit proxy of ws and runs a synchronous
 * GET to CourseLearner/GetByMail, with the mail as a path segment and the user id in the userid
 * header, and stores the raw reply in the inherited ws_response.
 */
package com.renvalor.hrremotedatalib;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

@SuppressWarnings("SameParameterValue")
public class SELESTAwsGetLearnerByMail extends SELESTAwsGetLearner
{
    private int user_id;
    private String mail;


    public SELESTAwsGetLearnerByMail(int user_id, String mail)
    {
        super();

        this.user_id = user_id;
        this.mail = mail;
    }


    @Override
    public void call() throws Exception
    {
        ws_response = factory().run(user_id, mail).execute();
    }


    private ws factory()
    {
        return getRetrofit().create(ws.class);
    }


    public interface ws
    {
        @SuppressWarnings("SpellCheckingInspection")
        @GET("CourseLearner/GetByMail/{mail}")
        Call<EnelGestioneCorsi.GetLearnerResponse> run(@Header("userid") int id, @Path("mail") String mail);
    }
}
