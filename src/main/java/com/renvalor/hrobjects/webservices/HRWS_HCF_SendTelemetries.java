/*
 * Binds telemetry records and their companion type to the plain mobile upload base under the HCF
 * application; the service name it passes is hows_fsenddetections.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HCF.HRCarFleetTelemetry;
import com.renvalor.hrobjects.HCF.HRCarFleetTelemetrySE;

public class HRWS_HCF_SendTelemetries extends HRWebServiceMobileUpload <HRCarFleetTelemetry, HRCarFleetTelemetrySE>
	{
		public HRWS_HCF_SendTelemetries ()
		{
			super( HRWebApplication.HCF, "hows_fsenddetections" );
			download_bulk_mode = 3;
		}
	}
