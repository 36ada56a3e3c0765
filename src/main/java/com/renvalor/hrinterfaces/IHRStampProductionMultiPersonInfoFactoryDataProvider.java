/*
 * Supplies the person info used when building a production stamp.
 */
package com.renvalor.hrinterfaces;

public interface IHRStampProductionMultiPersonInfoFactoryDataProvider {

    IHRPersonInfo getProductionPersonInfo();

}
