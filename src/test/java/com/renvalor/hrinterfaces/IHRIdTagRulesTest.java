package com.renvalor.hrinterfaces;

import org.junit.Test;

import static org.junit.Assert.*;

/** Badge token types: app and ERM codes round-trip, only NFC has a GTL code, unknown is Unspecified. */
public class IHRIdTagRulesTest {

    @Test
    public void tokenTypeCodes() {
        // GTL is left out of the round trip because only NFC has a GTL code.
        for (IHRIdTag.TokenType type : IHRIdTag.TokenType.values()) {
            assertEquals(type, IHRIdTag.TokenType.fromAppCode(type.getAppCode()));
            assertEquals(type, IHRIdTag.TokenType.fromHRcodeERM(type.getHRcodeERM()));
        }
        assertEquals(IHRIdTag.TokenType.NFC, IHRIdTag.TokenType.fromHRcodeGTL("1"));
        // An empty GTL code is unknown and gives Unspecified. Unknown app and ERM codes give
        // Unspecified too.
        assertEquals(IHRIdTag.TokenType.Unspecified, IHRIdTag.TokenType.fromHRcodeGTL(""));
        assertEquals(IHRIdTag.TokenType.Unspecified, IHRIdTag.TokenType.fromAppCode(6));
        assertEquals(IHRIdTag.TokenType.Unspecified, IHRIdTag.TokenType.fromHRcodeERM("7"));
    }
}
