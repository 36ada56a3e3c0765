/*
 * Converts the attendance list of a learner-attendance response into AttendanceItem entries
 * appended to the inherited list, which toJson can then write out.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.string.StringUtilities;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

public class HRdtoGetCourseStamps extends HRdtoCourseStamps
{
    public HRdtoGetCourseStamps()
    { }

    public void addProtobuf(EnelGestioneCorsi.GetLearnerAttendanceResponse pbMain)
    {
        if (pbMain.getAttendanceCount() > 0)
        {
            for (EnelGestioneCorsi.AttendanceStamp pbStamp : pbMain.getAttendanceList())
            {
                // A stamp without a UUID gets a new random identifier, so each item has a row id.
                // The company and subject ids are set to empty strings because the response
                // carries neither.
                String  uuid = StringUtilities.isEmpty(pbStamp.getUUID()) ? UUIDUtils.getRandomUniqueIdentifier() : pbStamp.getUUID();

                AttendanceItem item = new AttendanceItem(pbStamp.getPartid(),
                        pbStamp.getPersoid(), ProtobufConverters.getHRDateTime(pbStamp.getRegtime()),
                        ProtobufConverters.parse(pbStamp.getRegtype()), ProtobufConverters.parse(pbStamp.getRegmode()),
                        uuid, "", "");
                attendances.add(item);
            }
        }
    }
}
