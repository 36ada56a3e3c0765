/*
 * Holds the session state of the signed-in person (authentication status, user, subject and
 * employee records) as a process-wide singleton. setLoggedUser loads the user, then the subject by
 * user id, then the employees by subject id, each step needing the previous one. Reads of these
 * objects take a shared read lock and setLoggedUser takes the write lock. The authentication
 * status is kept outside the lock and mirrored into ZPrefsContext when set.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.enums.AuthenticationStatus;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Class used to share objects database data
 */
public class HRAppBasket
{
    /**
     * Created lazily by get(); initialize() resets the state but keeps the instance and its lock.
     */
    private static HRAppBasket instance = null;

    private AuthenticationStatus auth_status;
    private HRUser logged_user;
    private HRSubject logged_subject;
    private List<HREmployee> logged_employees;

    /**
     * Guards logged_user, logged_subject and logged_employees; auth_status is read and written
     * without it.
     */
    private ReentrantReadWriteLock readWriteLock;

    // static method
    public static HRAppBasket get()
    {
        // The lock is built right after the instance, so every other method can rely on
        // readWriteLock being set.
        if(instance == null)
        {
            instance = new HRAppBasket();
            instance.readWriteLock = new ReentrantReadWriteLock();
        }
        return instance;
    }

    public void initialize()
    {
        auth_status = AuthenticationStatus.NOT_AUTHENTICATED;
        logged_user = null;
        logged_subject = null;
        logged_employees = null;
    }


    public AuthenticationStatus getAuthStatus()
    {
        // A null status is replaced with NOT_AUTHENTICATED on first read, so callers never see
        // null here.
        if(auth_status == null) auth_status = AuthenticationStatus.NOT_AUTHENTICATED;
        return auth_status;
    }
    public void setAuthStatus(AuthenticationStatus off_on_line)
    {
        auth_status = off_on_line;
        // Only ONLINE and NOT_AUTHENTICATED change the stored login-valid flag; other statuses
        // leave it as it was. A null argument fails at the switch with a NullPointerException
        // after the field has already been set.
        switch(off_on_line)
        {
            case ONLINE    : ZPrefsContext.get().setCurrentUserLoginValid(true);  break;
            case NOT_AUTHENTICATED : ZPrefsContext.get().setCurrentUserLoginValid(false); break;
            default : break;
        }
    }


    public HRUser getLoggedUser ()
    {
        try
        {
            acquireReadLock();
            // Callers get HRUser.empty() rather than null when nobody is logged in.
            return (logged_user != null) ? logged_user : HRUser.empty();
        }
        finally
        {
            releaseReadLock();
        }
    }
    public HRSubject getLoggedSubject()  {
        try
        {
            acquireReadLock();
            return logged_subject;
        }
        finally
        {
            releaseReadLock();
        }
    }
    public List<HREmployee> getEmployees()
    {
        try
        {
            acquireReadLock();

            return logged_employees;
        }
        finally {
            releaseReadLock();
        }
    }
    public HREmployee getValidEmployee(IHRDate reference_date)
    {
        try
        {
            acquireReadLock();

            return HREmployee.getValidEmployee(logged_employees, reference_date);
        }
        finally
        {
            releaseReadLock();
        }
    }

    public void setLoggedUser(IUserCredentials userCredenciales, errorInfo err)
    {
        try
        {
            acquireWriteLock();

            // All three are cleared first, so any early return leaves only the objects loaded
            // before the failure.
            logged_user = null;
            logged_subject = null;
            logged_employees = null;

            // An error already in err makes the call just log everyone out.
            if(userCredenciales == null || !err.isAllOk()) return;

            String username = userCredenciales.getUsername();

            HRUser tempUser = new HRUser();
            boolean fillSuccess = tempUser.fillByUsername(username, err);
            if(!err.isAllOk()) return;
            if(!fillSuccess)
            {
                // No database error but no matching row: reported as user not found, with the
                // username as parameter.
                err.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.user_not_found_by_name, username));
                return;
            }

            logged_user = tempUser;

            HRSubject tempSubject = new HRSubject();
            boolean fillSbjSuccess = tempSubject.fillByUserId(tempUser.getUserId(), err);
            // If the subject cannot be loaded, logged_user stays set while subject and employees
            // remain null.
            if(!fillSbjSuccess || !err.isAllOk()) return;
            logged_subject = tempSubject;

            logged_employees = HREmployee.listBySubject(tempSubject.getSbjIdent(), null, err);
        }
        finally
        {
            releaseWriteLock();
        }
    }

    public String getUserCaption(String format)
    {
        try
        {
            acquireReadLock();

            // The subject's name and surname go into format in that order, e.g. "%s %s" gives
            // "Name Surname"; without a subject the username is used, and "" when nobody is
            // logged.
            if (logged_subject != null)
            {
                return String.format(format, logged_subject.getSbjInfo().getName(), logged_subject.getSbjInfo().getSurname());
            }
            if (logged_user != null)
            {
                return logged_user.getUserName();
            }
            return "";
        }
        finally
        {
            releaseReadLock();
        }
    }

    public boolean isLoggedUser()
    {
        try
        {
            acquireReadLock();
            return (logged_user != null);
        }

        finally
        {
            releaseReadLock();
        }
    }
    public boolean isLoggedSubject()
    {
        try
        {
            acquireReadLock();
            // A subject counts only together with a user.
            return (logged_user != null && logged_subject != null);
        }
        finally
        {
            releaseReadLock();
        }
    }

    /**
     * Returns null only when not authenticated and the preferences forbid keeping the user;
     * otherwise it loads the user by the stored username, not from logged_user.
     */
    public HRUser getCurrentLoggedOrPersistUser(errorInfo err)
    {
        if(auth_status == AuthenticationStatus.NOT_AUTHENTICATED && !com.renvalor.zobjects.app.ZPrefsContext.get().canPersistCurrentUser()) return null;
        return HRUser.getUserByName(com.renvalor.zobjects.app.ZPrefsContext.get().getCurrentUsername(), err);
    }


    private void acquireReadLock()
    {
        readWriteLock.readLock().lock();
    }
    private void releaseReadLock()
    {
        readWriteLock.readLock().unlock();
    }
    private void acquireWriteLock()
    {
        readWriteLock.writeLock().lock();
    }
    private void releaseWriteLock()
    {
        readWriteLock.writeLock().unlock();
    }

}
