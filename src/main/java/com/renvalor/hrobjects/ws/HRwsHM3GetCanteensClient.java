/*
 * Client for the canteen list action; it only names the action and the string resources shown
 * while downloading and processing.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrobjects.R;

public class HRwsHM3GetCanteensClient extends HRwsHM3Client
{
    public HRwsHM3GetCanteensClient()
    {
        super("hptm_fmogetcanteens");
    }

    @Override
    protected int getExecutionStringRes()
    {
        return R.string.hm3_canteens_data_downloading;
    }
    
    @Override
    protected int getProcessStringRes()
    {
        return R.string.hm3_canteens_data_processing;
    }
}
