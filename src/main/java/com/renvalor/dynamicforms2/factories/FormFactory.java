/*
 * Loads a DynamicForm from an asset, a file path, a JSON string, a JSONObject or a protobuf
 * message. Each text source funnels into fromString, which parses JSON and hands it to fromJson;
 * fromJson and fromProto attach the configuration to a new form and let it deserialize itself.
 * Failures come back as null, with I/O and JSON errors recorded in the caller's errorInfo.
 */
package com.renvalor.dynamicforms2.factories;

import android.content.Context;
import android.content.res.AssetManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.dynamicforms2.DynamicFormConfiguration;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicformsprotobuf.FormsDynamicForm;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FormFactory {

  public static DynamicForm fromAsset(AssetManager assetManager, String fileName, DynamicFormConfiguration config, Context context, errorInfo error){
    DynamicForm form = null;
    try {
      String data = FileUtils.readTextFile(assetManager.open(fileName), error);
      // hasErrors also sees errors added before this call, so an errorInfo that already holds
      // errors skips parsing and returns null.
      if (error.hasErrors() == false)
        form = fromString(data, config, context, error);
    }
    catch (IOException ex){
      error.addError(ex);
    }
    return (form);
  }

  public static DynamicForm fromFile(String fileName, DynamicFormConfiguration config, Context context, errorInfo error){
    DynamicForm form = null;
    String data = FileUtils.loadFile(fileName, error);
    // Same check as in fromAsset: any earlier error in error leaves form null.
    if (error.hasErrors() == false)
      form = fromString(data, config, context, error);
    return (form);
  }

  public static DynamicForm fromString(String data, DynamicFormConfiguration config, Context context, errorInfo error){
    try {
      return fromJson(new JSONObject(data), config, context, error);
    }
    catch (JSONException jError){
      jError.printStackTrace();
      Logger.Log(jError);
      error.addError(jError);
    }
    return (null);
  }

  public static DynamicForm fromJson(JSONObject data, DynamicFormConfiguration config, Context context, errorInfo error){
    DynamicForm form = new DynamicForm();
    form.setFormConfiguration(config);
    boolean res = form.getJsonDeserializer().deserializeFromJson(data);
    // A false result from the deserializer gives null with nothing added to error.
    if (res)
      return (form);
    return (null);
  }

  public static DynamicForm fromProto(FormsDynamicForm.DynamicForm proto, DynamicFormConfiguration config, Context context, errorInfo error){
    DynamicForm form = new DynamicForm();
    form.setFormConfiguration(config);
    boolean res = form.getProtoDeserializer().deserializeFromProto(proto);
    if (res)
      return (form);
    return (null);
  }

}
