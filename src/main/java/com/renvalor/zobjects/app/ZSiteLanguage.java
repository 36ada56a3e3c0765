/*
 * A site language item with a code, a display name and a translation-fields flag, read from and
 * written to JSON under the keys code, name and data.
 */
package com.renvalor.zobjects.app;

import com.renvalor.zinterfaces.app.IZAppItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSiteLanguage
  implements IZAppItem
{
  /**
   * These key names match the literals used in fromJSON and toJSON.
   */
  public static final String JSON_Code = "code";
  public static final String JSON_Description = "name";
  public static final String JSON_TranslationFieldsAvailable = "data";
  protected String Code;
  protected String Description;
  protected boolean TranslationFieldsAvailable;
  
  public ZSiteLanguage() {}
  
  public ZSiteLanguage(String code, String description, boolean translationFieldsAvailable)
  {
    this.Code = code;
    this.Description = description;
    this.TranslationFieldsAvailable = translationFieldsAvailable;
  }
  
  @Override
  public String getCode()
  {
    return this.Code;
  }
  
  public String getDescription()
  {
    return this.Description;
  }
  
  public boolean getTranslationFieldsAvailable()
  {
    return this.TranslationFieldsAvailable;
  }
  
  @Override
  public void fromJSON(String json)
    throws JSONException
  {
    // getString and getBoolean throw JSONException when their key is missing, so all three fields
    // must be present.
    JSONObject object = new JSONObject(json);
    this.Code = object.getString("code");
    this.Description = object.getString("name");
    this.TranslationFieldsAvailable = object.getBoolean("data");
  }
  
  @Override
  public String toJSON()
    throws JSONException
  {
    JSONObject object = new JSONObject();
    object.put("code", this.Code);
    object.put("name", this.Description);
    object.put("data", this.TranslationFieldsAvailable);
    return object.toString();
  }
}
