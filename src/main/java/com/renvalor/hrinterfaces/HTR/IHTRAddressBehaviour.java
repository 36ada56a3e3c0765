/*
 * Defines int codes 1 to 4 for an address's kind: home, branch office, customer office or other
 * location; the SOURCE-retained annotation tags such ints.
 */
package com.renvalor.hrinterfaces.HTR;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IHTRAddressBehaviour {
	int HOME_ADDRESS = 1;
	int BRANCH_OFFICE = 2; //ufficio
	int CUSTOMER_OFFICE = 3;
	int OTHER_LOCATION = 4;
	@Retention(RetentionPolicy.SOURCE)
	@interface AddressBehaviour { }
}
