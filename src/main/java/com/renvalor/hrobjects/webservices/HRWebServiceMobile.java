package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.ws.HRWebServiceMobileClient;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

/**
 * Mobile WebService with a JSON response.
 */
@Deprecated
public abstract class HRWebServiceMobile extends HRWebServiceMobileClient {

  /**
   * Initialize the {@link HRWebServiceMobile}.
   *
   * @param application   {@link HRWebApplication} associated with the WebService.
   * @param relativeURL   The relative URL of the WebService.
   */
  public HRWebServiceMobile(HRWebApplication application, String relativeURL) {
    super(application, relativeURL);
  }

  /**
   * @return The {@link JSONObjectExt JSON} response.
   */
  @Deprecated
  public JSONObjectExt getResponse() {
    // The cast assumes the response object came from deserialize below, which always builds a
    // ZWebServiceResponseJSON.
    return ((ZWebServiceResponseJSON) getResponseObject()).getPayload();
  }

  /**
   * Decodes every raw response as JSON, so getResponse can read its payload.
   */
  @Override
  protected IZWebServiceResponse deserialize(String output) throws Exception {
    return new ZWebServiceResponseJSON().decode(output);
  }
}
