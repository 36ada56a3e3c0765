package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;

/**
 * Classe base per le download unit, da cui devono ereditare per avere la possibilità di
 * notificare informativa sullo stato di avanzamento download.
 */
public class HRBaseDownloadUnit
{
    private IProgressPublisher progressPublisher = null;

    public IProgressPublisher getProgressPublisher()
    {
        return progressPublisher;
    }

    public void setProgressPublisher(IProgressPublisher progressPublisher)
    {
        this.progressPublisher = progressPublisher;
    }

    /**
     * Progress is reported only when a publisher was set; without one these calls do nothing.
     */
    protected void publishProgressInfo(int res_id, Object... params)
    {
        if (progressPublisher != null)
            progressPublisher.publishProgressInfo(res_id, params);
    }

    protected void publishProgressPluralsInfo(int res_id, int quantity, Object... params)
    {
        if (progressPublisher != null)
            progressPublisher.publishProgressPluralsInfo(res_id, quantity, params);
    }
}
