/*
 * The service is typed to VoidResponse, but its call() is empty, so no request is sent and
 * ws_response is not assigned.
 */
package com.renvalor.hrremotedatalib;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

@SuppressWarnings("SameParameterValue")
public class SELESTAwsLogin extends SELESTAWebService<EnelGestioneCorsi.VoidResponse>
{
    @Override
    protected void call() throws Exception
    {

    }
}
