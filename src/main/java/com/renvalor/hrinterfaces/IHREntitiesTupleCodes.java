/*
 * Supplies the string codes of an entities tuple as a list.
 */
package com.renvalor.hrinterfaces;

import java.util.List;

public interface IHREntitiesTupleCodes {

    List<String> getCodes();

}
