/*
 * Base for HRW data download units that turn a set of targets into download jobs. configureJobs
 * walks the targets held since construction and concatenates whatever jobs the subclass's
 * getAllJobs returns for each element the iterator yields. Subclass constructors set isApprover,
 * which decides which module's configuration getConfig returns. The three parameter keys declared
 * here are shared by subclasses when they build and read job parameters.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import android.content.Context;

import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRW.HRModuleConfigHRW;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.HRW.HRTargetsHRWiterator;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;

import java.util.ArrayList;
import java.util.List;

public abstract class DataDownloadUnitHRW extends HRBaseDownloadUnit
{
    //
    // Attributes

    private HRTargetsHRW p_targets;

    /**
     * Subclass constructors assign this, and it is false until they do.
     */
    protected boolean isApprover;

    //
    // Constants
    public static final String BEHAVIOUR_PARAM_KEY = "BehaviourParamKey";
    public static final String TARGETS_PARAM_KEY = "TargetsParamKey";
    public static final String DATE_RANGE_PARAM_KEY = "DateRangeParamKey";

    //
    // Constructors

    DataDownloadUnitHRW(HRTargetsHRW targets)
    {
        this.p_targets = targets;
    }


    //
    // IHRDownloadUnit overrides


    @Override
    public List<IDownloadJob> configureJobs(Context context)
    {
        List<IDownloadJob> jobs = new ArrayList<>();

        HRTargetsHRWiterator iterator = p_targets.iterator();

        // If the iterator yields nothing, the result is an empty list.
        while (iterator.hasNext())
            jobs.addAll(getAllJobs(context, iterator.next()));

        return jobs;
    }


    protected HRModuleConfigHRW getConfig()
    {
        // Approvers get the AP110 module's config and everyone else gets AP100's. The cast
        // requires that module config to be an HRModuleConfigHRW.
        return (HRModuleConfigHRW) (isApprover ?
                AppConfiguration.getModel().getModule("AP110").getModuleConfig() :
                AppConfiguration.getModel().getModule("AP100").getModuleConfig());
    }


    protected abstract List<IDownloadJob> getAllJobs(Context context, HRTargetsHRW targets);


    protected abstract String getName();
}
