/*
 * Represents a menu area loaded from JSON that groups choices and opens the activity of its
 * default choice. Choices are attached through addChoice together with their relation records. The
 * default choice is the first enabled one after sorting those relations so that flagged defaults
 * come first, then by ascending order; it supplies the activity class and extras for createIntent.
 * Enabled state is cached in status: isEnabled computes it once through the relations map, the
 * full-discover variant always recomputes it, and invalidateStatus clears it and passes the reset
 * on to registered parents. Equality and hashing use the area code only.
 */
package com.renvalor.hrobjects.appmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.appmodel.IApp;
import com.renvalor.hrinterfaces.appmodel.IArea;
import com.renvalor.hrinterfaces.appmodel.IAreaChoice;
import com.renvalor.hrinterfaces.appmodel.IBuildContext;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;
import com.renvalor.hrinterfaces.appmodel.IModelEntity;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.appmodel.relations.ModelRelationsMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Area implements IArea, JSONDeserializable {

	public final static String ENTITY_DESCRIPTION = "Menu area";

	// strings to map JSON fields
	private static final String CHOICE_CODE = "areacode";
	private static final String CHOICE_DESCRIPTION = "areadescription";
	private static final String DEFAULT_ORDER = "defaultorder";
	
	/**
	 * Subtracted from the order of default relations while sorting, so a default with order 5
	 * sorts as 5 - 10000000 = -9999995 and comes ahead of any non-default with a larger value.
	 */
	private static final int DASHBOARD_COMES_FIRST = 10000000;

	private String areaCode;
	private String areaDescription;
	private int defaultOrder;
	
	private ModelRelationsMap<IChoice, IAreaChoice> choices;
	/**
	 * Entities whose cached status is cleared together with this area's in invalidateStatus.
	 */
	private List<IModelEntity> parents;
	
	// 0 = not validated, 1 = enabled, -1 = disabled
	private int status;
	/**
	 * Base extras set from outside; getIntentExtras copies them into a new Bundle on every call.
	 */
	private Bundle intentExtras;

	/**
	 * Constructor
	 */
	public Area() {
		super();
		this.status = 0;
		this.choices = new ModelRelationsMap<IChoice, IAreaChoice>();
		this.parents = new ArrayList<IModelEntity>();
		
	}
	
	@Override
	public boolean fromJSON(JSONObject jsonObject) throws JSONException {
		
		boolean result = true;
		if (jsonObject.has(CHOICE_CODE)) {
			areaCode = jsonObject.getString(CHOICE_CODE);
		}
		else{
			result = false;
		}
		if (jsonObject.has(CHOICE_DESCRIPTION)) {
			areaDescription = jsonObject.getString(CHOICE_DESCRIPTION);
		}
		else{
			result = false;
		}
		// A missing or non-numeric order becomes 0, and it never makes fromJSON return false.
		defaultOrder = jsonObject.optInt(DEFAULT_ORDER,0);
		
		return result;
		
	}
	
	@Override
	public String getAreaCode() {
		return areaCode;
	}

	@Override
	public String getAreaDescription() {
		return areaDescription;
	}

	@Override
	public int getDefaultOrder() {
		return defaultOrder;
	}
	
	@Override
	public int getOrderForApp(IApp app) {
		// The app computes the order, given this area and its own defaultOrder.
		return app.getOrderForArea(this, defaultOrder);
	}

	@Override
	public void addChoice(IChoice choice, IAreaChoice relation) {
		//the default flag of the choice is taken from the area relation
		choice.setIsDefaultChoice(relation.isDefaultAreaChoice());		
		this.choices.put(choice, relation);
	}
	@Override
	public boolean hasChoice(IChoice choice) {
		return this.choices.containsKey(choice);
	}
	@Override
	public Map<IChoice, IAreaChoice> getChoices() {
		return choices;
	}

	@Override
	public List<IAreaChoice> getEnabledAreaChoices() {
		List<IAreaChoice> areaList = new ArrayList<IAreaChoice>();
		for(Map.Entry<IChoice, IAreaChoice> items : choices.entrySet()){
			if(items.getKey().isEnabled())
				areaList.add(items.getValue());
		}
		return areaList;
	}
	
	@Override
	public Intent createIntent(Context context) {
		// getActivityClass and getIntentExtras each call getDefaultChoice, so the sort and the
		// lookup run twice for each intent.
		Intent returnedIntent = new Intent (context, getActivityClass());
		returnedIntent.putExtras(getIntentExtras());
		return returnedIntent;

	}
	
	
	@Override
	public Class<?> getActivityClass() {
		IChoice defaultChoice = getDefaultChoice();
		if ( defaultChoice != null){
			return defaultChoice.getActivityClass();
		}
		return null;
	}

	@Override
	public Bundle getIntentExtras() {
		Bundle bundle = new Bundle();
		if (this.intentExtras != null){
			// The area's extras go in first and the default choice's extras second, so on a shared
			// key the choice's value wins.
			bundle.putAll(intentExtras);
		}
		IChoice defaultChoice = getDefaultChoice();
		if ( defaultChoice != null){
			if (defaultChoice.getIntentExtras() != null)
				bundle.putAll(defaultChoice.getIntentExtras());
		}
		return bundle;
	}

	@Override
	public void setIntentExtras(Bundle intentExtras) {
		this.intentExtras = intentExtras;
	}
	
	@Override
	public void setActivityClass(Class<?> activityClass) {
		//Do nothing!!!		
	}
	
	@Override
	public boolean isEnabled() {
		boolean isEnabled = false;
		
		//check this only if it has not been already discovered
		if ( this.status == 0 ){

			// The relation check runs only while status is 0; after that the cached result is
			// returned until invalidateStatus or restoreStatus changes it.
			if ( choices.checkRelationsAgainstParent(this) == false ){
				this.status = -1;
			}
			else
				this.status = 1;
			
		}
		
		if ( this.status == 1 )
			isEnabled = true;

		return isEnabled;
		
	}
	
	@Override
	public boolean isEnabledFullDiscover(errorInfo error) {
		return isEnabledFullDiscover(CurrentDeviceContext.get(), CurrentBuildContext.get(), error);
	
	}
	
	@Override
	public boolean isEnabledFullDiscover(IDeviceContext deviceContext, IBuildContext buildContext, errorInfo error) {
		// Unlike isEnabled, this always recomputes and overwrites the cached status, passing error
		// on to the relations check.
		boolean enabledChoices = checkChoices(deviceContext, buildContext, error);
		
		if(enabledChoices)
			status = 1;
		else
			status = -1;

		
		return status == 1;
	}
	

	@Override
	public String getCode() {
		return getAreaCode();
	}
	
	private boolean checkChoices(IDeviceContext deviceContext, IBuildContext buildContext, errorInfo error){
		return choices.checkRelationsAgainstParentFullDiscover(this, "Menu choice", deviceContext, buildContext, error);
	}

	@Override
	public void invalidateStatus() {
		// The reset also propagates to each parent, so containers of this area re-evaluate on
		// their next check.
		this.status = 0;
		
		for ( IModelEntity entity: parents){
			entity.invalidateStatus();
		}
		
	}
	
	@Override
	public void addParent(IModelEntity parent) {
		//parents are invalidated together with this area
		parents.add(parent);
		
	}
	
	
	@Override
	public int getStatus() { return status; }
	
	@Override
	public void restoreStatus(int status) {
		this.status = status;
	}
	
	@Override
	public boolean equals(Object object) {
		return object instanceof Area && this.areaCode.equals(((Area)object).areaCode);
	}
	
	@Override
	public int hashCode() {
		return this.areaCode.hashCode();
	}
	
	
	private IChoice getDefaultChoice(){
		List<IAreaChoice> choiceList = new ArrayList<IAreaChoice>(choices.values());
		//sort the list so that the default choices come first then the rest ordered by ascending value 
		
		Collections.sort(choiceList, new Comparator<IAreaChoice>(){
			
			@Override
			public int compare(IAreaChoice choice1, IAreaChoice choice2) {
				
				int choice1Value = choice1.getDefaultOrder();
				int choice2Value = choice2.getDefaultOrder();
				
				if ( choice1.isDefaultAreaChoice() ){
					choice1Value -= DASHBOARD_COMES_FIRST;
				}
				
				if ( choice2.isDefaultAreaChoice() ){
					choice2Value -= DASHBOARD_COMES_FIRST;
				}
				
				// Example: a default with order 3 sorts as -9999997 and a non-default with order 2
				// stays 2, giving -9999999, so the default sorts first.
				return choice1Value - choice2Value;
				
			}
			
		});
		
		for (IAreaChoice curr:choiceList){
			
			// Each relation is resolved to its choice through the global model by choice code, not
			// through the map keys; the method returns null when no relation leads to an enabled
			// choice.
			IChoice choice = AppConfiguration.getModel().getChoice(curr.getChoiceCode());
			if ( choice.isEnabled() )
				return choice;
				
		}
		
		return null;
	}
	
	
	@Override
	public String getEntityDescription() {
		return ENTITY_DESCRIPTION;
	}
}
