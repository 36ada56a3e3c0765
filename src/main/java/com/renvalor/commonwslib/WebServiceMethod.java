package com.renvalor.commonwslib;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRNanoTimer;
import com.renvalor.commonobjects.datetime.HRYearMonth;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;

public class WebServiceMethod {

	/**
	 * Status moves IDLE at the start of Call, POST once the request bytes are sent, READ after the
	 * response is parsed. A failed call stays IDLE or POST.
	 */
	public static final int STATUS_IDLE		= 0;
	public static final int STATUS_POST		= 1;
	public static final int STATUS_READ		= 2;

	/**
	 * Null means the connection's own default is kept; only non-null values are applied when the
	 * transport opens a connection.
	 */
	private Integer connect_timeout_msec	= null;
	private Integer read_timeout_msec		= null;
	private Boolean allow_redirect			= null;

	private int status						= STATUS_IDLE;

	private String m_SoapAction;
	private String m_MethodName;

	private int requestSize;
	private int responseSize;
	private long executionTime;
	private HRNanoTimer timer;


	private WebService m_Service;
	private SoapObject m_Request;
	private SoapSerializationEnvelope m_Envelope;	// SoapEnvelope which contains support for Implicit Types
	private HttpTransportSE m_Transport;


	WebServiceMethod(WebService webService, String aSoapAction, String aMethodName) {
		m_SoapAction  = aSoapAction;
		m_Service     = webService;
		m_MethodName  = aMethodName;
		// The request namespace comes from the service; the setters below rebuild it with the same
		// namespace and drop every property already added.
		m_Request     = new SoapObject(webService.getNamespace(), aMethodName);
	} // end WebServiceMethod


	/**
	 * Sets the desired connection timeout for this method<br>
	 * @param timeout_msec timeout value in milliseconds. Set to 0 for infinite connection time 
	 */
	public void setConnectTimeout(int timeout_msec) {
		connect_timeout_msec = timeout_msec;
	}


	/**
	 * Sets the desired read timeout for this method<br>
	 * @param timeout_msec timeout value in milliseconds. Set to 0 for infinite connection time 
	 */
	public void setReadTimeout(int timeout_msec) {
		read_timeout_msec = timeout_msec;
	}


	/**
	 * Describes if HTTP redirects should be followed for the given resource<br>
	 * This setting overrides the global HttpURLConnection.setFollowRedirects() setting for the connection of this method<br>
	 * @param isAllowed true to follow redirections, false to disallow<br>
	 * @see HttpURLConnection::setInstanceFollowRedirects
	 */
	public void setAllowRedirect(boolean isAllowed) {
		allow_redirect = isAllowed;
	}


	/**
	 * Returns the current status of the method: <br>
	 * - IDLE (data has not been sent to the server, response has not been read {or read already}) <br>
	 * - POST (data has been sent to the server and response has not been read/completed) <br>
	 * - READ (response has been read back from the server) 
	 */
	public int getStatus() {
		return status;
	} // end getStatus


	/**
	 * Returns the size in bytes of the soap request<br>
	 * NOTE: can always return 0 if the request hasn't been sent yet
	 */
	public int getRequestSize() {
		return this.requestSize;
	}


	/**
	 * Returns the size in bytes of the soap response<br>
	 * NOTE: can always return 0 if response has not been received yet
	 */
	public int getResponseSize() {
		return this.responseSize;
	}


	/**
	 * Returns the amount of time spent waiting for the response of this item<br>
	 * NOTE: can always return 0 if response has not been received yet
	 */
	public long getExecutionTime() {
		return this.executionTime;
	}


	/**
	 * Returns the SOAP request object representing the request issued to the soap service<br>
	 * NOTE: it's also the same object that is passed to the <code>Call</code> wrapper<br> 
	 */
	public SoapObject getRequest() {
		return m_Request;
	}


	/**
	 * Resets the transport only if Call has already created it.
	 */
	protected void ResetCall() {
		if(m_Transport != null) {
			m_Transport.reset();
		}
	}

