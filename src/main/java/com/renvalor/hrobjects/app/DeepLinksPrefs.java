/*
 * Keeps deep-link settings in an eagerly created singleton, mirrored in a private
 * SharedPreferences file. initialize loads the flags, the allowed caller ids and the per-language
 * error messages from that file, using fixed defaults. setFromWs replaces them from a JSON object
 * and writes everything back. The getters read the in-memory copy. initialize must run before
 * setFromWs, which needs the preferences and the message map that initialize creates.
 */
package com.renvalor.hrobjects.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinksPrefs {
    private final static String SHARED_PREFERENCE_FILE_NAME = "deepLinksPrefs";
    private final static String DEEP_LINK_ENABLED = "DeepLinkEnabled";
    private final static String CALLERS_ID = "CallerIDS";
    private final static String USERNAME_REQUIRED = "UsernameRequired";
    private final static String OPEN_ON_DEEP_LINK_ONLY = "OpenOnDeepLinkOnly";
    /**
     * Separator between language and message when the map is stored as a string set, e.g. en§text.
     */
    private final static String KEY_VALUE_SPERATOR_MESSAGES = "§";
    private final static String OPEN_ON_DEEP_LINK_ONLY_MESSAGE = "OpenOnDeepLinkErrMsg";
    private final static boolean DEFAULT_DEEP_LINK_ENABLED = true;
    private final static boolean DEFAULT_USERNAME_REQUIRED = false;
    private final static boolean DEFAULT_OPEN_ON_DEEP_LINK_ONLY = false;
    private final static String DEFAULT_LANGUAGE = "en";
    private static final DeepLinksPrefs privateInstance = new DeepLinksPrefs();
    private SharedPreferences preferences;
    private boolean deepLinkEnabled;
    private List<String> callersId;
    private boolean usernameRequired;
    private boolean openOnDeepLinkOnly;
    private HashMap<String/* language */, String/* message */> openOnDeepLinkOnlyErrorMessage;

    public static DeepLinksPrefs get(){
        return privateInstance;
    }

    public void initialize(Context dbAppContext){
        preferences = dbAppContext.getSharedPreferences(SHARED_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        deepLinkEnabled = preferences.getBoolean(DEEP_LINK_ENABLED, DEFAULT_DEEP_LINK_ENABLED);
        // The string set is copied into a list, so stored order is not kept; an absent entry gives
        // an empty list, which isCallerEnabled treats as allowing every caller.
        callersId = new ArrayList<>(preferences.getStringSet(CALLERS_ID, new HashSet<String>()));
        usernameRequired = preferences.getBoolean(USERNAME_REQUIRED, DEFAULT_USERNAME_REQUIRED);
        openOnDeepLinkOnly = preferences.getBoolean(OPEN_ON_DEEP_LINK_ONLY, DEFAULT_OPEN_ON_DEEP_LINK_ONLY);
        openOnDeepLinkOnlyErrorMessage = new HashMap<>();

        Set<String> errorMessages = preferences.getStringSet(OPEN_ON_DEEP_LINK_ONLY_MESSAGE, new HashSet<String>());
        for (String s : errorMessages) {
            String[] ar = s.split(KEY_VALUE_SPERATOR_MESSAGES);
            // Entries that don't split into exactly two parts are dropped, such as a message
            // containing the separator, or an empty message, since split discards trailing empty
            // strings.
            if (ar.length == 2) {
                openOnDeepLinkOnlyErrorMessage.put(ar[0], ar[1]);
            }
        }
    }

    public void setFromWs(JSONObject jSChecks) {
        try {
            this.deepLinkEnabled = jSChecks.optBoolean(DEEP_LINK_ENABLED, DEFAULT_DEEP_LINK_ENABLED);
            // Caller ids are rebuilt from scratch, so a missing array clears the list and any
            // caller becomes allowed.
            this.callersId = new ArrayList<>();
            JSONArray arr = jSChecks.optJSONArray(CALLERS_ID);
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    this.callersId.add(arr.getString(i));
                }
            }
            this.usernameRequired = jSChecks.optBoolean(USERNAME_REQUIRED, DEFAULT_USERNAME_REQUIRED);
            this.openOnDeepLinkOnly = jSChecks.optBoolean(OPEN_ON_DEEP_LINK_ONLY, DEFAULT_OPEN_ON_DEEP_LINK_ONLY);


            Iterator<String> keysIterator = jSChecks.keys();
            while (keysIterator.hasNext()) {
                String keyValue = keysIterator.next();
                // Message keys carry the language after a hyphen, e.g. OpenOnDeepLinkErrMsg-it
                // gives language it; keys with no hyphen or with more than one are ignored.
                // Messages are added to the existing map, so languages absent from the JSON keep
                // their earlier text.
                if (keyValue.startsWith(OPEN_ON_DEEP_LINK_ONLY_MESSAGE)) {
                    String[] arKey = keyValue.split("-");
                    if (arKey.length == 2) {
                        this.openOnDeepLinkOnlyErrorMessage.put(arKey[1], jSChecks.optString(keyValue, ""));
                    }
                }
            }
        } catch (JSONException e) {
            // If getString fails part way, the fields set so far stay and are still persisted
            // below.
            e.printStackTrace();
        }

        Set<String> errorMessages = new HashSet<>();
        for (Map.Entry<String/* language */, String/* message */> errEn : openOnDeepLinkOnlyErrorMessage.entrySet()) {
            errorMessages.add(errEn.getKey() + KEY_VALUE_SPERATOR_MESSAGES + errEn.getValue());
        }

        // Callers are stored as a set, so duplicates collapse and their order is lost on the next
        // initialize.
        Set<String> callers = new HashSet<>(callersId);
        // All values go through one editor; the in-memory fields are already current before apply
        // writes them out.
        preferences
                .edit()
                .putStringSet(CALLERS_ID, callers)
                .putBoolean(DEEP_LINK_ENABLED, deepLinkEnabled)
                .putStringSet(OPEN_ON_DEEP_LINK_ONLY_MESSAGE, errorMessages)
                .putBoolean(USERNAME_REQUIRED, usernameRequired)
                .putBoolean(OPEN_ON_DEEP_LINK_ONLY, openOnDeepLinkOnly)
                .apply();
    }

    public boolean isDeepLinkEnabled() {
        return this.deepLinkEnabled;
    }

    public boolean isCallerEnabled(String callerId) {
        // A null or empty list means no restriction; otherwise the id must match exactly.
        return this.callersId == null || this.callersId.size() == 0 || this.callersId.contains(callerId);
    }

    public boolean isUsernameRequired() {
        return this.usernameRequired;
    }

    public boolean isOpenOnDeepLinkOnly() {
        return this.openOnDeepLinkOnly;
    }

    public String getOpenOnDeepLinkOnlyErrorMessage(String language) {
        // Falls back to the English message when the requested language is missing, and returns
        // null if neither exists.
        String key = DEFAULT_LANGUAGE;
        if (openOnDeepLinkOnlyErrorMessage.containsKey(language)) {
            key = language;
        }
        return openOnDeepLinkOnlyErrorMessage.get(key);
    }
}
