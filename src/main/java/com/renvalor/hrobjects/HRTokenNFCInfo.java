/*
 * Derives a token id and a type from an NFC UID string. fromNfcUid is the only way to create an
 * instance: it normalizes the UID, keeps its leading characters and classifies them as numeric or
 * alphanumeric. A null or empty UID yields type unknow with a null token id.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.string.StringUtilities;

import java.math.BigInteger;

public class HRTokenNFCInfo
{
    private final static int QTCB_NUMERIC_NFC_UID_LENGTH = 15;
    private final static int QTCB_FIRFT_NFC_UID_CHARS = 10;

    private TokenTypes tokenType = TokenTypes.unknow;
    private String nfcUid = null;
    private String tokenId = null;
    
    public enum TokenTypes
    {
        unknow,
        numeric,
        alfanumeric
    }

    public TokenTypes getTokenType()
    {
        return tokenType;
    }

    public String getNfcUid()
    {
        return nfcUid;
    }

    public String getTokenId()
    {
        return tokenId;
    }

    private HRTokenNFCInfo()
    {
        // evito la creazione senza fromNfc
    }


    public static HRTokenNFCInfo fromNfcUid(String nfcUid)
    {
        HRTokenNFCInfo result = new HRTokenNFCInfo();

        result.nfcUid = StringUtilities.nullOrTrim(nfcUid);

        if (result.nfcUid != null && !result.nfcUid.isEmpty())
        {
            // Only the first QTCB_FIRFT_NFC_UID_CHARS characters form the token id, while the full
            // value stays in nfcUid.
            String tokenId = StringUtilities.left(result.nfcUid, QTCB_FIRFT_NFC_UID_CHARS);

            if (StringUtilities.containsOnlyDigits(tokenId))
            {
                // A digits-only prefix is parsed as a BigInteger and zero-padded to
                // QTCB_NUMERIC_NFC_UID_LENGTH digits, so 0012345678 becomes 000000012345678.
                // Parsing drops the original leading zeros before the padding is added.
                result.tokenId = String.format("%0" + QTCB_NUMERIC_NFC_UID_LENGTH + "d", new BigInteger(tokenId) );
                result.tokenType = TokenTypes.numeric;
            }
            else
            {
                // Any other prefix is kept exactly as taken, without padding.
                result.tokenId = tokenId;
                result.tokenType = TokenTypes.alfanumeric;
            }
        }

        return result;
    }


}
