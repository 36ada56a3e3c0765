package com.renvalor.commoninterfaces.error;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Interface for error information objects.
 */
public interface IErrorInfo {

    /**
     * Severity of a collected message; errors, warnings and info are kept and counted separately.
     */
    enum Type {
        Error,
        Warning,
        Info
    }

    /**
     * Add an error to the item container.
     *
     * @param errorItem the exception describing the error
     */
    IErrorInfo addError(@Nullable Exception errorItem);

    /**
     * Add an error to the item container.
     *
     * @param errorItem a valid instance of string
     */
    IErrorInfo addError(@Nullable String errorItem);

    /**
     * Add an info message
     *
     * @param info info
     * @return the object itself
     */
    IErrorInfo addInfo(@Nullable String info);

    /**
     * Add a warning
     *
     * @param warning warning
     * @return the object itself
     */
    IErrorInfo addWarning(@Nullable String warning);

    /**
     * Indicates if the operation that produced the contained errors can be retried
     *
     * @return true if the operation can be retried, false otherwise
     */
    boolean canRetry();

    /**
     * If there are error items the method return the code identifying the first error,
     * otherwise returns zero
     *
     * @return the number of the first error or zero
     */
    int getFirstError();

    /**
     * If there are error items the method return the first error.
     *
     * @return the first error.
     */
    @Nullable
    IErrorItem getFirstErrorItem();

    /**
     * If there are info items the method return the code of first info item, otherwise returns zero
     *
     * @return the number of the first info or zero
     */
    int getFirstInfo();

    /**
     * If there are warning items the method return the code of first warning item, otherwise returns zero
     *
     * @return the number of the first warning or zero
     */
    int getFirstWarning();

    /**
     * If there are warning items the method return the first warning.
     *
     * @return the first warning.
     */
    IErrorItem getFirstWarningItem();

    /**
     * If there are warning items the method return the last warning.
     *
     * @return the last warning.
     */
    IErrorItem getLastWarningItem();

    /**
     * If there are error items the method return the code of the second error item, otherwise returns zero
     *
     * @return the number of the second error or zero
     */
    int getNextError();

    /**
     * If there are info items the method return the code of the second info item, otherwise returns zero
     *
     * @return the number of the second info or zero
     */
    int getNextInfo();

    /**
     * If there are warning items the method return the code of the second warning item, otherwise returns zero
     *
     * @return the number of the second warning or zero
     */
    int getNextWarning();

    /**
     * Indicates if the error info contains errors
     *
     * @return true if there is at least one error, false otherwise
     */
    boolean hasErrors();

    /**
     * Indicates if the error info contains informations
     *
     * @return true if there is at least one information, false otherwise
     */
    boolean hasInformation();

    /**
     * Indicates if the error info contains warnings
     *
     * @return true if there is at least one warning, false otherwise
     */
    boolean hasWarnings();

    /**
     * Test the validity of the error information content.
     *
     * @return true if there are no error conditions present, false otherwise.
     */
    boolean isAllOk();

    /**
     * Test the validity of the error information content.
     *
     * @param canHaveWarnings if true warning conditions are considered valid
     * @return true if there are no error conditions present, false otherwise
     */
    boolean isAllOk(boolean canHaveWarnings);

    /**
     * Empty the contained errors.
     */
    void reset();

    /**
     * Redeclared so every implementation is seen to provide its own text form of the contained
     * errors.
     */
    @Override
    String toString();

    /**
     * Return string representation of contained errors
     *
     * @return a string representation of contained errors
     */
    @Deprecated
    String toString(@Nullable Context context);

    /**
     * Return string representation of contained errors
     *
     * @return a string representation of contained errors
     */
    String toString(@Nullable Context context, boolean forUI);

    /**
     * Return string representation of contained errors
     *
     * @return a string representation of contained errors
     */
    @Deprecated
    String toStringUI(@Nullable Context context);
}
