package com.renvalor.hrobjects.courses;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commonobjects.datetime.HRDateTimeRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the teacher-side views of courses (session parts, stamps, learners and their managers)
 * for one teacher subject, always through the sessions linked to that teacher in the
 * session-teacher table.
 */
public class CourseLister {
    
    /**
     * Query all {@link CourseSessionPart}s & relative {@link CourseSession}s for the {@link HRSubject} in the provided {@link IHRSbjInfo}:<br>
     * this fully eases the discovery of the {@link CourseSession}s assigned to the {@link CourseTeacher}.
     * <p>
     * NOTE: <b>this method returns <u>NULL</u> if {@link errorInfo#isAllOk()} is {@code FALSE}</b>.<br>
     * <p>
     * <b>Each {@link CourseSessionPart} contains it's latest valid {@link CourseSessionPartAction}</b>.
     * <p>
     * <b>If the filter is provided, the data are filtered according to the filter.</b>
     * 
     * @param forCourseTeacher the {@link IHRSbjInfo} describing the {@link HRSubject} we want to be the {@link CourseTeacher}
     * @param errors the {@link errorInfo} telling if the action ended with success
     * 
     * @return the {@link List} of all {@link CourseSessionPart}s where the {@link HRSubject} is a {@link CourseTeacher} 
     * <p>
     * NOTE: this method returns <b>NULL</b> if {@link errorInfo#isAllOk()} is <u>FALSE</u>
     
     */
    private static List<CourseSessionPart> queryAllParts(IHRSbjInfo forCourseTeacher, 
                                                        IHRDateTimeRange dateTimeRange,
                                                        CourseFilter filter,
                                                        errorInfo errors){
        // Stays an empty list when no row matches; it is replaced by null only when errors is not
        // all ok.
        List<CourseSessionPart> result = new ArrayList<CourseSessionPart>();
        
        DbIteratorContainer iterator = new DbIteratorContainer();
        
        if(!iterator.isInitialized()){
            StringBuilder query = new StringBuilder();
            // The row reader below consumes columns by position: all part columns, then session,
            // then the "c" action, then the "d" action. Changing the select list or its order
            // breaks every offset computed from the field counts.
            query.append("select a.*,b.*,c.*,d.* from ")
                .append(CourseSessionPart.getTableNameSTATIC()).append(" a ")
                .append("\n join ")
                .append(CourseSession.getTableNameSTATIC()).append(" b on b.session_id = a.session_id")
                .append("\n left join (")
                .append("\n      select row_uid, part_id, action, max(effective_datetime) as effective_datetime, notes, sync_stamp, local_modified, server_crc from ")
                .append(CourseSessionPartAction.getTableNameSTATIC())
                .append("\n      where action in (1,2)")
                .append("\n      group by part_id")
                .append("\n ) as c")
                .append("\n on c.part_id = a.part_id and not c.local_modified in (3,-8)")
                .append("\n left join (")
                .append("\n      select row_uid, part_id, action, max(effective_datetime) as effective_datetime, notes, sync_stamp, local_modified, server_crc from ")
                .append(CourseSessionPartAction.getTableNameSTATIC())
                .append("\n      where action in (0)")
                .append("\n      group by part_id")
                .append("\n ) as d")
                .append("\n on d.part_id = a.part_id and not d.local_modified in (3,-8)")                
                .append("\n where exists (")
                .append("\n      select 1 from ").append(CourseSessionTeacher.getTableNameSTATIC()).append(" z ")
                .append("\n      where z.session_id = a.session_id and z.company_sbj_id = ? and z.subject_id = ?")
                .append("\n )")
                .append("\n and a.scheduled_end_datetime >= ? and a.scheduled_start_datetime <= ? ");
            // if we are filtering sessions...
            if(filter != null && filter.hasSessions()){
                // One "?" is emitted per filtered session, so the placeholder count always equals
                // the number of parameters bound in the loop further down.
                query.append("\n and a.session_id in (")
                   .append(StringUtilities.join(",", Collections.nCopies(filter.getSessions().size(), "?")))
                   .append(" ) ");
            }
            // if we are filtering parts...
            if(filter != null && filter.hasParts()){
                // For example, three filtered parts give "a.part_id in (?,?,?)", bound by three
                // consecutive indexes.
                query.append("\n and a.part_id in (")
                   .append(StringUtilities.join(",", Collections.nCopies(filter.getParts().size(), "?")))
                   .append(" ) ");
            }
            // if we are filtering learners...
            if(filter != null && filter.hasValidLearners()){
                // the "at least ONE learner" must match any of our filtered learners
                query.append("\n and exists (")
                   .append("\n      select 1 from ").append(CourseSessionLearner.getTableNameSTATIC()).append(" x ")
                   .append("\n      where x.session_id = a.session_id ")
                   .append("\n      and (")
                   .append(StringUtilities.join(" or ", Collections.nCopies(filter.getLearners().size(), "(x.company_sbj_id = ? and x.subject_id = ?)")))
                   .append(")")
                   .append("\n )");
            }
            // Part_id is the tie-breaker, so parts that start at the same time keep a stable
            // order.
            query.append("\n order by a.scheduled_start_datetime, a.part_id");

            iterator.setQryString(query.toString());
            
            DbQuery dbQuery = iterator.getStmtIterate();
            
            // The bind indexes follow the order of the "?" in the text: teacher company and
            // subject (0, 1), then range start and end (2, 3). The overlap test keeps a part when
            // it ends at or after the range start and starts at or before the range end.
            dbQuery.setParameter(forCourseTeacher.getSbjIdent().getCompanyId(), 0)
                .setParameter(forCourseTeacher.getSbjIdent().getSubjectId(), 1)
                .setParameter(dateTimeRange.getStartInstant(), 2)
                .setParameter(dateTimeRange.getEndInstant(), 3);
            // The optional filters are bound from index 4 in the same order they were appended:
            // sessions, then parts, then learners. Reordering either side misaligns every later
            // value.
            int iParam = 4;
            if(filter != null && filter.hasSessions()){
                for(CourseSession session : filter.getSessions()){
                    dbQuery.setParameter(session.getSessionId(), iParam++);
                }
            }
            if(filter != null && filter.hasParts()){
                for(CourseSessionPart part : filter.getParts()){
                    dbQuery.setParameter(part.getPartId(), iParam++);
                }
            }
            // Each learner takes two slots, company then subject, matching the "(x.company_sbj_id
            // = ? and x.subject_id = ?)" pairs. For example, two sessions and two learners use
            // indexes 4-5 for the sessions and 6-9 for the learners.
            if(filter != null && filter.hasValidLearners()){
                for(IHRSbjIdent ident : filter.getLearners()){
                    dbQuery.setParameter(ident.getCompanyId(), iParam++)
                           .setParameter(ident.getSubjectId(), iParam++);
                }
            }
            
            dbQuery.open(errors);            
        }

        CourseSessionPart part = new CourseSessionPart();
        // The loop stops at the first error as well as at the end of the rows, so a partial list
        // is never returned; it is nulled below.
        while(errors.isAllOk() && (part = (CourseSessionPart) part.iterateOnNew(iterator, errors)) != null){
            // The part fields themselves are filled by iterateOnNew, so the reading here starts
            // past them.
            DbQuery dbQuery = iterator.getStmtIterate();
            
            // starting index
            int index = 0;
            // getting the part
            //NOTE: this is the first thing we do: just AFTER this step, we MUST update the fields index
            index += CourseSessionPart.getFieldCountSTATIC();

            // getting the session
            CourseSession dao = new CourseSession();
            // A fresh, emptied session is filled from the columns right after the part columns.
            dao.emptyValues();
            dao.getDbValues(dbQuery, index);
            part.session_dao = dao;
            index += CourseSession.getFieldCountSTATIC();
            
            // getting the part action
            if(!StringUtilities.isEmpty(dbQuery.getValue(index, ""))){
                CourseSessionPartAction action = new CourseSessionPartAction();
                action.emptyValues();
                action.getDbValues(dbQuery, index);
                part.action_dao = action;
            }
            // The offset advances even when no action was found, because the "c" columns are
            // present in every row as nulls.
            index += CourseSessionPartAction.getFieldCountSTATIC();
            
            // getting the change notes part action
            if(!StringUtilities.isEmpty(dbQuery.getValue(index, ""))){
                CourseSessionPartAction noteAction = new CourseSessionPartAction();
                noteAction.emptyValues();
                noteAction.getDbValues(dbQuery, index);
                part.changeNotesActionDao = noteAction;
            }
            
            // updating the List
            result.add(part);
        }
        // if we have DB error, we return NULL
        if(!errors.isAllOk()){
            result = null;
        }
        return result;
    }
    
    
    /**
     * Query all {@link CourseStamp}s for the {@link CourseSession}s of the {@link HRSubject} in the provided {@link IHRSbjInfo}:<br>
     * this fully eases the discovery of the {@link CourseSession}s assigned to the {@link CourseTeacher} and of their corresponding 
     * {@link CourseLearner}s stamps for the selected date range.
     * <p>
     * NOTE: if we additionally want to filter by {@link CourseSession}s and/or {@link CourseSessionPart}s and/or {@link CourseLearner}s,
     * they must be added in the appropriate {@link CourseFilter} when queried.
     * <p>
     * NOTE: this method returns <b>NULL</b> if {@link errorInfo#isAllOk()} is <u>FALSE</u>
     * 
     * @param forCourseTeacher the {@link IHRSbjInfo} describing the {@link HRSubject} we want to be the {@link CourseTeacher}
     * @param dateRange the {@link IHRDateRange} we want to query the {@link CourseStamp}s for
     * @param filter the optional {@link CourseFilter} filtering {@link CourseSession}s and/or {@link CourseSessionPart}s and/or {@link CourseLearner}s
     * @param errors the {@link errorInfo} telling if the action ended with success
     * 
     * @return the {@link List} of all {@link CourseStamp}s for the {@link CourseSession}s managed by the {@link HRSubject} 
     * <p>
     * NOTE: this method returns <b>NULL</b> if {@link errorInfo#isAllOk()} is <u>FALSE</u>
     */
    private static List<CourseStamp> queryAllStamps(IHRSbjInfo forCourseTeacher, 
                                                   IHRDateRange dateRange, 
                                                   CourseFilter filter,
                                                   errorInfo errors){
        List<CourseStamp> result = new ArrayList<CourseStamp>();
        
        DbIteratorContainer iterator = new DbIteratorContainer();
        
        if(!iterator.isInitialized()){
            StringBuilder query = new StringBuilder();
            // Columns are stamp columns first, then the joined subject. The row reader depends on
            // this order.
            query.append("select a.*,b.* from ")
                .append(CourseStamp.getTableNameSTATIC()).append(" a ")
                .append("\n join ")
                .append(HRSubject.getTableNameSTATIC()).append(" b on b.company_id = a.company_sbj_id and b.subject_id = a.subject_id")
                .append("\n join ")
                .append(CourseSessionPart.getTableNameSTATIC()).append(" x on x.part_id = a.part_id ")
                .append("\n join ")
                .append(CourseSession.getTableNameSTATIC()).append(" y on y.session_id = x.session_id ")
                .append("\n where a.stamp_date between ? and ? ")
                .append("\n and exists (")
                .append("\n      select 1 from ").append(CourseSessionTeacher.getTableNameSTATIC()).append(" z ")
                .append("\n      where z.session_id = y.session_id and z.company_sbj_id = ? and z.subject_id = ?")
                .append("\n )");
            // if we are filtering sessions...
            if(filter != null && filter.hasSessions()){
                query.append("\n and y.session_id in (")
                   .append(StringUtilities.join(",", Collections.nCopies(filter.getSessions().size(), "?")))
                   .append(" ) ");
            }
            // if we are filtering parts...
            if(filter != null && filter.hasParts()){
                query.append("\n and x.part_id in (")
                   .append(StringUtilities.join(",", Collections.nCopies(filter.getParts().size(), "?")))
                   .append(" ) ");
            }
            // if we are filtering learners...
            if(filter != null && filter.hasValidLearners()){
                query.append("\n and (")
                   .append(StringUtilities.join(" or ", Collections.nCopies(filter.getLearners().size(), "(a.company_sbj_id = ? and a.subject_id = ?)")))
                   .append(" ) ");
            }
            // Stamps are grouped per person by name, then in chronological order within each
            // person.
            query.append("\n order by b.surname, b.name, a.stamp_date, a.stamp_time");

            iterator.setQryString(query.toString());
            
            DbQuery dbQuery = iterator.getStmtIterate();
            
            // Unlike the parts query, the dates come first here (0, 1) and the teacher second (2,
            // 3), because "stamp_date between" precedes the exists clause in the text. The range
            // is inclusive at both ends.
            dbQuery.setParameter(dateRange.getStartDate(), 0)
                .setParameter(dateRange.getEndDate(), 1)
                .setParameter(forCourseTeacher.getSbjIdent().getCompanyId(), 2)
                .setParameter(forCourseTeacher.getSbjIdent().getSubjectId(), 3);
            // The optional filters then follow from index 4 in append order: sessions, parts,
            // learners.
            int iParam = 4;
            if(filter != null && filter.hasSessions()){
                for(CourseSession session : filter.getSessions()){
                    dbQuery.setParameter(session.getSessionId(), iParam++);
                }
            }
            if(filter != null && filter.hasParts()){
                for(CourseSessionPart part : filter.getParts()){
                    dbQuery.setParameter(part.getPartId(), iParam++);
                }
            }
            if(filter != null && filter.hasValidLearners()){
                for(IHRSbjIdent ident : filter.getLearners()){
                    dbQuery.setParameter(ident.getCompanyId(), iParam++)
                           .setParameter(ident.getSubjectId(), iParam++);
                }
            }
            
            dbQuery.open(errors);            
        }

        CourseStamp stamp = new CourseStamp();
        while(errors.isAllOk() && (stamp = (CourseStamp) stamp.iterateOnNew(iterator, errors)) != null){
            DbQuery dbQuery = iterator.getStmtIterate();
            
            int index = 0;
            
            // first we get the stamp, to fill all its fields
            index += CourseStamp.getFieldCountSTATIC();
            
            // then we must get the subject related to the stamp, joined in the same query
            HRSubject subject = new HRSubject();
            // The subject columns start right after the stamp's field count, matching "a.*,b.*".
            subject.getDbValues(dbQuery, index);
            stamp.subject = subject;
            
            // finally, we can add the stamp to our result list...
            result.add(stamp);
        }
        // if we have DB error, we return NULL
        if(!errors.isAllOk()){
            result = null;
        }
        return result;
    }
    