	/** 
	 * Get the WebService object which owns this method
	 */
	public WebService getService() {
		return m_Service;
	}

	/** 
	 * Get the SOAP action associated to this method
	 */
	public String getSoapAction() {
		return m_SoapAction;
	}

	/** 
	 * Set the SOAP action for this method
	 */
	public void setSoapAction(String anAction) {
		m_SoapAction = anAction;
		// Replaces the request object, so all properties added earlier are lost; set the action
		// before adding properties.
		m_Request    = new SoapObject(m_Service.getNamespace(), m_MethodName);
	}

	/** 
	 * Get the name of this method
	 */
	public String getMethodName() {
		return m_MethodName;
	}

	/** 
	 * Set the MethodName for this method
	 */
	public void setMethodName(String MethodName) {
		m_MethodName = MethodName;
		// Same as setSoapAction: rebuilding the request discards existing properties.
		m_Request    = new SoapObject(m_Service.getNamespace(), m_MethodName);
	}


	/**
	 * Adds a String argument to the current SOAP request this object represents
	 * @param anAttributeName
	 * @param anAttributeValue
	 */
	public WebServicePropertyInfo AddPropertyInfo(String anAttributeName, String anAttributeValue) {
		WebServicePropertyInfo propertyValue = new WebServicePropertyInfo(anAttributeName, anAttributeValue, this);
		m_Request.addProperty(propertyValue);
		return propertyValue;
	}
	public WebServicePropertyInfo AddPropertyInfo(String anAttributeName, Integer anAttributeValue) {
		WebServicePropertyInfo propertyValue = new WebServicePropertyInfo(anAttributeName, anAttributeValue, this);
		m_Request.addProperty(propertyValue);
		return propertyValue;
	}
	public WebServicePropertyInfo AddPropertyInfo(String anAttributeName, Long anAttributeValue) {
		WebServicePropertyInfo propertyValue = new WebServicePropertyInfo(anAttributeName, anAttributeValue, this);
		m_Request.addProperty(propertyValue);
		return propertyValue;
	}
	public WebServicePropertyInfo AddPropertyInfo(String anAttributeName, Double anAttributeValue) {
		WebServicePropertyInfo propertyValue = new WebServicePropertyInfo(anAttributeName, anAttributeValue, this);
		m_Request.addProperty(propertyValue);
		return propertyValue;
	}
	public WebServicePropertyInfo AddPropertyInfo(String anAttributeName, Float anAttributeValue) {
		WebServicePropertyInfo propertyValue = new WebServicePropertyInfo(anAttributeName, anAttributeValue, this);
		m_Request.addProperty(propertyValue);
		return propertyValue;
	}
	public WebServicePropertyInfo AddPropertyInfo(String anAttributeName, Short anAttributeValue) {
		WebServicePropertyInfo propertyValue = new WebServicePropertyInfo(anAttributeName, anAttributeValue, this);
		m_Request.addProperty(propertyValue);
		return propertyValue;
	}
	public WebServicePropertyInfo AddPropertyInfo(String anAttributeName, IHRDate anAttributeValue) {
		WebServicePropertyInfo propertyValue = new WebServicePropertyInfo(anAttributeName, anAttributeValue, this);
		m_Request.addProperty(propertyValue);
		return propertyValue;
	}
	public WebServicePropertyInfo AddPropertyInfo(String anAttributeName, HRDate anAttributeValue) {
		WebServicePropertyInfo propertyValue = new WebServicePropertyInfo(anAttributeName, anAttributeValue, this);
		m_Request.addProperty(propertyValue);
		return propertyValue;
	}
	public WebServicePropertyInfo AddPropertyInfo(String anAttributeName, IHRYearMonth anAttributeValue) {
		WebServicePropertyInfo propertyValue = new WebServicePropertyInfo(anAttributeName, anAttributeValue, this);
		m_Request.addProperty(propertyValue);
		return propertyValue;
	}
	public WebServicePropertyInfo AddPropertyInfo(String anAttributeName, HRYearMonth anAttributeValue) {
		WebServicePropertyInfo propertyValue = new WebServicePropertyInfo(anAttributeName, anAttributeValue, this);
		m_Request.addProperty(propertyValue);
		return propertyValue;
	}
	public WebServicePropertyInfo AddPropertyInfo(String anAttributeName, boolean anAttributeValue) {
		WebServicePropertyInfo propertyValue = new WebServicePropertyInfo(anAttributeName, anAttributeValue, this);
		m_Request.addProperty(propertyValue);
		return propertyValue;
	}


