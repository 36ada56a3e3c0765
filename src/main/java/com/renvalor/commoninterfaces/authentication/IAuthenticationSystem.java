/*
 * Exposes an authentication system's settings as a map of string keys to string values.
 */
package com.renvalor.commoninterfaces.authentication;

import java.util.Map;

public interface IAuthenticationSystem {

    Map<String, String> getKeyValues();

}
