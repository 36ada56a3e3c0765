/*
 * Combines the bidirectional and queuable object contracts for a DAO, and adds a check for an
 * error status.
 */
package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.sync.IBidirectionalObject;
import com.renvalor.commoninterfaces.sync.IQueuableObject;

public interface IHRBidirectionalQueuableDao extends IBidirectionalObject, IQueuableObject {

    boolean hasErrorStatus();
}
