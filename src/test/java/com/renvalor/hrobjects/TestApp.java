package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.LogManager;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.appmodel.IAppModel;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.appmodel.AppModelParser;

import com.renvalor.zobjects.app.ZPrefsContext;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertTrue;

/**
 * Test setup: the databases opened as the app opens them, the app model parsed from a JSON the
 * test holds (appmodel.json is not shipped yet), and plain SQL on the App database.
 */
public final class TestApp
{
    public static Context openDatabases()
    {
        Context context = RuntimeEnvironment.getApplication();
        ZPrefsContext.get().initialize(context);
        LogManager.initialize(context, LogManager.LOG_LEVEL_DEFAULT).start(context);
        errorInfo ei = new errorInfo();
        assertTrue(ei.toString(), DbSelector.initLibrary(context, ei) && ei.isAllOk());
        return context;
    }

    /** The model of json, with its app "HR" as the current app. */
    public static IAppModel installModel(String json) throws Exception
    {
        IAppModel model = AppModelParser.parse(json);
        model.getApp("HR").setIsCurrentApp(true);
        Field field = AppConfiguration.class.getDeclaredField("appModel");
        field.setAccessible(true);
        field.set(AppConfiguration.get(), model);
        return model;
    }

    /** A model with the current app alone, and the HR preferences read from it. */
    public static void installEmptyModel(Context context) throws Exception
    {
        installModel(APP);
        HRPrefsContext.get().initialize(context);
    }

    public static final String APP = "{\"apps\":[{\"appcode\":\"HR\",\"appshortdescription\":\"HR\",\"appdescription\":\"HR\",\"hrappid\":\"HRAPP\"}]}";

    public static void exec(String sql)
    {
        errorInfo ei = new errorInfo();
        DbStatement st = DbSelector.get().createStatement();
        st.setSqlString(sql);
        st.execute(ei);
        assertTrue(ei.toString(), ei.isAllOk());
    }

    public static long count(String tableAndWhere)
    {
        errorInfo ei = new errorInfo();
        DbSelect sel = DbSelector.get().createSelect();
        sel.setSqlString("select count(*) from " + tableAndWhere);
        assertTrue(ei.toString(), sel.select(ei));
        return sel.getValue(0, 0L);
    }
}
