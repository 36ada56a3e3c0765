/*
 * Mutable collection of workflow group infos and their identities that can be serialized for a web
 * service; serialization may throw JSONException.
 */
package com.renvalor.hrinterfaces;

import java.util.List;

import org.json.JSONException;

public interface IHRWorkflowGroupInfoList {

    List<IHRWorkflowGroupIdent> getIdents();
    List<IHRWorkflowGroupInfo> getList();
    int size();
    void add(IHRWorkflowGroupInfo value);
    void remove(IHRWorkflowGroupInfo value);
    String serializeToWebService() throws JSONException;

}
