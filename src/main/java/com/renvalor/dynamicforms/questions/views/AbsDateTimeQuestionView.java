package com.renvalor.dynamicforms.questions.views;

/**
 * Classe base per le domande di tipo data e/o ora.
 *
 */
public abstract class AbsDateTimeQuestionView<DataType> extends OnActivityQuestionView<DataType>
{

}
