/*
 * Holds a list of person records and derives flat lists of their parts. Each part getter walks the
 * list once and skips persons whose part is null, so a result can be shorter than size(). Employee
 * idents are taken from getEmpInfos, so persons without employee info drop out there too. add
 * keeps entries distinct by equals, but the list-taking constructor installs whatever list it is
 * given.
 */
package com.renvalor.hrobjects;

import com.renvalor.hrinterfaces.IHRBadgeInfo;
import com.renvalor.hrinterfaces.IHRCompanyInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpInfo;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRPersonInfoList;
import com.renvalor.hrinterfaces.IHRSbjInfo;

import java.util.ArrayList;
import java.util.List;

public class HRPersonInfoList implements IHRPersonInfoList {
    private List<IHRPersonInfo> list;

    public HRPersonInfoList() {
        this.list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference itself, so later changes made by either holder are seen by
     * both.
     */
    public HRPersonInfoList(List<IHRPersonInfo> list) {
        this.list = list;
    }

    /**
     * Starts from an empty list holding just this one record.
     */
    public HRPersonInfoList(IHRPersonInfo list) {
        this();
        this.list.add(list);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public List<IHRPersonInfo> getList() {
        // Returns the backing list itself, so edits made through it skip the duplicate check in
        // add.
        return list;
    }

    @Override
    public List<IHRCompanyInfo> getCompanyInfos() {
        List<IHRCompanyInfo> res = new ArrayList<>();
        for(IHRPersonInfo ui: list) {
            if (ui.getCompanyInfo()!=null) {
                res.add(ui.getCompanyInfo());
            }
        }
        return res;
    }

    @Override
    public List<IHREmpInfo> getEmpInfos() {
        List<IHREmpInfo> res = new ArrayList<>();
        for(IHRPersonInfo ui: list) {
            if (ui.getEmpInfo()!=null) {
                res.add(ui.getEmpInfo());
            }
        }
        return res;
    }

    @Override
    public List<IHREmpIdent> getEmpIdents() {
        List<IHREmpIdent> res = new ArrayList<>();
        for(IHREmpInfo ui: getEmpInfos()) {
            if (ui.getEmpIdent()!=null) {
                res.add(ui.getEmpIdent());
            }
        }
        return res;
    }

    @Override
    public List<IHRSbjInfo> getSbjInfos() {
        List<IHRSbjInfo> res = new ArrayList<>();
        for(IHRPersonInfo ui: list) {
            if (ui.getSbjInfo()!=null) {
                res.add(ui.getSbjInfo());
            }
        }
        return res;
    }

    @Override
    public List<IHRBadgeInfo> getBadgeInfos() {
        List<IHRBadgeInfo> res = new ArrayList<>();
        for(IHRPersonInfo ui: list) {
            if (ui.getBadgeInfo()!=null) {
                res.add(ui.getBadgeInfo());
            }
        }
        return res;
    }


    @Override
    public void add(IHRPersonInfo elem) {
        // contains compares by equals, so a record equal to one already held is ignored, and each
        // call scans the whole list.
        if (!list.contains(elem)) {
            list.add(elem);
        }
    }

    @Override
    public void remove(IHRPersonInfo elem) {
        // Removes only the first equal element, and an absent element leaves the list unchanged.
        list.remove(elem);
    }
}
