/*
 * Concrete variant that inherits all HRModuleConfigHAU loading unchanged.
 */
package com.renvalor.hrobjects.HAU;

public class HRModuleConfigHAUAuispe extends HRModuleConfigHAU
{
    
}
