delete from employee_hr_reasons
where workflow_usage_value = 7 and hr_reason_id <> '~~~~OT~~~~'
GO
insert or replace into employee_hr_reasons (company_id, emp_id, hr_reason_id, desc_user, workflow_process_id, workflow_usage_value, plantb_id, presgrp_id, group_id, selfld_id, is_auto_approved, sync_stamp)
select r.company_id, r.emp_id, o.source_id, o.source_description, case when o.source_process_id = '' then 'DEFAULT' else o.source_process_id end, 7, r.plantb_id, r.presgrp_id, r.group_id, r.selfld_id, r.is_auto_approved, r.sync_stamp
from employee_hr_reasons r
join hrw_diff_reason_overtimes o on o.fk_company_id = r.company_id and o.plantb_id = r.plantb_id and o.presgrp_id = r.presgrp_id
where r.hr_reason_id = '~~~~OT~~~~' and r.sync_stamp <> -1
and not exists (select 1 from employee_hr_reasons x where x.company_id = r.company_id and x.emp_id = r.emp_id and x.hr_reason_id = o.source_id and x.sync_stamp <> -1 and x.workflow_usage_value <> 7)
GO
delete from employee_hr_reasons
where sync_stamp = -1
and exists (
  select 1 from employee_hr_reasons r
  join hrw_diff_reason_overtimes o on o.fk_company_id = r.company_id and o.plantb_id = r.plantb_id and o.presgrp_id = r.presgrp_id
  where r.hr_reason_id = '~~~~OT~~~~' and r.sync_stamp <> -1
  and r.company_id = employee_hr_reasons.company_id and r.emp_id = employee_hr_reasons.emp_id and o.target_id = employee_hr_reasons.hr_reason_id
)
GO
insert or ignore into employee_hr_reasons (company_id, emp_id, hr_reason_id, desc_user, workflow_process_id, mandatory_cause_send, sync_stamp)
select r.company_id, r.emp_id, o.target_id, o.target_description, o.target_process_id, o.has_mandatory_cause, r.sync_stamp
from employee_hr_reasons r
join hrw_diff_reason_overtimes o on o.fk_company_id = r.company_id and o.plantb_id = r.plantb_id and o.presgrp_id = r.presgrp_id
where r.hr_reason_id = '~~~~OT~~~~' and r.sync_stamp <> -1
GO
delete from employee_hr_reasons_overtime_matrix
GO
insert or ignore into employee_hr_reasons_overtime_matrix (company_id, emp_id, hr_reason_id, is_approver, source_reason_id, target_reason_id, sync_stamp)
select r.company_id, r.emp_id, r.hr_reason_id, o.is_approver, o.source_id, o.target_id, r.sync_stamp
from employee_hr_reasons r
join hrw_diff_reason_overtimes o on o.fk_company_id = r.company_id and o.plantb_id = r.plantb_id and o.presgrp_id = r.presgrp_id
where r.hr_reason_id = '~~~~OT~~~~' and r.sync_stamp <> -1
GO
delete from employee_hr_reasons_ranges
GO
insert into employee_hr_reasons_ranges (company_id, emp_id, hr_reason_id, row_nr, start_date, end_date, sync_stamp)
select company_id, emp_id, hr_reason_id, 0, cast(julianday('1900-01-01') as integer), cast(julianday('2099-12-31') as integer), sync_stamp
from employee_hr_reasons
where sync_stamp <> -1
GO
delete from employee_hr_reasons_deadlines
GO
insert or ignore into employee_hr_reasons_deadlines (company_id, emp_id, hr_reason_id, row_nr, level, grace_days, use_working_days, start_date, end_date, sync_stamp)
select r.company_id, r.emp_id, r.hr_reason_id, d.rowid, d.level, d.grace_days, d.use_working_days, d.start_date, d.end_date, r.sync_stamp
from employee_hr_reasons r
join hrw_diff_reason_deadlines d on d.fk_company_id = r.company_id and d.process_id = r.workflow_process_id and d.selfld_id = r.selfld_id
where r.sync_stamp <> -1
GO
insert or ignore into employee_hr_reasons_deadlines (company_id, emp_id, hr_reason_id, row_nr, level, grace_days, use_working_days, start_date, end_date, sync_stamp)
select r.company_id, r.emp_id, r.hr_reason_id, d.rowid, d.level, d.grace_days, d.use_working_days, d.start_date, d.end_date, r.sync_stamp
from employee_hr_reasons r
join hrw_diff_reason_deadlines d on d.fk_company_id = r.company_id and d.selfld_id = r.selfld_id
where r.hr_reason_id = '~~~~OT~~~~' and r.sync_stamp <> -1
and d.process_id in (select o.source_process_id from hrw_diff_reason_overtimes o where o.fk_company_id = r.company_id and o.plantb_id = r.plantb_id and o.presgrp_id = r.presgrp_id)
GO
delete from employee_hr_reasons_causes
GO
insert or ignore into employee_hr_reasons_causes (company_id, emp_id, hr_reason_id, cause_id, description, sync_stamp)
select r.company_id, r.emp_id, r.hr_reason_id, c.row_id, c.description, r.sync_stamp
from employee_hr_reasons r
join hrw_diff_reason_causes c on c.fk_company_id = r.company_id and c.cause_id = r.cause_id
where r.sync_stamp <> -1 and r.listed_causes = 1
GO
insert or ignore into employee_hr_reasons_causes (company_id, emp_id, hr_reason_id, cause_id, description, sync_stamp)
select r.company_id, r.emp_id, r.hr_reason_id, c.row_id, c.description, r.sync_stamp
from employee_hr_reasons r
join hrw_diff_reason_cause_overtimes c on c.fk_company_id = r.company_id
where r.hr_reason_id = '~~~~OT~~~~' and r.sync_stamp <> -1 and r.listed_causes = 1
GO
delete from employee_hr_reasons_joborders
GO
insert or ignore into employee_hr_reasons_joborders (company_id, emp_id, hr_reason_id, job_order_id, description, sync_stamp)
select r.company_id, r.emp_id, r.hr_reason_id, j.job_order_id, j.description, r.sync_stamp
from employee_hr_reasons r
join hrw_diff_reason_job_orders j on j.fk_company_id = r.company_id
where r.sync_stamp <> -1 and r.mandatory_joborder = 1
GO
delete from employee_hr_reasons_approvers
GO
insert or ignore into employee_hr_reasons_approvers (company_id, emp_id, hr_reason_id, user_id, sync_stamp)
select r.company_id, r.emp_id, r.hr_reason_id, a.user_id, r.sync_stamp
from employee_hr_reasons r
join hrw_diff_reason_approvers a on a.process_id = r.workflow_process_id and a.group_id = r.group_id
where r.sync_stamp <> -1 and r.mandatory_approver = 1 and a.is_approver = 1 and a.sync_stamp <> -1
GO
delete from employee_hr_reasons_infos_d
GO
insert or ignore into employee_hr_reasons_infos_d (company_id, emp_id, hr_reason_id, section_id, info_id, description, sync_stamp)
select i.company_id, i.emp_id, i.hr_reason_id, i.section_id, a.info_id, a.description, i.sync_stamp
from employee_hr_reasons_infos i
join hrw_diff_reason_additional_info a on a.fk_company_id = i.company_id and a.fk_type_id = i.type_id
where i.sync_stamp <> -1 and i.is_freetext = 0
GO
delete from employee_hr_reasons_attachments_handling
GO
insert or ignore into employee_hr_reasons_attachments_handling (company_id, emp_id, hr_reason_id, is_approver, is_visible, mandatory_behaviour, activate_behaviour, cancel_behaviour, sync_stamp)
select r.company_id, r.emp_id, r.hr_reason_id, u.is_approver,
  h.visibility = 'T' or h.visibility = case u.is_approver when 1 then 'R' else 'C' end,
  d.mandatory_behaviour, d.activate_behaviour, d.cancel_behaviour, r.sync_stamp
