/*
 * Groups the learner records of one CourseSessionPart, keeping them in a list in insertion order
 * and in a map keyed by each learner's subject identifier, so a stamp can be routed to its
 * learner. A learner must be added with addLearnerSessionPart before addStamp gets a stamp for
 * that subject. The IN, OUT and MISSING views filter the list by each learner's last stamp
 * direction.
 */
package com.renvalor.hrobjects.courses;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.IHRStamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseSessionPartMgr
{
	private CourseSessionPart part;
	private List<CourseLearnerSessionPart> learners;
	/**
	 * Two learners with equal identifiers both stay in the list, but only the later one stays in
	 * the map.
	 */
	private Map<IHRSbjIdent, CourseLearnerSessionPart> learnersMap;

	public CourseSessionPartMgr( CourseSessionPart part )
	{
		this.part = part;
		this.learners = new ArrayList<>();
		this.learnersMap = new HashMap<>();
	}

	public void addLearnerSessionPart( CourseLearnerSessionPart learner )
	{
		this.learners.add( learner );
		this.learnersMap.put( learner.getLearner().getSubject().getSbjIdent(), learner );
	}

	public void addStamp( CourseStamp stamp , errorInfo error)
	{
		// A stamp whose subject has no learner here gives a null lookup and a
		// NullPointerException.
		this.learnersMap.get( stamp.getSubject().getSbjIdent() ).addCourseStamp( stamp, error );
	}

	public CourseSessionPart getPart()
	{
		return part;
	}

	public List<CourseLearnerSessionPart> getLearners()
	{
		return learners;
	}

	/**
	 * Builds a new list on each call, and each learner has one last direction, so a learner
	 * appears in at most one of the three views.
	 */
	private List<CourseLearnerSessionPart> getAllLearnersByLastStampDirection( IHRStamp.Direction direction )
	{
		List<CourseLearnerSessionPart> filtered = new ArrayList<>();
		for( CourseLearnerSessionPart learner : learners )
			if( learner.getLastStampDirection() == direction )
				filtered.add( learner );
		return filtered;
	}
	public List<CourseLearnerSessionPart> getAllLearnersIN()
	{
		return getAllLearnersByLastStampDirection( IHRStamp.Direction.Enter );
	}

	public List<CourseLearnerSessionPart> getAllLearnersOUT()
	{
		return getAllLearnersByLastStampDirection( IHRStamp.Direction.Exit );
	}

	public List<CourseLearnerSessionPart> getAllLearnersMISSING()
	{
		return getAllLearnersByLastStampDirection( IHRStamp.Direction.Unspecified );
	}

	public CourseLearnerSessionPart getCourseLearnerBySbjIdent( IHRSbjIdent sbj_ident )
	{
		return learnersMap.get( sbj_ident );
	}

	public void updateLearnerSessionPart( CourseLearnerSessionPart learner )
	{
		// A learner not in the list gives index -1, and set then throws IndexOutOfBoundsException.
		int index = learners.indexOf( learner );
		learners.set( index, learner );
		learnersMap.put( learner.getLearner().getSubject().getSbjIdent(), learner );
	}
}
