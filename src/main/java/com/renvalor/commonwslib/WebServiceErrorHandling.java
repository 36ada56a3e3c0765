package com.renvalor.commonwslib;

import com.renvalor.commoninterfaces.error.IErrorItem.errorType;
import com.renvalor.commonobjects.error.errorItem;

import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.ksoap2.SoapFault;
import org.ksoap2.transport.HttpResponseException;

public class WebServiceErrorHandling {

	/**
	 * Evaluates the response and raises an exception in case there's any detail that deserves attention
	 * @param qualifyResponse HttpResponse object that the webservice returned
	 * @throws Exception
	 */
	public static void QualifyResponse(okhttp3.Response qualifyResponse) throws Exception {
		// Only 200 counts as success; any other code, including other 2xx codes like 204, is
		// raised as a ksoap2 HttpResponseException so QualifyException can classify it by status
		// code.
		switch (qualifyResponse.code()) {
			case 200: // HttpStatus.SC_OK
				return; // just return in case of acceptable result
			
			default:// all other cases
				throw new org.ksoap2.transport.HttpResponseException(qualifyResponse.message(), qualifyResponse.code());
		} // end switch
	} // end QualifyResponse


	/**
	 * Same rule as the okhttp3 overload, applied to a Retrofit response: anything but 200 is
	 * thrown with the response message and code.
	 */
	public static void QualifyResponse(retrofit2.Response retroresponse) throws Exception {
		switch (retroresponse.code()) {
			case 200: // HttpStatus.SC_OK
				return; // just return in case of acceptable result

			default:// all other cases
				throw new org.ksoap2.transport.HttpResponseException(retroresponse.message(), retroresponse.code());
		} // end switch
	} // end QualifyResponse


	/**
	 * Maps an exception to an errorItem with type, retry, offline and logout flags.
	 * isInConnectPhase only matters for SocketTimeoutException. Exceptions matching no branch keep
	 * only what the errorItem constructor sets.
	 */
	public static errorItem QualifyException(Exception ex, boolean isInConnectPhase) { 
		errorItem retval = new errorItem(ex);

		// SoapFault is checked first because it's the most specific
		if (ex instanceof SoapFault) {
			// try to extract error number from fault code
			try {
				// A non-numeric fault code leaves the error number unset; the fault string is
				// still recorded below.
				retval.setErrorNumber(Integer.parseInt(((SoapFault)ex).faultcode));
			} catch (NumberFormatException notintexception) {
				// no error - do nothing
			}
			
			retval.setNativeErrorMessage( ((SoapFault)ex).faultstring );
			// generically check that we have an error number from the invoked web service
			retval.setErrorType(errorType.WebService_ServerFault);
		}
		// below there are errors coming from transport layer
		else if (ex instanceof UnknownHostException) {
			retval.setErrorType(errorType.WebService_NameResolutionError);
			retval.setCanRetry(true);
			retval.setCauseOfflineStatus(true);
		}
		else if (ex instanceof ConnectException) {
			retval.setErrorType(errorType.WebService_ConnectionError);
			retval.setCanRetry(true);
			retval.setCauseOfflineStatus(true);
		}
		else if ((ex instanceof ProtocolException) || (ex instanceof SocketException)) { // socket exception could occur more than once for the same user request so we let retry it
			retval.setErrorType(errorType.WebService_ConnectionProtocolException);
			retval.setCanRetry(true);
		}
		else if (ex instanceof SocketTimeoutException) {
			// we can have socket exceptions both/either during the connection phase AND during the request->response phase:
			// we distinguish the two different cases by means of the isInConnectPhase flag
			if (isInConnectPhase) {
				retval.setErrorType(errorType.WebService_ConnectionError);
				retval.setCanRetry(true);
				retval.setCauseOfflineStatus(true);
			}
			else {
				retval.setErrorType(errorType.WebService_ExecutionTimeout);
				retval.setCanRetry(true);
				retval.setCauseOfflineStatus(false); // the network is fine resources are not answering fast enough
			}
		}
		else if (ex instanceof SSLHandshakeException) {
			// No retry flag is set: a certificate chain failure is not expected to clear on a
			// repeat attempt.
			retval.setErrorType(errorType.WebService_SSLCertificateChainNotValid);
			retval.setCauseOfflineStatus(true);
		}
		else if (ex instanceof HttpResponseException) {
			// HttpResponseException is checked last because it's the most generic
			retval.setErrorNumber(((HttpResponseException)ex).getStatusCode());
			retval.setErrorType(errorType.WebService_TransportProtocolError);

			// set/adjust error type/behaviour in relation to error number 
			if ((retval.getErrorNumber() >= 300) && (retval.getErrorNumber() <= 399)) {
				retval.setErrorType(errorType.WebService_TransportProtocolError_Redirection);
				// Only 307 is retryable among redirects, since the same request may be repeated
				// unchanged at the new location.
				if (retval.getErrorNumber() == 307) {
					retval.setCanRetry(true);
				}
			}
			if ((retval.getErrorNumber() >= 400) && (retval.getErrorNumber() <= 499)) {
				retval.setErrorType(errorType.WebService_TransportProtocolError_ClientSide);
				if (retval.getErrorNumber() == 408) { // request timeout at level of transport protocol
					retval.setCanRetry(true);
				}
				else if (retval.getErrorNumber() == 401) {
					retval.setErrorType(errorType.WebService_TransportProtocolError_AuthRequired);
					retval.setCanCauseLogout(true);
				}
			}
			if ((retval.getErrorNumber() >= 500) && (retval.getErrorNumber() <= 599)) {
				retval.setErrorType(errorType.WebService_TransportProtocolError_ServerSide);
				// 502 and 503 set offline status as well as retry; 504 below only allows a retry.
				if (retval.getErrorNumber() == 502) { // treated like an unreachable host
					retval.setCanRetry(true);
					retval.setCauseOfflineStatus(true);
				}
				if (retval.getErrorNumber() == 503) { // treated like an unreachable host
					retval.setCanRetry(true);
					retval.setCauseOfflineStatus(true);
				}
				if (retval.getErrorNumber() == 504) { // gateway timeout
					retval.setCanRetry(true);
				}
			}
			
		}
		
		return retval;
	}
}
