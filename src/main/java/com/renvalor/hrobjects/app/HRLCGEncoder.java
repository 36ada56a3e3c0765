/*
 * Turns a string into a digit string and back. Each character becomes its code plus 100 in three
 * decimal digits, and the digits are scrambled with a random five-digit seed. The seed is then
 * prefixed and the whole string is scrambled again with a fixed seed. decode runs the same steps
 * in reverse order.
 */
package com.renvalor.hrobjects.app;

import java.util.Random;

public class HRLCGEncoder {
    private static final int PRIME_NUMBER_SEED = 39551;
    public static String encode(String inputStr){
        StringBuilder sTemp = new StringBuilder();


        for(int i=0;i<inputStr.length();i++){
            // Three digits per character hold only for codes 0 to 899; e.g. 'A' (65) becomes 165.
            sTemp.append(String.valueOf(inputStr.charAt(i)+100));
        }


        //Random numbers between 10000, 99999.
        Random rand = new Random();
        int iSeed =  (rand.nextInt(90000) + 10000);

        String sLCGGen = LCGGenerator(sTemp.toString(), iSeed);
        String sOutputStr = LCGGenerator( iSeed + sLCGGen, PRIME_NUMBER_SEED);

        return sOutputStr;
    }

    public static String decode(String inputStr){
        StringBuilder sOriginalStr = new StringBuilder();

        String sTempEncruptedStr = LCGGenerator(inputStr, PRIME_NUMBER_SEED);
        // the first 5 digits are the seed, the rest is the encoded payload
        String sTempDecruptedStr = LCGGenerator(sTempEncruptedStr.substring(5), Integer.parseInt(sTempEncruptedStr.substring(0,5)));

        int iEnd;
        for(int i=0;i<sTempDecruptedStr.length();i=iEnd){
            iEnd = i + 3;
            sOriginalStr.append(String.valueOf((char)(Integer.parseInt(sTempDecruptedStr.substring(i,iEnd))-100)));
        }

        return sOriginalStr.toString();
    }

    private static String LCGGenerator(String sSharedKey, int iSeed){
        int iMgrp = 512;
        int m = 281;
        int a = 65;
        int c = 33;
        int xi = iSeed;
        String sLCG = "";

        for(int i=0;i< sSharedKey.length();i++){
            // Running this twice with the same seed returns the input. xi is at least 281, so each
            // output digit is (xi - d) mod 10, and (xi - ((xi - d) mod 10)) mod 10 equals d. Every
            // character of the key must be a digit, or parseInt throws.
            xi = (xi * a + c) % iMgrp + 1;
            xi = xi * m;
            sLCG += String.valueOf((xi - Integer.parseInt(String.valueOf(sSharedKey.charAt(i)))) % 10);
        }

        return sLCG;
    }

}
