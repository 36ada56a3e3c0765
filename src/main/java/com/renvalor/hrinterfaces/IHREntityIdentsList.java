/*
 * Wraps a list of entity idents, returned through getIdentsList.
 */
package com.renvalor.hrinterfaces;

import java.util.List;

public interface IHREntityIdentsList {

    List<IHREntityIdent> getIdentsList();
}
