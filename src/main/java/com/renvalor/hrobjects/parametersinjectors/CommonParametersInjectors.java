/*
 * Provides a ready injector that sends a CRC under the pCHECKCODE tag.
 */
package com.renvalor.hrobjects.parametersinjectors;

import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class CommonParametersInjectors {

    /**
     * The CRC is written as unsigned lowercase hex: 255 gives "ff" and -1 gives sixteen "f"
     * digits.
     */
    public static StringParameterInjector getCrcParameterInjector(long aCRC) {
        StringParameterInjector result = new StringParameterInjector();
        result.setParamTag("pCHECKCODE")
              .setParam(Long.toHexString(aCRC));
        return result;
    }
}
