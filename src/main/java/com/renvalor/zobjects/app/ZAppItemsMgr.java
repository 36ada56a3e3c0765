/*
 * Keeps an in-memory list of items of one type, filled from a shared preferences file or a
 * web-service JSON array and written back to shared preferences keyed by each item's code. Each
 * load builds new instances with newT, fills them with fromJSON and replaces the whole list.
 * Lookup by code is a linear scan that returns the first match.
 */
package com.renvalor.zobjects.app;

import android.content.SharedPreferences;

import com.renvalor.zinterfaces.app.IZAppItem;
import com.renvalor.zinterfaces.app.IZAppItemsMgr;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ZAppItemsMgr<T extends IZAppItem> implements IZAppItemsMgr {
    protected ArrayList<T> list = null;
    private Class<T> Tclass;

    public ZAppItemsMgr() {
        // item class taken from the subclass's generic argument
        this.Tclass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        this.list = new ArrayList<>();
    }

    /**
     * Needs an accessible no-argument constructor on T; any reflection failure returns null, and
     * the load methods then fail when they call fromJSON on it.
     */
    public T newT() {
        try {
            return this.Tclass.newInstance();
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public ArrayList<T> getList() {
        return this.list;
    }

    @Override
    public T getElem(String code) {
        if (this.list == null) {
            return null;
        }
        for (int i = 0; i < this.list.size(); i++) {
            T item = this.list.get(i);
            if (item.getCode().equals(code)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean hasElem(String code) {
        return getElem(code) != null;
    }

    @Override
    public void LoadFromSP(SharedPreferences sharedPreferences) throws JSONException {
        ArrayList arrayList = new ArrayList();
        // Every entry in the file is read as one item's JSON, so the file must hold nothing else.
        for (Map.Entry entry : sharedPreferences.getAll().entrySet()) {
            String json = entry.getValue().toString();
            IZAppItem item = (IZAppItem) newT();
            item.fromJSON(json);
            arrayList.add(item);
        }
        // An empty source leaves list empty rather than null, so getList() and SaveToSP still
        // work on it.
        if (arrayList.size() <= 0) {
            arrayList = new ArrayList();
        }
        this.list = arrayList;
    }

    @Override
    public void SaveToSP(SharedPreferences sharedPreferences) throws JSONException {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Clearing first drops items no longer in the list; items that share a code keep only the
        // last one's JSON.
        edit.clear();
        for (int i = 0; i < this.list.size(); i++) {
            IZAppItem item = (IZAppItem) this.list.get(i);
            edit.putString(item.getCode(), item.toJSON());
        }
        edit.apply();
    }

    @Override
    public void LoadFromWS(JSONArray jSONArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        // getJSONObject throws JSONException for an element that is not an object, and the old
        // list stays untouched because it is replaced only at the end.
        for (int i = 0; i < jSONArray.length(); i++) {
            String json = jSONArray.getJSONObject(i).toString();
            IZAppItem item = (IZAppItem) newT();
            item.fromJSON(json);
            arrayList.add(item);
        }
        if (arrayList.size() <= 0) {
            arrayList = new ArrayList();
        }
        this.list = arrayList;
    }
}
