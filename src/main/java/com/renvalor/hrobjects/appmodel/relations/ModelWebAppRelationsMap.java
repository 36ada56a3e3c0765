package com.renvalor.hrobjects.appmodel.relations;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.appmodel.IBuildContext;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;
import com.renvalor.hrinterfaces.appmodel.IModelEntity;
import com.renvalor.hrinterfaces.appmodel.IModelWebAppRelation;
import com.renvalor.hrinterfaces.appmodel.IWebApp;
import com.renvalor.hrobjects.R;

import java.util.Map;

/**
 * Checks the web apps a parent entity depends on, keyed by web app, with one relation per web app
 * that gives its dependency type and optional version bounds.
 */
public class ModelWebAppRelationsMap<Relation extends IModelWebAppRelation> extends ModelRelationsMap<IWebApp,Relation>
{

	public ModelWebAppRelationsMap()
	{
		super();
	}

	@Override
	public boolean checkRelationsAgainstParent(IModelEntity parentItem)
	{
		boolean thereIsAtLeastOneEnabledRequired = false;
		boolean thereIsAtLeastOneRequired = false;
		for (Map.Entry<IWebApp,Relation> curRelationEntry : this.entrySet())
		{
			// "RequiredWebapp", "OptionalWebapp", "RequiredVersionWebapp"
			IWebApp relatedWebApp = curRelationEntry.getKey();	
			IModelWebAppRelation curWebAppRelationInfo = curRelationEntry.getValue();

			switch(curWebAppRelationInfo.getDependencyType())
			{
			// Required relation: the web app must be enabled, and its version must not be below
			// the min or above the max, where those are set. Both bounds are inclusive.
			case 0:
				// required: the WebApp must be enabled
				// the version of the web app must be in min..max interval, if defined. 

				if (!relatedWebApp.isEnabled())
				{
					return false;
				}
				if (curWebAppRelationInfo.hasMinWebAppVersion())
				{
					if (relatedWebApp.getCurrentServerVersion().isLesserThan(curWebAppRelationInfo.getMinWebAppVersion()))
					{
						return false;
					}
				}
				if (curWebAppRelationInfo.hasMaxWebAppVersion())
				{
					if (relatedWebApp.getCurrentServerVersion().isGreaterThan(curWebAppRelationInfo.getMaxWebAppVersion()))
					{
						return false;
					}					
				}

				break;

			// Optional relation: failing it never returns early. The group is satisfied when at
			// least one enabled member has its version within the bounds that are set.
			case 1:
				// optional: the WebApp can be enabled or not
				thereIsAtLeastOneRequired = true;
				if (relatedWebApp.isEnabled())
				{
					// at least one optional web app is enabled
					// the version of the web app must be in min..max interval, if defined. if it is okay --> at least one "optional" web app requirement is satisfied.
					boolean thisOptionalWebAppRequirementSatisfied = true;

					// Both bounds set means an inclusive range, so with min 2 and max 4, versions
					// 2, 3 and 4 pass.
					if (curWebAppRelationInfo.hasMinWebAppVersion() && curWebAppRelationInfo.hasMaxWebAppVersion())
					{
						if (!relatedWebApp.getCurrentServerVersion().isBetweenEqual(curWebAppRelationInfo.getMinWebAppVersion(), curWebAppRelationInfo.getMaxWebAppVersion()))
						{
							thisOptionalWebAppRequirementSatisfied = false;
						}	
					}
					else
					{
						if (curWebAppRelationInfo.hasMinWebAppVersion())
						{
							if (!relatedWebApp.getCurrentServerVersion().isGreaterEqualThan(curWebAppRelationInfo.getMinWebAppVersion()))
							{
								thisOptionalWebAppRequirementSatisfied = false;
							}
						}
						else if (curWebAppRelationInfo.hasMaxWebAppVersion())
						{
							if (!relatedWebApp.getCurrentServerVersion().isLesserEqualThan(curWebAppRelationInfo.getMaxWebAppVersion()))
							{
								thisOptionalWebAppRequirementSatisfied = false;
							}	
						}
					}

					if (thisOptionalWebAppRequirementSatisfied)
					{
						thereIsAtLeastOneEnabledRequired = true;
					}
				}
				break;

			// Version-constraint relation: it is checked only when the web app is enabled, and it
			// is ignored otherwise. A relation with neither bound always fails.
			case 5:				
				// version constraint: the version of the web app is checked against the defined bounds
				if (relatedWebApp.isEnabled())
				{
					if (!curWebAppRelationInfo.hasMinWebAppVersion() && !curWebAppRelationInfo.hasMaxWebAppVersion())
					{
						// impossible, this relation has no meaning
						return false;
					}

					if (curWebAppRelationInfo.hasMinWebAppVersion() && curWebAppRelationInfo.hasMaxWebAppVersion())
					{
						if (!relatedWebApp.getCurrentServerVersion().isBetweenEqual(curWebAppRelationInfo.getMinWebAppVersion(), curWebAppRelationInfo.getMaxWebAppVersion()))
						{
							return false;
						}
					}
					else
					{
						// With only one bound, this case fails when the version is outside that
						// bound, as in the required and optional cases. With
						// min 3, a version below 3 fails.
						if (curWebAppRelationInfo.hasMinWebAppVersion())
						{
							if (relatedWebApp.getCurrentServerVersion().isLesserThan(curWebAppRelationInfo.getMinWebAppVersion()))
							{
								return false;
							}
						}
						else
						{
							if (relatedWebApp.getCurrentServerVersion().isGreaterThan(curWebAppRelationInfo.getMaxWebAppVersion()))
							{
								return false;
							}	
						}
					}														
				}
				break;				

			}

		}

		// at least one WebApp must be enabled
		if (!thereIsAtLeastOneRequired || thereIsAtLeastOneEnabledRequired)
		{
			return true;
		}

		return false;
	}

