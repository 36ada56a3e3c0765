package com.renvalor.commoninterfaces.enums;

import org.junit.Test;

import static org.junit.Assert.*;

/** Error levels are stored by code: the codes round-trip and unknown codes mean no error. */
public class ErrorLevelRulesTest {

    @Test
    public void codesRoundTripAndUnknownMeansNone() {
        for (ErrorLevel level : ErrorLevel.values())
            assertEquals(level, ErrorLevel.fromCode(level.getCode()));
        assertEquals(0, ErrorLevel.NONE.getCode());
        // Codes grow with severity.
        assertTrue(ErrorLevel.ERROR.getCode() > ErrorLevel.WARNING.getCode());
        assertTrue(ErrorLevel.WARNING.getCode() > ErrorLevel.INFORMATIONAL.getCode());
        // Codes that match no level read as NONE instead of failing.
        assertEquals(ErrorLevel.NONE, ErrorLevel.fromCode(99));
        // The value of getCodeTYPE() is not a level code either.
        assertEquals(ErrorLevel.NONE, ErrorLevel.fromCode(ErrorLevel.getCodeTYPE()));
    }
}
