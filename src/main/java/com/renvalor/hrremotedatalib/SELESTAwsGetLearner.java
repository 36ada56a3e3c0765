/*
 * Shared reply handling for learner lookups: subclasses supply call(), and execute() saves the
 * GetLearnerResponse and checks its nested result after a clean base execution.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commonobjects.error.errorInfo;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

/**
 * Ritorna i dati di uno studente
 */
public abstract class SELESTAwsGetLearner extends SELESTAWebService<EnelGestioneCorsi.GetLearnerResponse>
{
    @Override
    public void execute(errorInfo xInfo)
    {
        super.execute(xInfo);

        if (xInfo.isAllOk())
        {
            SaveProtobufDump(response);

            CheckResponse(response.getResult(), xInfo);
        }
    }
}
