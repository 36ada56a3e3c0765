/*
 * Holds the user credentials given at construction, on top of a JSON web service response rather
 * than the protobuf bases its sibling classes use.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class HRwsERMGetUserInfoResponse extends ZWebServiceResponseJSON
{
   /**
    * This is final and set only in the constructor, so getCredentials always returns that same
    * object.
    */
   private final IUserCredentials credentials;

   public HRwsERMGetUserInfoResponse(IUserCredentials p_user_credentials)
   {
      credentials = p_user_credentials;
   }

   public IUserCredentials getCredentials()
   {
      return credentials;
   }
}