	/**
	 * Linear search returning the first match by name. The cast fails if a property was added to
	 * getRequest() directly with another PropertyInfo type.
	 */
	public WebServicePropertyInfo getPropertyInfo(String propertyName) {
		for(int i=0; i < m_Request.getPropertyCount(); i++) {
			if(m_Request.getPropertyInfo(i).getName().equals(propertyName)) {
				return (WebServicePropertyInfo)m_Request.getPropertyInfo(i);
			}
		}

		return null;
	}

	/**
	 * Synchronously invoke the configured method with the set of arguments added by one/more <code>AddPropertyInfo</code> 
	 * calls
	 * @return String containing the response received back from the server
	 * @throws Exception as they arise
	 */
	public String Call() throws Exception {
		// envelope supporting implicit types
		if (m_Envelope == null) {
			// The envelope is created once and reused; dotNet and the output request are refreshed
			// on every call so later setter changes apply.
			m_Envelope = new SoapSerializationEnvelope(m_Service.m_EnvelopeType);
		}
		m_Envelope.dotNet = m_Service.getEnvelopeDotNet();
		m_Envelope.setOutputSoapObject(m_Request);
		m_Envelope.implicitTypes = true;

		// The transport is built once with the service URL current at that time; later URL changes
		// do not reach it.
		if(m_Transport == null) {						
			m_Transport = new HttpTransportSE(m_Service.getUrl()) {
				// in order to change the timeouts/redirect policy, we must take access to the underlying HttpURLConnection objects
				public ServiceConnection getServiceConnection() throws IOException {
					// wrap the connection so that the underlying HttpURLConnection can be reached
					ServiceConnectionSEwrapper connWrapper = new ServiceConnectionSEwrapper(url);
					// Timeout and redirect settings are read each time a connection is opened, so
					// changes made between calls take effect.
					try {
						HttpURLConnection connObj = connWrapper.getConnectionObject();
						// from this point onwards we can setup specific connection settings through unwrapped HttpURLConnection object
						if (connect_timeout_msec != null) {
							connObj.setConnectTimeout(connect_timeout_msec);
						}
						if (read_timeout_msec != null) {
							connObj.setReadTimeout(read_timeout_msec);
						}
						if (allow_redirect != null) {
							connObj.setInstanceFollowRedirects(allow_redirect);
						}
						
					} catch (Exception accessException) {
						// Any failure to reach the underlying connection is rethrown as
						// IllegalArgumentException, dropping the original cause.
						throw new IllegalArgumentException("WebServiceMethod.HttpTransportSE.getServiceConnection(): cannot access underlying connection object via reflection");
					}
					
					return connWrapper;
				}
				
				
				protected void sendData(final byte[] requestData,
						final ServiceConnection connection,
						final SoapEnvelope envelope) throws IOException {
					super.sendData(requestData, connection, envelope);
					// Set only after super.sendData returns, so POST means the bytes were written
					// without error.
					status = STATUS_POST; // status has been sent to server: it's time to enter POST-mode
				}
			};
		}

		// Reset before the call so a failure leaves IDLE or POST, telling whether the request
		// reached the server.
		status = STATUS_IDLE; // reset status

		m_Transport.call(m_SoapAction, m_Envelope);
		status = STATUS_READ; // upon return, method has successfully read back response from server
		// getResponse may throw a SoapFault, which QualifyException classifies as a server fault.
		return m_Envelope.getResponse().toString();

	}

}
