/*
 * Filterable item whose int is tagged as an IHRRequestHRW justification behaviour code.
 */
package com.renvalor.hrinterfaces.HRW;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;

public interface IHRRequestJustificationBehaviourItem extends IFilterableItem
{

	@IHRRequestHRW.JustificationBehaviour
	int getJustificationBehaviour();
}
