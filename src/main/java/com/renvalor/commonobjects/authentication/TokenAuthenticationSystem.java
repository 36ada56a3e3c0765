/*
 * Supplies request key-value pairs for bearer-token authentication; subclasses pass in or later
 * replace the protected token, and each getKeyValues call builds a fresh one-entry map from its
 * current value.
 */
package com.renvalor.commonobjects.authentication;

import com.renvalor.commoninterfaces.authentication.IAuthenticationSystem;

import java.util.HashMap;
import java.util.Map;

public abstract class TokenAuthenticationSystem implements IAuthenticationSystem {

    private final static String AUTHORIZATION_TOKEN_HEADER_KEY_TAG = "Authorization";
    private final static String AUTHORIZATION_TOKEN_HEADER_VALUE_TAG = "Bearer";

    protected String token;

    protected TokenAuthenticationSystem(String token) {
        this.token = token;
    }

    @Override
    public Map<String, String> getKeyValues() {
        Map<String, String> result = new HashMap<>();
        // A token "abc" yields Authorization mapped to "Bearer abc".
        result.put(AUTHORIZATION_TOKEN_HEADER_KEY_TAG,
                AUTHORIZATION_TOKEN_HEADER_VALUE_TAG + " " + token);
        return result;
    }

}
