/*
 * Collects chip filter providers for a timeline and reports the active ones; a provider can be
 * added alone or linked to another chip with an integer action type.
 */
package com.renvalor.hrinterfaces;

import java.util.List;

public interface IHRTimelineFilter {

    List<IChipFilterItemProvider> getActiveFilters();
    void addFilterProvider(IChipFilterItemProvider filterItemProvider);
    void addFilterProvider(IChipFilterItemProvider filterItemProvider, IChipFilterItemProvider linkedChipProvider, int linkedChipActionType);

}
