/*
 * Route point at either end of a trip; a flag fixed at construction decides whether it answers as
 * the departure or the arrival. When city and country are loaded, it also looks up the city and
 * country of the employee's home address and branch office from employee_history and caches each
 * record once. Choosing address behaviour 1 (home) or 2 (branch office) then fills the point's
 * location from those cached records. Edge points carry no reason or notes and cannot be deleted.
 * Their allowed dates, and whether the location may change, are decided by the owning
 * HTRRoutePointMgr.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

class HTRRoutePointEdge extends HTRRoutePoint
{
	private boolean isDeparturePoint;

	/**
	 * Cached lookups. Each stays null while its ids are empty, before loading, or after a failed
	 * lookup.
	 */
	private HRCity default_city_home;
	private HRCity default_city_branch_office;
	private HRCountry default_country_home;
	private HRCountry default_country_branch_office;

	HTRRoutePointEdge( HTRRoutePointMgr par_owner, boolean par_is_departure  )
	{
		super(par_owner);
		isDeparturePoint = par_is_departure;
	}

	@Override
	void loadCity( errorInfo par_err )
	{
		super.loadCity( par_err );

		// Runs only when the base load succeeded and employee history exists. The null checks
		// below keep each default from being fetched twice.
		if( par_err.isAllOk() && employee_history != null )
		{
			HRCity city;

			if( default_city_home == null &&
					!StringUtilities.isEmpty( employee_history.getHomeAddressCityId() ) && !StringUtilities.isEmpty( employee_history.getHomeAddressCountryId() ) )
			{
				city = new HRCity();
				city.emptyValues();
				city.setCityId( employee_history.getHomeAddressCityId() );
				city.setCountryId(employee_history.getHomeAddressCountryId());
				city.getByPrimaryKey( par_err );
				// A failed home lookup returns early, so the branch-office city is not tried and
				// par_err keeps the error. A failed branch lookup leaves its field null, with the
				// error still in par_err.
				if( !par_err.isAllOk() )
				{
					return;
				}
				default_city_home = city;
			}
			if( default_city_branch_office == null &&
					!StringUtilities.isEmpty( employee_history.getBranchOfficeCityId() ) && !StringUtilities.isEmpty( employee_history.getBranchOfficeCountryId() ) )
			{
				city = new HRCity();
				city.emptyValues();
				city.setCityId(employee_history.getBranchOfficeCityId());
				city.setCountryId(employee_history.getBranchOfficeCountryId());
				city.getByPrimaryKey( par_err );
				if( par_err.isAllOk() )
					default_city_branch_office = city;
			}
		}
	}

	@Override
	void loadCountry( errorInfo par_err )
	{
		super.loadCountry( par_err );
		
		if( par_err.isAllOk() && employee_history != null )
		{
			HRCountry country;

			// The country lookup needs only the country id, while the city lookup above needs both
			// city and country ids.
			if( default_country_home == null &&
					!StringUtilities.isEmpty( employee_history.getHomeAddressCountryId() ) )
			{
				country = new HRCountry();
				country.emptyValues();
				country.setCountryId( employee_history.getHomeAddressCountryId() );
				country.getByPrimaryKey( par_err );
				if( !par_err.isAllOk() )
				{
					return;
				}
				default_country_home = country;
			}
			if( default_country_branch_office == null &&
					!StringUtilities.isEmpty( employee_history.getBranchOfficeCountryId() ) )
			{
				country = new HRCountry();
				country.emptyValues();
				country.setCountryId(employee_history.getBranchOfficeCountryId());
				country.getByPrimaryKey( par_err );
				if( par_err.isAllOk() )
					default_country_branch_office = country;
			}
		}
	}

	@Override
	public IHRDateRange getAllowedDates()
	{
		return owner.getEdgePointsAllowedDates( this );
	}

	@Override
	public boolean hasAddressBehaviourSelection()
	{
		// Both conditions must hold: the base class must allow a selection, and the owner must
		// allow the departure or arrival location to change.
		return super.hasAddressBehaviourSelection() && owner.canChangeDepartureArrivalLocation();
	}

	@Override
	public List<Integer> getAllowedAddressBehaviours()
	{
		// The codes are 1 home, 2 branch office and 4 other, the same numbers setAddressBehaviour
		// switches on. Home and branch office also require employee history, which supplies their
		// location. If company_config is null, the list is empty.
		List<Integer> new_list = new ArrayList<>();

		if ( owner.company_config != null && owner.company_config.getCanChooseHomeAddress() && employee_history != null ) // home
		{
			new_list.add( 1 );
		}
		if ( owner.company_config != null && owner.company_config.getCanChooseBranchOffice() && employee_history != null ) // branch_office
		{
			new_list.add( 2 );
		}
		if ( owner.company_config != null && owner.company_config.getCanChooseOtherLocation() ) // other
		{
			new_list.add( 4 );
		}

		return new_list;
	}

	@Override
	public void setAddressBehaviour( int par_address_behaviour )
	{
		// The base setter runs first and the location is overwritten afterwards. When the matching
		// cached city is missing, the location is cleared to empty ids and null objects instead of
		// keeping the old one. City and country objects come from separate caches filled by
		// loadCity and loadCountry.
		super.setAddressBehaviour( par_address_behaviour );
		switch( par_address_behaviour )
		{
			case 1: // home
				if( default_city_home != null)
				{
					setCityId( default_city_home.getCityId() );
					setCountryId( default_city_home.getCountryId() );
					city = default_city_home;
					country = default_country_home;		
				}
				else
				{
					setCityId("");
					setCountryId("");
					city = null;
					country = null;		
				}

				break;
				
			case 2: // branch_office
				if( default_city_branch_office != null)
				{
					setCityId( default_city_branch_office.getCityId() );
					setCountryId( default_city_branch_office.getCountryId() );
					city = default_city_branch_office;
					country = default_country_branch_office;	
				}
				else
				{
					setCityId("");
					setCountryId("");
					city = null;
					country = null;		
				}
				break;
				
			// Behaviour 4, and any code not listed, leaves the current location unchanged.
			case 4: // other
				break;
		}
	}

	@Override
	public boolean isIntermediate()
	{
		return false;
	}

	@Override
	public boolean isDeparture()
	{
		return isDeparturePoint;
	}

	@Override
	public boolean isArrival()
	{
		return !isDeparturePoint;
	}

	@Override
	protected String getOtherLocationAddressBehaviourCaption( Context context )
	{
		return context.getString( R.string.htr_route_point_address_behaviour_other_location );
	}

	/**
	 * Edge points offer neither reason nor notes. The related getters return empty values and the
	 * setters ignore their input.
	 */
	@Override
	public boolean hasReason()
	{
		return false;
	}

	@Override
	public boolean hasMandatoryReason()
	{
		return false;
	}

	@Override
	public boolean hasNotes()
	{
		return false;
	}

	@Override
	public boolean hasMandatoryNotes()
	{
		return false;
	}

	@Override
	public boolean canDeleteThis()
	{
		return false;
	}

	@Override
	public String getNotes()
	{
		return "";
	}

	@Override
	public void setNotes( String par_notes )
	{

	}

	@Override
	public IHRReasonHTR getReason()
	{
		return null;
	}

	@Override
	public void setReason( IHRReasonHTR par_reason )
	{

	}

	@Override
	public List<IHRReasonHTR> doListAllowedReasons( errorInfo par_error )
	{
		return new ArrayList<>();
	}
}
