/*
 * Adds nothing of its own; all behaviour comes from GenericAttachmentQuestionView.
 */
package com.renvalor.dynamicforms.questions.views;

public class DocumentQuestionView extends GenericAttachmentQuestionView { }
