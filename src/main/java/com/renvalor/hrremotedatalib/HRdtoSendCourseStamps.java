/*
 * Builds the protobuf request that sends attendance stamps, with one AttendanceStamp per inherited
 * item in list order. Company and subject ids are not sent. The time goes through getTimestamp,
 * which keeps whole seconds only.
 */
package com.renvalor.hrremotedatalib;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

public class HRdtoSendCourseStamps extends HRdtoCourseStamps
{
    public HRdtoSendCourseStamps()
    {
        super();
    }

    public EnelGestioneCorsi.SendLearnerAttendanceRequest getProtobuf()
    {
        EnelGestioneCorsi.SendLearnerAttendanceRequest.Builder pbMain = EnelGestioneCorsi.SendLearnerAttendanceRequest.newBuilder();

        // An empty list produces a request with no attendances rather than an error.
        for (AttendanceItem item : attendances)
        {
            pbMain.addAttendances(EnelGestioneCorsi.AttendanceStamp.newBuilder()
                    .setPartid(item.getPartId())
                    .setPersoid(item.getPersoId())
                    .setRegtime(ProtobufConverters.getTimestamp(item.getRegistrationTime()))
                    .setRegtype(ProtobufConverters.parse(item.getStampDirection()))
                    .setRegmode(ProtobufConverters.parse(item.getStampSource()))
                    .setUUID(item.getRowUID())
                    .build());
        }

        return pbMain.build();
    }
}
