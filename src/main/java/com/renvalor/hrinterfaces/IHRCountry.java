package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;

import java.util.List;
import java.util.Locale;

/**
 * Interface to access "generic" countries features
 */
public interface IHRCountry extends IFilterableItem, IIdentitySelectableItem, IDiffUtilsTarget<IHRCountry> {
    
    String getCountryId();
    
    
    /**
     * Two-letter ISO country code, while getIso3 returns the three-letter one.
     */
    String getIso2();
    
    
    String getIso3();
    
    
    String getDescription();
    
    
    /**
     * Language and currency ids link a country to its currency and language records.
     */
    String getLanguageId();
    
    
    String getCurrencyId();
    
    
    /**
     * @return all the locale in which this country is translated
     */
    List<Locale> getLocales();
}
