package com.renvalor.dynamicforms.questions.textpadding;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;

import org.json.JSONException;
import org.json.JSONObject;

public class PaddingTextRule implements JSONDeserializable
{
    private final static String jsPaddingType = "paddingType";
    private final static String jsPaddingLength = "paddingLength";
    private final static String jsPaddingChar = "paddingChar";
    private final static String jsNumericOnly = "numericOnly";


    private static final String PADDING_TYPE_NONE = "none";
    private static final String PADDING_TYPE_LEFT = "left";
    private static final String PADDING_TYPE_RIGHT = "right";
    private static final String PADDING_TYPE_DEFAULT = PADDING_TYPE_NONE;

    /**
     * Tipo di riempimento da effettuare.
     */
    private String paddingType;

    /**
     * Numero di caratteri a cui riempire il testo.
     */
    private int paddingLength;

    /**
     * Carattere con cui effettuare il riempimento.
     */
    private char paddingChar;

    /**
     * Booleano che indica se effettuare o meno il riempimento solo per codici numerici.
     */
    private boolean numericOnly;


    @Override
    public boolean fromJSON(JSONObject js) throws JSONException {
        boolean isParsedWell = true;
        try
        {
            paddingType = js.optString(jsPaddingType, PADDING_TYPE_DEFAULT);
            paddingLength = js.optInt(jsPaddingLength, 0);

            // A present but empty paddingChar string throws on charAt(0); the catch turns that
            // into a false return with the fields set so far kept.
            if (js.has(jsPaddingChar))
                paddingChar = js.getString(jsPaddingChar).charAt(0);
            else
                paddingChar = '0';

            // Numeric-only is on unless the JSON says otherwise, so by default text with letters
            // is never padded.
            numericOnly = js.optBoolean(jsNumericOnly, true);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            Logger.Log(ex);
            isParsedWell = false;
        }

        return isParsedWell;
    }

    /**
     * Metodo che consente di riempire il testo recuperato in lettura in base alle regole indicate.
     *
     * @param text Testo da riempire.
     * @return Testo riempito.
     */
    public String padString (String text)
    {
        if(numericOnly)
        {

            //Utilizzo questo metodo perché i metodi standard dichiarano buono un testo del tipo 45FS2
            char[] charList = text.toCharArray();
            boolean isDigit = false;
            boolean isChar  = false;

            // A digit after a letter, or a letter after a digit, returns the text unchanged at
            // once.
            for(char c : charList)
            {
                if (Character.isDigit(c))
                {
                    if(isChar)
                        //Il testo ha un carattere numerico ed uno alfabetico
                        return text;

                    isDigit = true;
                }

                if (Character.isAlphabetic(c))
                {
                    if(isDigit)
                        //Il testo ha un carattere numerico ed uno alfabetico
                        return text;

                    isChar = true;
                }

            }

            if(!isDigit)
                //Il testo non ha caratteri numerici
                return text;
        }

        // Matching is case-sensitive: any type other than exactly "left" or "right" leaves the
        // text as it is, like "none".
        switch(paddingType)
        {
            case PADDING_TYPE_LEFT:
                return StringUtilities.leftPad(text,paddingLength,paddingChar);

            case PADDING_TYPE_RIGHT:
                return StringUtilities.rightPad(text,paddingLength,paddingChar);

            case PADDING_TYPE_NONE:
            default:
                break;
        }

        return text;
    }
}
