/*
 * Builds a DynamicFormEngine from a form definition and an optional saved answer, either on the
 * calling thread or on a background AsyncTask. Setup runs in a fixed order: the form's well-known
 * values are added, the object tree is built from form and answer and its main node stored on the
 * engine, then the coordinator is initialized. The asynchronous path packs its arguments into an
 * InitializerData holder, runs the same synchronous method in the background, and hands the engine
 * to the callback on the main thread.
 */
package com.renvalor.dynamicforms2.factories;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.renvalor.dynamicforms2.DynamicFormEngine;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.dynamicobjects.answers.FormAnswer;

public class DynamicFormEngineInitializer {

  public static DynamicFormEngine initializeFormEngine(Context context, DynamicForm form, FormAnswer answer){
    DynamicFormEngine engine = new DynamicFormEngine();
    engine.addWellKnownValues(form.getWellKnownValues());
    engine.setTreeNode(engine.initializeTree(context, form, answer).getMainNode());
    engine.initializeCoordinator(context);
    return engine;
  }

  public static DynamicFormEngine initializeFormEngine(Context context, DynamicForm form){
    return initializeFormEngine(context, form, null);
  }

  public static void initializeFormEngineAsync(Context context, DynamicForm form, FormAnswer answer, InitializationCallback callback){
    InitializerAsyncTask initializerAsyncTask = new InitializerAsyncTask(callback);
    InitializerAsyncTask.InitializerData data = new InitializerAsyncTask.InitializerData();
    data.context = context;
    data.form = form;
    data.answer = answer;
    // THREAD_POOL_EXECUTOR lets several initializations run in parallel instead of queuing on
    // AsyncTask's default serial executor.
    initializerAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
  }

  public static void initializeFormEngineAsync(Context context, DynamicForm form, InitializationCallback callback){
    initializeFormEngineAsync(context, form, null, callback);
  }

  private static class InitializerAsyncTask extends AsyncTask<InitializerAsyncTask.InitializerData, Void, DynamicFormEngine> {

    private final InitializationCallback callback;

    public InitializerAsyncTask(InitializationCallback callback){
      super();
      this.callback = callback;
    }

    @Override
    protected DynamicFormEngine doInBackground(InitializerData... initializerData) {
      DynamicFormEngine engine = null;
      InitializerData initializer = initializerData[0];
      // A runtime exception thrown here is caught and logged; the callback is then not called.
      try {
        engine = initializeFormEngine(initializer.context, initializer.form, initializer.answer);
      } catch (RuntimeException | StackOverflowError e) {
        // StackOverflowError is caught as well, though it is an Error and not a RuntimeException;
        // any other Error still propagates.
        Log.e("DynamicFormEngineInit", "Form engine initialization failed", e);
      }
      return (engine);
    }

    @Override
    protected void onPostExecute(DynamicFormEngine dynamicFormEngine) {
      super.onPostExecute(dynamicFormEngine);
      // A null engine means initialization failed, so the caller gets no notification at all; a
      // null callback is allowed and simply discards the engine.
      if (dynamicFormEngine != null && callback != null) {
        callback.onFormEngineInitialized(dynamicFormEngine);
      }
    }

    private static class InitializerData {

      Context context;
      DynamicForm form;
      FormAnswer answer;

    }

  }

  public interface InitializationCallback {

    public void onFormEngineInitialized(DynamicFormEngine engine);

  }

}
