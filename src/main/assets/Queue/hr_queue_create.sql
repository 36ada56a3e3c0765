-- hr_queue database (DbID.Queue): the tables its DAOs read and write. DbManager.onCreate runs each
-- statement between the markers; lines outside them are skipped.

--BeginStatement--
create table app_queue (
  row_id integer primary key,
  task_type text,
  priority integer,
  user_name text,
  password text,
  p_company_id text,
  p_emp_id text,
  p_start_date integer,
  p_end_date integer,
  p_payload text,
  p_int_1 integer,
  p_int_2 integer,
  p_bool_1 integer,
  p_bool_2 integer,
  p_str_1 text,
  p_str_2 text,
  p_crc integer,
  p_targets text,
  submitted integer,
  last_run integer,
  retries integer,
  status integer,
  last_info text,
  is_payload_compressed integer default 0
);
--EndStatement--

--BeginStatement--
create table app_queue_obj (
  task_id integer,
  obj_id text,
  primary key (task_id, obj_id)
);
--EndStatement--
