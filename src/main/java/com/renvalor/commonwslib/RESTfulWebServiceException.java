package com.renvalor.commonwslib;

/**
 * Classe di wrapper per la gestione delle eccezioni REST.
 *
 *
 */
public class RESTfulWebServiceException extends Exception
{
	/**
	 * Holds the status code supplied by the thrower, kept apart from the message text.
	 */
	private int code;

	public int getCode() { return this.code; }

	public RESTfulWebServiceException(int code, String message)
	{
		super(message);
		this.code = code;
	}


}
