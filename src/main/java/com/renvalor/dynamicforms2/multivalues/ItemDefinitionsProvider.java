/*
 * Declares a single lookup that returns the value definition for a given name.
 */
package com.renvalor.dynamicforms2.multivalues;

@SuppressWarnings("unused")
interface ItemDefinitionsProvider {
    DynamicItemValueDefinition findDefinitionByName(String name);
}
