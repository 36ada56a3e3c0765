package com.renvalor.platformapis;

import com.renvalor.platformapis.factory.AbsPlatformApisInterfaceFactory;
import com.renvalor.platformapis.interfaces.ITextRecognitionApisInterface;

/**
 * Gives the app one shared object that loads, through the base factory, the text recognition
 * implementation whose class name is read from a string resource, and caches it.
 */
public class TextRecognitionApis extends AbsPlatformApisInterfaceFactory<ITextRecognitionApisInterface>
{
    private static TextRecognitionApis instance = new TextRecognitionApis();

    public static TextRecognitionApis get()
    {
        return instance;
    }

    @Override
    protected int getInterfaceClassNameResourceId()
    {
        return R.string.text_recognition_utils_class_name;
    }
}
