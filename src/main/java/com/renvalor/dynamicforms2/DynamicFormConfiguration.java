/*
 * Mutable settings holder for a dynamic form: a well-known values map, two integer defaults and an
 * attributes override, each read back through a getter. Setters for the map and both defaults
 * return this so calls can chain; the override setter returns nothing, so it is called on its own.
 */
package com.renvalor.dynamicforms2;

public class DynamicFormConfiguration {
	/**
	 * Null until setWellKnownValuesMap is called; the getter returns that same reference.
	 */
	private WellKnownValuesMap wellKnownValuesMap;
	private int defaultSectionsViewType = 0;
	private int defaultGroupsAppearance = 1;
	/**
	 * Null until setFormObjectsAttributesOverride is called.
	 */
	private FormObjectsAttributesOverride formObjectsAttributesOverride;

	public WellKnownValuesMap getWellKnownValuesMap() {
		return wellKnownValuesMap;
	}

	public DynamicFormConfiguration setWellKnownValuesMap( WellKnownValuesMap wellKnownValuesMap ) {
		this.wellKnownValuesMap = wellKnownValuesMap;
		return this;
	}

	public int getDefaultSectionsViewType() {
		return defaultSectionsViewType;
	}

	public DynamicFormConfiguration setDefaultSectionsViewType( int defaultSectionsViewType ) {
		this.defaultSectionsViewType = defaultSectionsViewType;
		return this;
	}

	public int getDefaultGroupsAppearance() {
		return defaultGroupsAppearance;
	}

	public DynamicFormConfiguration setDefaultGroupsAppearance( int defaultGroupsAppearance ) {
		this.defaultGroupsAppearance = defaultGroupsAppearance;
		return this;
	}

	public FormObjectsAttributesOverride getFormObjectsAttributesOverride() {
		return formObjectsAttributesOverride;
	}

	public void setFormObjectsAttributesOverride( FormObjectsAttributesOverride formObjectsAttributesOverride ) {
		this.formObjectsAttributesOverride = formObjectsAttributesOverride;
	}
}