    /**
     * Query all {@link CourseLearner}s for the {@link CourseSession}s of the {@link HRSubject} in the provided {@link IHRSbjInfo}.
     * <p>
     * This fully eases the discovery of the {@link CourseSession}s assigned to the {@link CourseTeacher} and of their 
     * corresponding {@link CourseLearner}s.
     * <p>
     * NOTE: if we additionally want to filter by {@link CourseSession}s and/or {@link CourseSessionPart}s and/or {@link CourseLearner}s,
     * they must be added in the appropriate {@link CourseFilter} when queried.
     * <p>
     * NOTE: this method returns <b>NULL</b> if {@link errorInfo#isAllOk()} is <u>FALSE</u>
     * 
     * @param forCourseTeacher the {@link IHRSbjInfo} describing the {@link HRSubject} we want to be the {@link CourseTeacher}
     * @param filter the optional {@link CourseFilter} filtering {@link CourseSession}s and/or {@link CourseSessionPart}s and/or {@link CourseLearner}s
     * @param errors the {@link errorInfo} telling if the action ended with success
     * 
     * @return the {@link List} of all {@link CourseLearner}s for the {@link CourseSession}s managed by the {@link HRSubject}
     * <p>
     * NOTE: this method returns <b>NULL</b> if {@link errorInfo#isAllOk()} is <u>FALSE</u>
     */
    private static List<CourseLearner> queryAllLearners(IHRSbjInfo forCourseTeacher, 
                                                       CourseFilter filter,
                                                       errorInfo errors){
        List<CourseLearner> result = new ArrayList<CourseLearner>();
        
        DbIteratorContainer iterator = new DbIteratorContainer();
        
        if(!iterator.isInitialized()){
            StringBuilder query = new StringBuilder();
            // One row is produced per session-learner link that matches the teacher and the
            // filters. A learner enrolled in several of the teacher's sessions therefore appears
            // once per such session.
            query.append("select a.*,b.* from ")
                .append(CourseLearner.getTableNameSTATIC()).append(" a ")
                .append("\n join ")
                .append(HRSubject.getTableNameSTATIC()).append(" b on b.company_id = a.company_sbj_id and b.subject_id = a.subject_id")
                .append("\n join ")
                .append(CourseSessionLearner.getTableNameSTATIC()).append(" c on c.company_sbj_id = a.company_sbj_id and c.subject_id = a.subject_id")
                .append("\n where exists (")
                .append("\n      select 1 from ").append(CourseSessionTeacher.getTableNameSTATIC()).append(" z ")
                .append("\n      where z.session_id = c.session_id and z.company_sbj_id = ? and z.subject_id = ?")
                .append("\n )");
            // if we are filtering sessions...
            if(filter != null && filter.hasSessions()){
                query.append("\n and c.session_id in (")
                   .append(StringUtilities.join(",", Collections.nCopies(filter.getSessions().size(), "?")))
                   .append(" ) ");
            }
            // if we are filtering parts...
            if(filter != null && filter.hasParts()){
                // A part filter keeps a learner when the learner's session contains any of the
                // given parts. Learners are linked to sessions, not to single parts.
                query.append("\n and exists (")
                   .append("\n      select 1 from ").append(CourseSessionPart.getTableNameSTATIC()).append(" y ")
                   .append("\n      where y.session_id = c.session_id ")
                   .append("\n      and y.part_id in (")
                   .append(StringUtilities.join(",", Collections.nCopies(filter.getParts().size(), "?")))
                   .append(" ) ")
                   .append("\n )");
            }
            // if we are filtering learners...
            if(filter != null && filter.hasValidLearners()){
                query.append("\n and (")
                   .append(StringUtilities.join(" or ", Collections.nCopies(filter.getLearners().size(), "(a.company_sbj_id = ? and a.subject_id = ?)")))
                   .append(")");
                
            }
            query.append("\n order by b.surname, b.name");

            iterator.setQryString(query.toString());
            
            DbQuery dbQuery = iterator.getStmtIterate();
            
            // Only the teacher occupies the fixed slots here, so the optional filters start at
            // index 2.
            dbQuery.setParameter(forCourseTeacher.getSbjIdent().getCompanyId(), 0)
                .setParameter(forCourseTeacher.getSbjIdent().getSubjectId(), 1);
            int iParam = 2;
            if(filter != null && filter.hasSessions()){
                for(CourseSession session : filter.getSessions()){
                    dbQuery.setParameter(session.getSessionId(), iParam++);
                }
            }
            if(filter != null && filter.hasParts()){
                for(CourseSessionPart part : filter.getParts()){
                    dbQuery.setParameter(part.getPartId(), iParam++);
                }
            }
            if(filter != null && filter.hasValidLearners()){
                for(IHRSbjIdent ident : filter.getLearners()){
                    dbQuery.setParameter(ident.getCompanyId(), iParam++)
                           .setParameter(ident.getSubjectId(), iParam++);
                }
            }
            
            dbQuery.open(errors);            
        }

        CourseLearner learner = new CourseLearner();
        while(errors.isAllOk() && (learner = (CourseLearner) learner.iterateOnNew(iterator, errors)) != null){
            DbQuery dbQuery = iterator.getStmtIterate();
            
            int index = 0;
            
            // first we get the learner, to fill all its fields
            index += CourseLearner.getFieldCountSTATIC();
            
            // then we must get the subject related to the learner, joined in the same query
            HRSubject subject = new HRSubject();
            subject.getDbValues(dbQuery, index);
            learner.subject = subject;
            
            // finally, we can add the learner to our result list...
            result.add(learner);
        }
        // if we have DB error, we return NULL
        if(!errors.isAllOk()){
            result = null;
        }
        return result;
    }

    
    /**
     * Builds a manager for one part, with one learner-part entry per learner and all of those
     * learners' stamps for that part. Returns null when any query or addStamp fails.
     */
    private static CourseSessionPartMgr factoryCourseSessionPartManager(CourseSessionPart courseSessionPart, 
                                                                       IHRSbjInfo forTeacher,
                                                                       CourseLearner onlyThisLearner,
                                                                       errorInfo errors){
        CourseSessionPartMgr mgr = new CourseSessionPartMgr(courseSessionPart);

        // The filter always carries the part, so both the learner and the stamp queries stay
        // limited to it.
        CourseFilter filter = new CourseFilter();
        filter.addPart(courseSessionPart);
        
        List<CourseLearner> learners = new ArrayList<CourseLearner>();
        
        // With no specific learner, every learner of the teacher's sessions holding this part is
        // loaded. Otherwise only the given learner is used, and it is also added to the filter so
        // that the stamps are narrowed to that learner too.
        if(onlyThisLearner == null){
            learners = queryAllLearners(forTeacher, filter, errors);
        }else{
            learners.add(onlyThisLearner);
            filter.addLearner(onlyThisLearner.getSubject().getSbjIdent());
        }
        // if we got out a problem...
        if(!errors.isAllOk()){
            mgr = null;
        }else{
            for(CourseLearner learner : learners){
                CourseLearnerSessionPart learnerPart = new CourseLearnerSessionPart(learner, courseSessionPart);
                mgr.addLearnerSessionPart(learnerPart);
            }
            // The widest date range is used, so stamps are limited only by teacher, part and
            // learner, not by date.
            List<CourseStamp> stamps = queryAllStamps(forTeacher, HRvalues.DateTime.getMinMaxDateRange(), filter, errors);
            // if we got out a problem...
            if(!errors.isAllOk()){
                mgr = null;
            }else{
                for(CourseStamp stamp : stamps){
                    mgr.addStamp(stamp, errors);
                }
            }
        }
        // adding the stamps may have failed too
        if(!errors.isAllOk()){
            mgr = null;
        }
        return mgr;
    }

