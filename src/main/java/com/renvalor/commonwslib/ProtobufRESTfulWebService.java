package com.renvalor.commonwslib;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonobjects.authentication.AuthenticationManager;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.net.ConnectivityManager;

/**
 * Classe base per il collegamento con un Web Service RESTful.
 * Il generico identifica la classe del messaggio da scambiare.
 *
 *
 */

public abstract class ProtobufRESTfulWebService<T extends GeneratedMessageV3> extends RESTfulWebService<T>
{
	/**
	 * The limit counts only attempts that fail and are followed by a successful authentication
	 * refresh.
	 */
	private static final int MAX_EXECUTE_ATTEMPTS = 3;

	public ProtobufRESTfulWebService()
	{
		super();
	}

	protected abstract boolean refreshAuthentication(errorInfo info);

	/**
	 * Esegue la chiamata al Web Service.
	 */
	@Override
	public void execute(errorInfo info)
	{
		// il principio e' solo uno: all'inizio prova comunque, anche se lo stato e' fallito
		int attemptCount = 0;

		while (attemptCount < MAX_EXECUTE_ATTEMPTS)
		{
			// The same info collects errors from every attempt, so isAllOk stays false once any
			// attempt has failed.
			super.execute(info);

			// segna il risultato della connessione ai fini di mantenere traccia dell'uso (1 = offline, 3 = online)
			ConnectivityManager.get().setStatus(info.canCauseOfflineStatus() ? ConnectivityManager.STATUS_SERVER_NOT_AVAILABLE : ConnectivityManager.STATUS_ONLINE);

			// se ok, esci
			if (info.isAllOk())
			{
				if (response != null)
					LogProtobufDump(response);

				break;
			}

			// tenta raffrescare l'autenticazione. Se non lo e', c'e' un errore definitivo. Raffrescare significa recuperare i token di autenticazione
			if (!refreshAuthentication(info))
				break;

			// incrementa il numero di tentativi
			attemptCount += 1;
		}

		// gestisci stati negativi di autenticazione (che non implicano mai ONLINE o OFFLINE - comunque rilevati in info)
		AuthenticationManager.get().check(info);
	}

	protected void LogProtobufDump(GeneratedMessageV3 response)
	{
	}

}
