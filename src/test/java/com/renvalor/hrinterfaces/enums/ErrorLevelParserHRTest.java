/*
 * Each parse method reads one HR source. parse still gives ERROR for " b " with its spaces, and
 * NONE for "X". The timesheet, user communication and GTL config variants each read their own
 * words or letters, and the GTL one also takes a boolean, where true means ERROR.
 */
package com.renvalor.hrinterfaces.enums;

import com.renvalor.commoninterfaces.enums.ErrorLevel;

import org.junit.Test;

import static org.junit.Assert.*;

/** Each HR source writes error levels with its own letters or words; anything else means none. */
public class ErrorLevelParserHRTest {

    @Test
    public void lettersAndWordsOfEachSource() {
        assertEquals(ErrorLevel.ERROR, ErrorLevelParserHR.parse(" b "));
        assertEquals(ErrorLevel.WARNING, ErrorLevelParserHR.parseHRTimesheet("W"));
        assertEquals(ErrorLevel.NONE, ErrorLevelParserHR.parse("X"));
        assertEquals(ErrorLevel.INFORMATIONAL, ErrorLevelParserHR.parseHRUserCompanyCommunication("Empty"));
        assertEquals(ErrorLevel.NONE, ErrorLevelParserHR.parseHRUserCompanyCommunication("error"));
        assertEquals(ErrorLevel.WARNING, ErrorLevelParserHR.parseHREmployeeConfigGTL("n"));
        assertEquals(ErrorLevel.ERROR, ErrorLevelParserHR.parseHREmployeeConfigGTL(true));
    }
}