    /**
     * Builds a manager for one learner within one session, collecting that learner's entry from
     * every matching part in the date range. Returns null as soon as any step fails.
     */
    private static CourseLearnerMgr factoryCourseLearnerManager(CourseLearner learner,
                                                               CourseSession parents,
                                                               IHRSbjInfo forTeacher,
                                                               IHRDateRange dateRange, 
                                                               errorInfo errors){
        CourseLearnerMgr mgr = new CourseLearnerMgr(learner);
        
        // The learner and session filters together restrict the parts to sessions of the teacher
        // that also contain this learner.
        CourseFilter filter = new CourseFilter();
        filter.addLearner(learner.getSubject().getSbjIdent());
        filter.addSession(parents);
        
        // The date range is widened to date-times at the start of each end date, following the
        // conversion done by toDateTime.
        List<CourseSessionPart> parts = queryAllParts(forTeacher, new HRDateTimeRange(dateRange.getStartDate().toDateTime(), dateRange.getEndDate().toDateTime()), filter, errors);
        if(!errors.isAllOk()){
            mgr = null;
        }else{
            for(CourseSessionPart part : parts){
                // Passing the learner avoids a learner query per part, and it limits each part
                // manager to this learner's entry and stamps.
                CourseSessionPartMgr partMgr = factoryCourseSessionPartManager(part, forTeacher, learner, errors);
                // if we got out a problem...
                if(!errors.isAllOk()){
                    mgr = null;
                    // we exit the parts looping
                    break;
                }else{
                    // partMgr is non-null here because errors is still all ok, which is the only
                    // case in which the factory returns a manager.
                    if(partMgr.getLearners().size() > 0){
                        mgr.getSessionsParts().addAll(partMgr.getLearners());
                    }
                }
            }
        }
        return mgr;
    }
    
    

