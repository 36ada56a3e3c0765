/*
 * Holds one lazily created AbsImgLoader, so every get() caller shares one queue of in-flight ids.
 */
package com.renvalor.hruilib.images;

public class HRLogoImgLoader extends AbsImgLoader {

	private HRLogoImgLoader() {
		super();
	}
	
	private static HRLogoImgLoader instance;
		
	public static HRLogoImgLoader get(){
		if( instance == null )
			instance = new HRLogoImgLoader();
		
		return instance;
	}
}
