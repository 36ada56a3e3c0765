delete from workflow_request_attendance_links_hrw
where sync_stamp = -1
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
