/*
 * Immutable result of running a viewer custom action: the result type, whether the run was
 * automatic, the action itself, messages for the user and error details. Every value is fixed in
 * the constructor, and the getters return the stored values as they are.
 */
package com.renvalor.zobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zinterfaces.IViewerCustomAction;

import java.util.List;

public class ViewerCustomActionExecutionResult implements IViewerCustomAction.ExecutionResult {
    private final int resultType;
    private final boolean automaticExecution;
    private final IViewerCustomAction viewerCustomAction;
    /**
     * Kept as the caller's list reference, not copied, so later changes to that list show through
     * getUserMessages.
     */
    private final List<String> userMessages;
    private final errorInfo info;

    /**
     * The error argument is stored as info and returned by getInfo.
     */
    public ViewerCustomActionExecutionResult(int resultType, boolean automaticExecution, IViewerCustomAction viewerCustomAction, List<String> userMessages, errorInfo error) {
        this.resultType = resultType;
        this.automaticExecution = automaticExecution;
        this.viewerCustomAction = viewerCustomAction;
        this.userMessages = userMessages;
        this.info = error;
    }

    @Override
    public int getResultType() {
        return resultType;
    }

    @Override
    public boolean isAutomaticExecution() {
        return automaticExecution;
    }

    @Override
    public IViewerCustomAction getViewerCustomAction() {
        return viewerCustomAction;
    }

    @Override
    public List<String> getUserMessages() {
        return userMessages;
    }

    @Override
    public errorInfo getInfo() {
        return info;
    }
}
