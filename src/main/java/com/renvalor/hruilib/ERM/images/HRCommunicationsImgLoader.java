/*
 * Lazily creates one shared loader on the first get() call and returns that same instance
 * afterwards; the private constructor leaves get() as the only way to obtain it.
 */
package com.renvalor.hruilib.ERM.images;

import com.renvalor.hruilib.images.AbsImgLoader;

public class HRCommunicationsImgLoader extends AbsImgLoader {


    private static HRCommunicationsImgLoader instance;


    private HRCommunicationsImgLoader() {
    }


    public static HRCommunicationsImgLoader get() {
        if (instance == null) {
            instance = new HRCommunicationsImgLoader();
        }
        return instance;
    }


}
