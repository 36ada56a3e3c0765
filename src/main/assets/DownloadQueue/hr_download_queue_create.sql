-- hr_download_queue database (DbID.DownloadQueue): the tables its DAOs read and write. DbManager.onCreate runs each
-- statement between the markers; lines outside them are skipped.

--BeginStatement--
create table app_download_queue (
  task_type text,
  user_name text,
  p_resync_request integer,
  p_transaction_id text,
  force_resync integer,
  status integer,
  last_run integer,
  last_response integer,
  last_info text,
  primary key (task_type, user_name)
);
--EndStatement--
