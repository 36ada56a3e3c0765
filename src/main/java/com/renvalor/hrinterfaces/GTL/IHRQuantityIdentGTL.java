/*
 * Identifies a quantity by its company id and quantity id together.
 */
package com.renvalor.hrinterfaces.GTL;

public interface IHRQuantityIdentGTL
{
    String getCompanyId();

    String getQuantityId();
}
