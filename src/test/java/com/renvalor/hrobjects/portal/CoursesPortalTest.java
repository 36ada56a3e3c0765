/*
 * Drives the portal's course clients directly and checks their results against the portal's data.
 * A token is requested first with a wrong password and then with the right one, and the granted
 * tokens go into the shared prefs context for the course calls that follow. The teacher's session
 * list and one session are read. The same learner is then added twice to that session, and the
 * session is read again to count its learners.
 */
package com.renvalor.hrobjects.portal;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrremotedatalib.HRdtoGetCourseSessions;
import com.renvalor.hrremotedatalib.SELESTAwsAddLearnerToSession;
import com.renvalor.hrremotedatalib.SELESTAwsGetAllCourseSessions;
import com.renvalor.hrremotedatalib.SELESTAwsGetAuthToken;
import com.renvalor.hrremotedatalib.SELESTAwsGetCourseSession;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.app.ZUserCredentialProvider;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Courses, through the portal's REST services and their token (this build's app_ws_target 1 leaves the courses units
 * off, so the clients are driven as those units drive them): the teacher's sessions downloaded, a learner added to a
 * session (accepted and then listed), then added again (refused as already present).
 */
public class CoursesPortalTest extends PortalTest
{
    /**
     * Sets the demo user's credentials in the shared prefs context before the token call is built
     * and run, so each call replaces the credentials the previous call left.
     */
    private static SELESTAwsGetAuthToken token(String password)
    {
        ZPrefsContext.get().setUserCredentials(new ZUserCredentialProvider("demo", password).getUserCredentials());
        SELESTAwsGetAuthToken token = new SELESTAwsGetAuthToken();
        errorInfo ei = new errorInfo();
        token.execute(ei);
        ok(ei);
        return token;
    }

    /**
     * Reads one session through the single-session client and wraps its protobuf response in a
     * course-sessions DTO, whose sessions list callers read from index 0.
     */
    private static HRdtoGetCourseSessions session(int id)
    {
        SELESTAwsGetCourseSession get = new SELESTAwsGetCourseSession(1, id);
        errorInfo ei = new errorInfo();
        get.execute(ei);
        ok(ei);
        HRdtoGetCourseSessions sessions = new HRdtoGetCourseSessions();
        sessions.addProtobuf(get.getResponse());
        return sessions;
    }

    @Test
    public void sessionsDownloadedAndLearnerAddedOnce() throws Exception
    {
        login("demo", "demo1234");
        SELESTAwsGetAuthToken refused = token("wrong");
        assertTrue(refused.hasError());
        assertEquals("wrong user or password", refused.getErrorResponse().getErrorDescription());
        SELESTAwsGetAuthToken token = token("demo1234");
        assertFalse(token.hasError());
        ZPrefsContext.get().setAccessToken(token.getResponse().getAccessToken());
        ZPrefsContext.get().setRefreshToken(token.getResponse().getRefreshToken());

        SELESTAwsGetAllCourseSessions all = new SELESTAwsGetAllCourseSessions(1);
        errorInfo ei = new errorInfo();
        all.execute(ei);
        ok(ei);
        assertEquals("[101]", all.getResponse().getTlnsList().toString());
        HRdtoGetCourseSessions.CourseItem session = session(101).sessions.get(0);
        assertEquals("Fire safety", session.getTitle());
        assertEquals(2, session.getLearners().size());

        // Both passes use the same learner and session: the first add must succeed with the all-ok
        // code, and the second must fail with the already-present code.
        for (int attempt = 0; attempt < 2; attempt++)
        {
            SELESTAwsAddLearnerToSession add = new SELESTAwsAddLearnerToSession(1, 101, 5003);
            ei = new errorInfo();
            add.execute(ei);
            assertEquals(attempt == 0, ei.isAllOk());
            assertEquals(attempt == 0 ? SELESTAwsAddLearnerToSession.EXECUTION_RET_CODE__IS_ALL_OK
                    : SELESTAwsAddLearnerToSession.EXECUTION_RET_CODE__ERROR__PERSOID_ALREADY_PRESENT, add.getExecutionRetCode());
        }
        // The two learners counted before, plus the one accepted add, give 3; the refused second
        // add adds none.
        assertEquals(3, session(101).sessions.get(0).getLearners().size());
    }
}
