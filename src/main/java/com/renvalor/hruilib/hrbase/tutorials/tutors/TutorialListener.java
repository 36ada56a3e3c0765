/*
 * Callbacks that Tutorial implements to advance to its next step or to stop.
 */
package com.renvalor.hruilib.hrbase.tutorials.tutors;

@SuppressWarnings("unused")
public interface TutorialListener
{
	void onNext();

	void onComplete();

	void onCompleteAll();
}
