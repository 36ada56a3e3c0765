package com.renvalor.hrremotedatalib;

import com.renvalor.commoninterfaces.badge.IBadge;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

/**
 * Ritorna i dati di uno studente individuato tramite badge
 */
public class SELESTAwsGetLearnerByBadge extends SELESTAwsGetLearner
{
    // Parametri WS
    private int user_id;
    private IBadge badge;

    public SELESTAwsGetLearnerByBadge(int xUserId, IBadge xBadge)
    {
        super();

        user_id  = xUserId;
        badge    = xBadge;
    }

    // Overrides

    @Override
    public void call () throws Exception
    {
        // An unrecognised technology and codify pair still sends the request, with -1 in the
        // technology path segment.
        ws_response = factory().run(
            user_id,
            badge.getBadgeCode(),
            resolveBadgeKind(badge.getTechnology(), badge.getCodify())).execute();
    }

    // Registro path

    private ws factory()
    {
        return getRetrofit().create(ws.class);
    }

    public interface ws
    {
        @GET("CourseLearner/GetByBadge/{badge}/{technology}")
        Call<EnelGestioneCorsi.GetLearnerResponse> run(@Header("userid") int user_id, @Path("badge") String code, @Path("technology") int technology);
    }

    // Metodi statici

    /**
     * Converte tecnologia e codifica del badge nella tipologia attesa dal servizio.
     *
     * @return 0 o 1 se la combinazione è riconosciuta, altrimenti -1
     */
    private static int resolveBadgeKind(int technology, int codify) {

        // For example, technology 1 with codify 1001 gives 0, and technology 1002 with codify 1002
        // gives 1.
        int aRet = -1;

        if (technology == 1 && codify == 1001) {

            aRet = 0;
        }
        else if ((technology == 1001 || technology == 1002) && codify == 1002 ) {

            aRet = 1;
        }

        return aRet;
    }
}