	/**
	 * Same rules as checkRelationsAgainstParent, but it uses the full-discover enabled check for
	 * required web apps and adds an error to ei for each failure. It collects all failures rather
	 * than stopping at the first.
	 */
	@Override
		public boolean checkRelationsAgainstParentFullDiscover(IModelEntity parentItem, String parentGroupDescription,
				IDeviceContext deviceContext, IBuildContext buildContext, errorInfo ei)
		{
			boolean thereIsAtLeastOneEnabledRequired = false;
			boolean thereIsAtLeastOneRequired = false;
			boolean areWebAppVersionsSupported = true;
			boolean areRelatedWebAppEnabled = true;
			boolean areVersionRequirementsMet = true;
			for (Map.Entry<IWebApp,Relation> curRelationEntry : this.entrySet())
			{
				// "RequiredWebapp", "OptionalWebapp", "RequiredVersionWebapp"
				IWebApp relatedWebApp = curRelationEntry.getKey();	
				IModelWebAppRelation curWebAppRelationInfo = curRelationEntry.getValue();
	
				switch(curWebAppRelationInfo.getDependencyType())
				{
				case 0:
					// required: the WebApp must be enabled, also doing full discover
					// the version of the web app must be in min..max interval, if defined. 
	
					if (!relatedWebApp.isEnabledFullDiscover(deviceContext, buildContext, ei))
					{
						errorItem curEI = new errorItem();
						curEI.setNativeErrorMessageIdWithParams(R.string.relation_required_disabled, parentItem.getEntityDescription(), relatedWebApp.getEntityDescription(), parentItem.getCode(), relatedWebApp.getCode());									
						ei.addError(curEI);
						areRelatedWebAppEnabled = false;
						// no further checks necessary
						break;
					}
					else
					{
						if (curWebAppRelationInfo.hasMinWebAppVersion())
						{
							if (relatedWebApp.getCurrentServerVersion().isLesserThan(curWebAppRelationInfo.getMinWebAppVersion()))
							{
								errorItem curEI = new errorItem();
								curEI.setNativeErrorMessageIdWithParams(R.string.web_app_unsupported_version_min, parentItem.getEntityDescription(), relatedWebApp.getEntityDescription(), relatedWebApp.getCode(), curWebAppRelationInfo.getMinWebAppVersion(), relatedWebApp.getCurrentServerVersion());	
								ei.addError(curEI);
								areWebAppVersionsSupported = false;
							}
						}
						if (curWebAppRelationInfo.hasMaxWebAppVersion())
						{
							if (relatedWebApp.getCurrentServerVersion().isGreaterThan(curWebAppRelationInfo.getMaxWebAppVersion()))
							{
								errorItem curEI = new errorItem();
								curEI.setNativeErrorMessageIdWithParams(R.string.web_app_unsupported_version_max, parentItem.getEntityDescription(), relatedWebApp.getEntityDescription(), relatedWebApp.getCode(), curWebAppRelationInfo.getMaxWebAppVersion(), relatedWebApp.getCurrentServerVersion());	
								ei.addError(curEI);
								areWebAppVersionsSupported = false;
							}					
						}
					}
	
					break;
	
				case 1:
					// optional: the WebApp can be enabled or not
					thereIsAtLeastOneRequired = true;
					if (relatedWebApp.isEnabled())
					{
						// at least one optional web app is enabled
						// the version of the web app must be in min..max interval, if defined. if it is okay --> at least one "optional" web app requirement is satisfied.
						boolean thisOptionalWebAppRequirementSatisfied = true;
	
						if (curWebAppRelationInfo.hasMinWebAppVersion() && curWebAppRelationInfo.hasMaxWebAppVersion())
						{
							if (!relatedWebApp.getCurrentServerVersion().isBetweenEqual(curWebAppRelationInfo.getMinWebAppVersion(), curWebAppRelationInfo.getMaxWebAppVersion()))
							{
								// we do not report immediately. we will report.... below., if any "optional WebApp" was found but none of them are enabled
								thisOptionalWebAppRequirementSatisfied = false;
							}	
						}
						else
						{
							if (curWebAppRelationInfo.hasMinWebAppVersion())
							{
								if (!relatedWebApp.getCurrentServerVersion().isGreaterEqualThan(curWebAppRelationInfo.getMinWebAppVersion()))
								{
									thisOptionalWebAppRequirementSatisfied = false;
								}
							}
							else if (curWebAppRelationInfo.hasMaxWebAppVersion())
							{
								if (!relatedWebApp.getCurrentServerVersion().isLesserEqualThan(curWebAppRelationInfo.getMaxWebAppVersion()))
								{
									thisOptionalWebAppRequirementSatisfied = false;
								}	
							}
						}
	
						if (thisOptionalWebAppRequirementSatisfied)
						{
							thereIsAtLeastOneEnabledRequired = true;
						}
					}
					break;
	
				// The single-bound test from the fast check applies here too. With only a
				// min, a version below that min fails.
				case 5:				
					// version constraint: the version of the web app must be like stated
					// If the related web app is not enabled, this relation is ignored
					if (relatedWebApp.isEnabled())
					{
						if (!curWebAppRelationInfo.hasMinWebAppVersion() && !curWebAppRelationInfo.hasMaxWebAppVersion())
						{
							// impossible, this relation has no meaning
							areVersionRequirementsMet = false;
						}
						else if (curWebAppRelationInfo.hasMinWebAppVersion() && curWebAppRelationInfo.hasMaxWebAppVersion())
						{
							if (!relatedWebApp.getCurrentServerVersion().isBetweenEqual(curWebAppRelationInfo.getMinWebAppVersion(), curWebAppRelationInfo.getMaxWebAppVersion()))
							{
								areVersionRequirementsMet = false;
							}	
						}
						else
						{
							if (curWebAppRelationInfo.hasMinWebAppVersion())
							{
								if (relatedWebApp.getCurrentServerVersion().isLesserThan(curWebAppRelationInfo.getMinWebAppVersion()))
								{
									areVersionRequirementsMet = false;
								}
							}
							else
							{
								if (relatedWebApp.getCurrentServerVersion().isGreaterThan(curWebAppRelationInfo.getMaxWebAppVersion()))
								{
									areVersionRequirementsMet = false;
								}	
							}
						}
					}

					// areVersionRequirementsMet is never reset, so once one relation fails, every
					// later version-constraint relation adds this error as well.
					if (!areVersionRequirementsMet)
					{
						errorItem curEI = new errorItem();
						curEI.setNativeErrorMessageIdWithParams(R.string.relation_missing_is_present, parentItem.getEntityDescription(), relatedWebApp.getEntityDescription(), parentItem.getCode(), relatedWebApp.getCode());
						ei.addError(curEI);
					}
					break;
				}
			}
	
			// at least one WebApp must be enabled
			if (!thereIsAtLeastOneRequired || thereIsAtLeastOneEnabledRequired)
			{
				return areRelatedWebAppEnabled && areWebAppVersionsSupported && areVersionRequirementsMet;
			}
			else
			{
				errorItem curEI = new errorItem();
				curEI.setNativeErrorMessageIdWithParams(R.string.relation_none_of_required_is_enabled, parentItem.getEntityDescription(), parentGroupDescription, parentItem.getCode());									
				ei.addError(curEI);
			}
	
			return false;
	
		}



}