from employee_hr_reasons r
join hrw_diff_reason_attachments_handling h on h.fk_company_id = r.company_id and h.plantb_id = r.plantb_id and h.presgrp_id = r.presgrp_id and h.attachments_handling_id = r.attachments_handling_id
join hrw_diff_reason_attachments_handling_d d on d.fk_company_id = h.fk_company_id and d.plantb_id = h.plantb_id and d.presgrp_id = h.presgrp_id and d.attachments_handling_id = h.attachments_handling_id
join (select 0 as is_approver union all select 1) u on d.user_type = 'T' or d.user_type = case u.is_approver when 1 then 'R' else 'C' end
where r.sync_stamp <> -1 and r.has_attachments = 1
GO
delete from employee_hr_reasons_shifts
GO
insert or ignore into employee_hr_reasons_shifts (company_id, emp_id, hr_reason_id, shift_id, sync_stamp)
select r.company_id, r.emp_id, r.hr_reason_id, s.shift_id, r.sync_stamp
from employee_hr_reasons r
join hrw_diff_employee_hour_groups g on g.company_id = r.company_id and g.employee_id = r.emp_id
join hrw_diff_reason_hour_group_change_shifts s on s.fk_company_id = r.company_id and s.plantb_id = r.plantb_id and s.presgrp_id = r.presgrp_id and s.hour_group_id = g.hour_group_id
where r.sync_stamp <> -1 and g.sync_stamp <> -1 and r.workflow_usage_value = 6
GO
delete from employee_hr_reasons_shifts_ranges
GO
insert or ignore into employee_hr_reasons_shifts_ranges (company_id, emp_id, hr_reason_id, shift_id, row_nr, start_date, end_date, sync_stamp)
select r.company_id, r.emp_id, r.hr_reason_id, s.shift_id, g.row_nr, g.start_date, g.end_date, r.sync_stamp
from employee_hr_reasons r
join hrw_diff_employee_hour_groups g on g.company_id = r.company_id and g.employee_id = r.emp_id
join hrw_diff_reason_hour_group_change_shifts s on s.fk_company_id = r.company_id and s.plantb_id = r.plantb_id and s.presgrp_id = r.presgrp_id and s.hour_group_id = g.hour_group_id
where r.sync_stamp <> -1 and g.sync_stamp <> -1 and r.workflow_usage_value = 6
GO
delete from employee_shifts_hrw
GO
insert or replace into employee_shifts_hrw (company_id, emp_id, shift_id, description, duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp)
select r.company_id, r.emp_id, s.shift_id, s.description, s.duration, s.start_time_1, s.end_time_1, s.start_time_2, s.end_time_2, r.sync_stamp
from employee_hr_reasons r
join hrw_diff_employee_hour_groups g on g.company_id = r.company_id and g.employee_id = r.emp_id
join hrw_diff_reason_hour_group_change_shifts s on s.fk_company_id = r.company_id and s.plantb_id = r.plantb_id and s.presgrp_id = r.presgrp_id and s.hour_group_id = g.hour_group_id
where r.sync_stamp <> -1 and g.sync_stamp <> -1 and r.workflow_usage_value = 6
GO
insert or replace into employee_shifts_hrw (company_id, emp_id, shift_id, description, duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp)
select w.company_id, w.emp_id, t.shift_id, t.shift_description, t.duration, t.start_time_1, t.end_time_1, t.start_time_2, t.end_time_2, w.sync_stamp
from workflow_attendance_shifts w
join hrw_diff_timecard_shift t on t.fk_company_id = w.company_id and t.plantb_id = w.plantb_id and t.presgrp_id = w.presgrp_id and t.shift_id = w.shift_id
where w.sync_stamp <> -1
GO
