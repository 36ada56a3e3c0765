/*
 * Loads the app model from the bundled appmodel.json asset into a lazily created singleton,
 * overlays any status saved earlier in the cache directory, and marks the app whose code is given
 * as current. Later calls use the parsed model to resolve deep-link names, the per-user last used
 * choice kept in shared preferences, and the startup choice. initialize must succeed before the
 * lookups, which read appModel, and before cacheCurrentStatus, which writes to the file that
 * initialize sets.
 */
package com.renvalor.hrobjects.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.commonobjects.os.StreamUtils;
import com.renvalor.hrinterfaces.appmodel.IApp;
import com.renvalor.hrinterfaces.appmodel.IAppModel;
import com.renvalor.hrinterfaces.appmodel.IArea;
import com.renvalor.hrinterfaces.appmodel.IAreaChoice;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.appmodel.AppModelParser;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfiguration
{
    private IAppModel appModel;
    private static AppConfiguration instance;
    private final static String APP_MODEL_FILE = "appmodel.json";
    private final static String APP_MODEL_CACHED_STATUS = "appmodelstatus.json";
    private final static String USER_LAST_ACTIVITY = "last_activity";

    private File cachedStatusFile;

    private AppConfiguration()
    {
    }

    public static AppConfiguration get()
    {
        // Created on first call and kept for the life of the process; there is no reset, so a
        // second initialize replaces the model on the same instance.
        if (instance == null) instance = new AppConfiguration();
        return instance;
    }

    public static IAppModel getModel()
    {
        return get().getAppModel();
    }

    public IAppModel getAppModel()
    {
        return appModel;
    }

    public boolean initialize(Context dbAppContext)
    {
        // Resolves the string resource named app_code in the context's package at run time by
        // name, rather than through a generated id.
        int appCodeResId = dbAppContext.getResources().getIdentifier("app_code", "string", dbAppContext.getPackageName());
        return initialize(dbAppContext, dbAppContext.getResources().getString(appCodeResId));
    }

    public boolean initialize(Context dbAppContext, String app_code)
    {
        boolean result = false;
        try {
            InputStream is = dbAppContext.getAssets().open(APP_MODEL_FILE);
            byte[] bytes = StreamUtils.readBytes(is);
            // The asset bytes are turned into text with the platform default charset.
            appModel = AppModelParser.parse(new String(bytes));
            // The status file lives in the app cache directory, which the system may clear; when
            // it is gone, the bundled model is used as is.
            cachedStatusFile = new File(dbAppContext.getCacheDir(), APP_MODEL_CACHED_STATUS);
            if (cachedStatusFile.exists()) {
                errorInfo e = new errorInfo();
                String jsonCachedAppModel = FileUtils.loadFile(cachedStatusFile.getPath(), e);
                // A failed read leaves the asset model unchanged; only a clean read is parsed and
                // restored on top of it.
                if (e.isAllOk()) {
                    JSONObject jsonAppModelStatus = new JSONObject(jsonCachedAppModel);
                    appModel.restoreStatusObject(jsonAppModelStatus);
                }
            }
            IApp currentApp = appModel.getApp(app_code);
            currentApp.setIsCurrentApp(true);
            // result becomes true only after every step above. A JSON or IO failure returns false,
            // possibly with the model parsed but no current app marked.
            result = true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void cacheCurrentStatus()
    {
        // Serialises the model's status object, not the full model, into the file that initialize
        // reads back; cachedStatusFile is set only once initialize has parsed the asset.
        JSONObject statusModel = appModel.getStatusObject();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(statusModel.toString().getBytes());
        FileUtils.writeTextFile(byteArrayInputStream, cachedStatusFile, true);
    }

    /**
     * @return Returns true if a choice is mapped on the appmodel for the given deep link name, otherwise false.
     */
    public boolean hasLinkedMenuChoice(String choiceCode)
    {
        IChoice choice = getLinkedMenuChoice(choiceCode);
        return (choice != null);
    }

    public IChoice getLinkedMenuChoice(String choiceParam)
    {
        IChoice choice = null;
        // A null name yields null without touching the model.
        if (choiceParam != null) {
            choice = appModel.getChoiceByDeepLinkName(choiceParam);
        }
        return choice;
    }

    public IChoice getLastUsedMenuChoice()
    {
        SharedPreferences preferences = ZPrefsContext.get().getLocalPreferences();
        // The key is scoped per user through ZPrefsContext; when nothing was saved, the empty
        // string is passed to getChoice.
        String lastChoiceCode = preferences.getString(ZPrefsContext.get().getUserKey(USER_LAST_ACTIVITY), "");
        IChoice choice = appModel.getChoice(lastChoiceCode);
        return choice;
    }

    public void saveLastUsedChoice(IChoice choice)
    {
        SharedPreferences preferences = ZPrefsContext.get().getLocalPreferences();
        // apply updates the in-memory preferences at once, so getLastUsedMenuChoice sees the value
        // right away, while the disk write happens later.
        preferences.edit().putString(ZPrefsContext.get().getUserKey(USER_LAST_ACTIVITY), choice.getChoiceCode()).apply();
    }

    /**
     * Subtracted from the default area choice's order so it sorts first: a default choice with
     * order 5 becomes -9999995 and precedes a plain choice with order 1.
     */
    private final static int DASHBOARD_COMES_FIRST = 10000000;

    public IChoice getStartupChoice()
    {
        final IApp currentApp = appModel.getCurrentApp();

        // Areas are ordered by their position in the current app; two areas with equal order
        // compare as equal, so the TreeSet keeps only the first one added.
        TreeSet<IArea> areasSet = new TreeSet<IArea>(new Comparator<IArea>()
        {
            public int compare(IArea o1, IArea o2)
            {
                return o1.getOrderForApp(currentApp) - o2.getOrderForApp(currentApp);
            }
        });
        areasSet.addAll(currentApp.getAppAreas());
        for (IArea area : areasSet) {
            TreeSet<IAreaChoice> choicesSet = new TreeSet<IAreaChoice>(new Comparator<IAreaChoice>()
            {
                public int compare(IAreaChoice o1, IAreaChoice o2)
                {
                    int ac_order_1 = o1.getDefaultOrder();
                    int ac_order_2 = o2.getDefaultOrder();

                    // the default area choice is sorted before the others
                    if (o1.isDefaultAreaChoice()) ac_order_1 -= DASHBOARD_COMES_FIRST;
                    if (o2.isDefaultAreaChoice()) ac_order_2 -= DASHBOARD_COMES_FIRST;

                    return ac_order_1 - ac_order_2;
                }
            });
            // Only enabled choices count; an area with none is skipped and the next area in order
            // is tried.
            choicesSet.addAll(area.getEnabledAreaChoices());
            if (choicesSet.size() > 0) {
                IAreaChoice areaChoice = choicesSet.first();
                IChoice choice = appModel.getChoice(areaChoice.getChoiceCode());
                return choice;
            }
        }
        // Null when no area of the current app has an enabled choice.
        return null;
    }
}
