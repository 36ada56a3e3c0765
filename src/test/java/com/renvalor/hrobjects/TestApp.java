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
 * Test setup: the databases opened as the app opens them, an app model parsed from JSON the test
 * holds, and plain SQL (with bound values) on the App database.
 */
public final class TestApp
{
    public static Context openDatabases()
    {
        Context context = RuntimeEnvironment.getApplication();
        // The preferences context and the log manager are set up before the database library.
        ZPrefsContext.get().initialize(context);
        LogManager.initialize(context, LogManager.LOG_LEVEL_DEFAULT).start(context);
        errorInfo ei = new errorInfo();
        // The test fails if initialisation returns false or leaves any item in the error info.
        assertTrue(ei.toString(), DbSelector.initLibrary(context, ei) && ei.isAllOk());
        return context;
    }

    /** Installs the model whose JSON sections follow the current app "HR". */
    public static IAppModel installModel(String sections) throws Exception
    {
        // An empty argument gives {"apps":[APP]}. Otherwise the sections are appended after the
        // apps array.
        IAppModel model = AppModelParser.parse("{\"apps\":[" + APP + "]" + (sections.isEmpty() ? "" : "," + sections) + "}");
        model.getApp("HR").setIsCurrentApp(true);
        // The private appModel field is set by reflection, replacing any model installed before.
        // Renaming the field makes this throw.
        Field field = AppConfiguration.class.getDeclaredField("appModel");
        field.setAccessible(true);
        field.set(AppConfiguration.get(), model);
        return model;
    }

    /** A model with the current app alone, and the HR preferences read from it. */
    public static void installEmptyModel(Context context) throws Exception
    {
        installModel("");
        // The HR preferences read from the model, so they are initialised only after it is
        // installed.
        HRPrefsContext.get().initialize(context);
    }

    public static final String APP = "{\"appcode\":\"HR\",\"appshortdescription\":\"HR\",\"appdescription\":\"HR\",\"hrappid\":\"HRAPP\"}";

    public static void exec(String sql, Object... args)
    {
        errorInfo ei = new errorInfo();
        DbStatement st = DbSelector.get().createStatement();
        st.setSqlString(sql);
        for (int i = 0; i < args.length; i++)
            st.bind(String.valueOf(args[i]), i + 1, ei);
        st.execute(ei);
        assertTrue(ei.toString(), ei.isAllOk());
    }

    public static long count(String tableAndWhere)
    {
        errorInfo ei = new errorInfo();
        DbSelect sel = DbSelector.get().createSelect();
        // The argument is appended after from as it stands, for example "entity_types_config where
        // company_id = 'C1'". Nothing is bound.
        sel.setSqlString("select count(*) from " + tableAndWhere);
        assertTrue(ei.toString(), sel.select(ei));
        // The count is the value at row 0, column 0, with 0 as the default.
        return sel.getValue(0, 0L);
    }
}
