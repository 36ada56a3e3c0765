/*
 * Mutable holder of filter criteria for production quantities of a TMW request: the request given
 * at construction plus an optional employee, quantity identity and entity tuple. invalidate clears
 * those three optional criteria but keeps the request, so the same filter can be reused for
 * another lookup on that request.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.hrinterfaces.GTL.IHRQuantityIdentGTL;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHREmpIdent;

public class HRProductionQuantityFilterTMW {

	private IHRRequestTMW req;
	private IHREmpIdent empIdent;
	private IHRQuantityIdentGTL quantity;
	private HREntitiesTupleTMW tuple;
	
	public HRProductionQuantityFilterTMW(IHRRequestTMW req) {
		this.req = req;
	}
	
	public void invalidate() {
		tuple = null;
		empIdent = null;
		quantity = null;
	}

	public IHRRequestTMW getReq() {
		return req;
	}

	public void setReq(IHRRequestTMW req) {
		this.req = req;
	}

	public HREntitiesTupleTMW getTuple() {
		return tuple;
	}

	public void setTuple(HREntitiesTupleTMW tuple) {
		this.tuple = tuple;
	}

	public IHREmpIdent getEmpIdent() {
		return empIdent;
	}

	public void setEmpIdent(IHREmpIdent empIdent) {
		this.empIdent = empIdent;
	}

	public IHRQuantityIdentGTL getQuantity() {
		return quantity;
	}

	public void setQuantity(IHRQuantityIdentGTL quantity) {
		this.quantity = quantity;
	}
	
}