    /**
     * Query all {@link CourseSessionPart}s for the logged {@link HRSubject}:<br>
     * this fully eases the discovery of the {@link CourseSessionPart}s assigned to the {@link CourseTeacher}.
     * <p>
     * NOTE: this method returns <b>NULL</b> if {@link errorInfo#isAllOk()} is <u>FALSE</u>
     * 
     * @param errors the {@link errorInfo} telling if the action ended with success
     * 
     * @return the {@link List} of all {@link CourseSessionPart}s for the {@link HRSubject}
     * <p>
     * NOTE: this method returns <b>NULL</b> if {@link errorInfo#isAllOk()} is <u>FALSE</u>
     */
    public static List<CourseSessionPart> getAllSessionsParts(errorInfo errors, IHRDateTimeRange dateTimeRange){
        // Always uses the logged subject as the teacher and no filter.
        return queryAllParts(HRAppBasket.get().getLoggedSubject().getSbjInfo(), dateTimeRange, null, errors);
    }

    /**
     * Query all {@link CourseSessionPart}s for the logged {@link HRSubject}:<br>
     * this fully eases the discovery of the {@link CourseSessionPart}s assigned to the {@link CourseTeacher}.
     * <p>
     * NOTE: this method returns <b>NULL</b> if {@link errorInfo#isAllOk()} is <u>FALSE</u>
     * 
     * @param errors the {@link errorInfo} telling if the action ended with success
     * 
     * @return the {@link List} of all {@link CourseSessionPart}s for the {@link HRSubject}
     * <p>
     * NOTE: this method returns <b>NULL</b> if {@link errorInfo#isAllOk()} is <u>FALSE</u>
     */
    public static List<CourseSessionPart> getAllSessionsParts(errorInfo errors){
        // Without a range, the widest date-time range is used, so no part is excluded by date.
        return getAllSessionsParts(errors, HRvalues.DateTime.getMinMaxDateTimeRange());
    }
    
    /**
     * Uses the logged subject as the teacher and the widest date range.
     */
    public static CourseLearnerMgr getCourseLearnerMgr(CourseSession parents, CourseLearner learner, errorInfo errors){
        return factoryCourseLearnerManager(learner, parents, HRAppBasket.get().getLoggedSubject().getSbjInfo(), HRvalues.DateTime.getMinMaxDateRange(), errors);
    }
    
    /**
     * Loads all learners of the part, because no single learner is passed.
     */
    public static CourseSessionPartMgr getCourseSessionPartMgr(CourseSessionPart part, errorInfo errors){
        return factoryCourseSessionPartManager(part, HRAppBasket.get().getLoggedSubject().getSbjInfo(), null, errors);
    }
    
}
