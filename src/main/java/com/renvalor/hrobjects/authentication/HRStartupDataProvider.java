/*
 * Carries out the HR startup steps. The three download methods each create a one-off HR task, hand
 * it the current progress publisher, and let it fill the given error info. Web apps are loaded
 * from preferences, and the logged user is set before each module with a valid web app loads its
 * status and, if available, its configuration. setProgressPublisher must be called before the
 * downloads for them to report progress. A provider rebuilt from a Parcel carries only the
 * credentials, and its context and progress publisher are null.
 */
package com.renvalor.hrobjects.authentication;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.authentication.IStartupDataProvider;
import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.ws.HRduPostLogin;
import com.renvalor.hrobjects.ws.HRduStartupUserConfig;
import com.renvalor.hrobjects.ws.HRduStartupUserData;

/**
 * Handles the download and reading of HR startup data and updates the model to enable it reach a state where HR UI can be started.
 *
 */
public class HRStartupDataProvider implements IStartupDataProvider {

    private Context context;
    /**
     * These are the credentials passed to the post-login download and to setLoggedUser.
     */
    private IUserCredentials credentials;
    private IProgressPublisher progressPublisher;


    public HRStartupDataProvider(Context context, IUserCredentials credentials) {
        this.context = context;
        this.credentials = credentials;
    }


    //region IStartupDataProvider implementation

    @Override
    public void downloadUserData(IErrorInfo errorInfo) {
        // The cast requires the concrete errorInfo class; any other IErrorInfo would throw
        // ClassCastException.
        errorInfo e = (errorInfo)errorInfo;

        HRduPostLogin task = new HRduPostLogin();
        // The publisher is read when this method runs, so a later call to setProgressPublisher
        // does not affect a task that has already started.
        task.setProgressPublisher(progressPublisher);
        task.do_work(context, credentials, e);
    }

    @Override
    public void downloadLoggedUserConfiguration(IErrorInfo errorInfo) {
        errorInfo e = (errorInfo)errorInfo;

        HRduStartupUserConfig task = new HRduStartupUserConfig();
        task.setProgressPublisher(progressPublisher);
        task.do_work(context, e);
    }

    @Override
    public void downloadLoggedUserStartupData(IErrorInfo errorInfo) {
        errorInfo e = (errorInfo)errorInfo;

        HRduStartupUserData task = new HRduStartupUserData();
        task.setProgressPublisher(progressPublisher);
        task.do_work(context, e);
    }

    @Override
    public void setupAvailableWebApps(IErrorInfo errorInfo) {
        // Reads only from preferences; the errorInfo argument is not used.
        HRPrefsContext.get().loadWebAppsFromPrefs(context);
    }

    @Override
    public void setupLoggedUser(IErrorInfo errorInfo) {
        errorInfo e = (errorInfo)errorInfo;

        HRAppBasket.get().setLoggedUser(credentials, e);

        // Modules are loaded only if setting the user reported no errors and produced a logged
        // user.
        if (e.isAllOk() && HRAppBasket.get().getLoggedUser() != null) {
            for (IModule mod : AppConfiguration.get().getAppModel().getCurrentApp().getAppModulesWithValidWebApp()) {
                // Status is loaded for every listed module first. The configuration follows only
                // for modules that report available after that.
                mod.loadUserStatus();
                if (mod.isAvailable()) {
                    mod.loadUserConfig();
                }
            }
        }
    }

    @Override
    public void setProgressPublisher(IProgressPublisher progressPublisher) {
        this.progressPublisher = progressPublisher;
    }

    //endregion


    public static final Parcelable.Creator<HRStartupDataProvider> CREATOR = new Parcelable.Creator<HRStartupDataProvider>() {
        public HRStartupDataProvider createFromParcel(Parcel in) {
            return new HRStartupDataProvider(in);
        }

        public HRStartupDataProvider[] newArray(int size) {
            return new HRStartupDataProvider[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int pos) {
        // Only the credentials are written. The context and publisher are not parcelable and are
        // lost.
        out.writeParcelable(credentials, pos);
    }

    protected HRStartupDataProvider(Parcel in) {
        // Uses the IUserCredentials class loader to read the parcelable that writeToParcel wrote.
        credentials = in.readParcelable(IUserCredentials.class.getClassLoader());
    }
}
