package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.ws.HRWebServiceMobileClientCrc;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

/**
 * Mobile WebService that offers CRC support.
 */
@Deprecated
public abstract class HRWebServiceMobileCrc extends HRWebServiceMobileClientCrc {

  /**
   * Initialize a {@link HRWebServiceMobileCrc} that supports CRC.
   *
   * @param application   {@link HRWebApplication} associated with the WebService.
   * @param relativeURL   The relative URL of the WebService.
   */
  public HRWebServiceMobileCrc(HRWebApplication application, String relativeURL) {
    super(application, relativeURL);
  }

  /**
   * @return The {@link JSONObjectExt JSON} response.
   */
  @Deprecated
  public JSONObjectExt getResponse() {
    // The cast assumes the response came from deserialize below, which always builds a
    // ZWebServiceResponseJSON object.
    return ((ZWebServiceResponseJSON) getResponseObject()).getPayload();
  }

  /**
   * Decodes every raw response as JSON, the type getResponse expects.
   */
  @Override
  protected IZWebServiceResponse deserialize(String output) throws Exception {
    return new ZWebServiceResponseJSON().decode(output);
  }
}
