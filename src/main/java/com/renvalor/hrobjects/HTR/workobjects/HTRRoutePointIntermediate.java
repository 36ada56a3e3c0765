/*
 * Route point between departure and arrival. It always has a mandatory reason and may have notes.
 * The reason is held as an ident, copied from an HTRRoutePointDaoContainer row, and doLoadData
 * resolves it into an HRReasonHTR record. Setting a reason object updates the record and the ident
 * together. Allowed dates, deletion, notes visibility and the reason list all come from the owning
 * HTRRoutePointMgr.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrobjects.HTR.HRReasonHTR;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.ArrayList;
import java.util.List;

class HTRRoutePointIntermediate extends HTRRoutePoint
{

	/**
	 * A null ident means no reason is set. The reason field stays null until doLoadData resolves
	 * the ident successfully or setReason assigns a record.
	 */
	HrHtrData.HTRReasonIdent reason_id = null;
	HRReasonHTR reason;
	String notes = "";

	HTRRoutePointIntermediate( HTRRoutePointMgr par_owner )
	{
		super( par_owner );
	}

	@Override
	protected void doLoadData( errorInfo par_err )
	{
		super.doLoadData( par_err );
		HRReasonHTR temp_reason;
		if( par_err.isAllOk() )
		{
			// The lookup runs only when an ident exists. On failure, reason keeps its previous
			// value and par_err carries the error.
			if( reason_id != null )
			{
				temp_reason = new HRReasonHTR();
				temp_reason.emptyValues();
				temp_reason.setIdent( reason_id );
				temp_reason.getByPrimaryKey( par_err );
				if( par_err.isAllOk() )
					reason = temp_reason;
			}
		}
	}

	/**
	 * Mirrors HTRRoutePointDaoContainer.setOtherData: with header notes, the point takes the
	 * owner's header notes; otherwise it takes the row's notes. Only the reason ident is copied
	 * here; the record itself is loaded later by doLoadData.
	 */
	void setOtherData( HTRRoutePointDaoContainer par_point )
	{
		if ( owner.hasHeaderNotes() )
		{
			setNotes( owner.getHeaderNotes() );
		}
		else
		{
			setNotes( par_point );
		}

		setReason( par_point );
	}

	@Override
	public boolean canDeleteThis()
	{
		return owner.canDeleteIntermediatePoint( this );
	}

	@Override
	public IHRDateRange getAllowedDates()
	{
		// Uses the owner's computed date-time range, cut down to its start and end dates. When the
		// owner returns null, it falls back to the edge-point range.
		IHRDateTimeRange allowed_dates = owner.CalculateRange();
		if( allowed_dates != null )
		{
			return new HRDateRange( allowed_dates.getStartInstant().getDate(), allowed_dates.getEndInstant().getDate() );
		}
		else{
			return owner.getEdgePointsAllowedDates( this );
		}
	}

	@Override
	public List<Integer> getAllowedAddressBehaviours()
	{
		List<Integer> new_list = new ArrayList<>();
		boolean employee_exists = false;

		// Code 3 (customer) is offered only for module TRAVEL or EXPENSE, and only when the
		// matching company flag is set; code 4 is always added. For example, EXPENSE with
		// getHasCustomerExpense true gives [3, 4], while any other module gives [4].
		String module_id = owner.config.getModuleCode();

		switch ( module_id )
		{
			case "TRAVEL":
				if ( owner.company_config != null && owner.company_config.getHasCustomerTravel() )
				{
					employee_exists = true;
				}
				else
				{
					employee_exists = false;
				}
				break;

			case "EXPENSE":
				if ( owner.company_config != null && owner.company_config.getHasCustomerExpense() )
				{
					employee_exists = true;
				}
				else
				{
					employee_exists = false;
				}
				break;
		}

		if ( employee_exists )
		{
			new_list.add( 3 ); // customer
		}
		new_list.add( 4 ); // other
		return new_list;
	}

	@Override
	public boolean isIntermediate()
	{
		return true;
	}

	@Override
	public boolean isDeparture()
	{
		return false;
	}

	@Override
	public boolean isArrival()
	{
		return false;
	}

	@Override
	public boolean hasReason()
	{
		return true;
	}

	@Override
	public boolean hasMandatoryReason()
	{
		return hasReason();// intermediate point always has reason
	}

	@Override
	public boolean hasNotes()
	{
		return owner.hasPointNotes( this );
	}

	@Override
	public boolean hasMandatoryNotes()
	{
		// Notes can be mandatory only when they are shown at all.
		return hasNotes() && owner.hasPointMandatoryNotes( this );
	}

	@Override
	public String getNotes()
	{
		return notes;
	}

	private void setNotes(HTRRoutePointDaoContainer par_notes)
	{
		notes = par_notes.getNotes();
	}

	@Override
	public void setNotes( String par_notes )
	{
		this.notes = par_notes;
	}

	@Override
	public IHRReasonHTR getReason()
	{
		return reason;
	}

	private void setReason( HTRRoutePointDaoContainer par_reason )
	{
		// A row reason counts only when its company id is non-empty; otherwise the ident is
		// cleared to null.
		if ( !par_reason.hasValidReason() )
		{
			reason_id = null;
		}
		else
		{
			reason_id = par_reason.getHTRReasonIdent();
		}
	}

	@Override
	public void setReason( IHRReasonHTR par_reason )
	{
		// Keeps the record and the ident in step, then passes this point to
		// owner.owner.updateRoutePointContainerProvider.
		reason = (HRReasonHTR)par_reason;
		reason_id = par_reason.getIdent();
		owner.owner.updateRoutePointContainerProvider( this );
	}

	@Override
	public List<IHRReasonHTR> doListAllowedReasons( errorInfo par_err )
	{
		// The allowed reasons depend on this point's date.
		return owner.doListAllowedReasons( getDate(), par_err );
	}

	@Override
	protected String getOtherLocationAddressBehaviourCaption( Context context )
	{
		return context.getString( R.string.htr_route_point_address_behaviour_other_location_city );
	}
}
