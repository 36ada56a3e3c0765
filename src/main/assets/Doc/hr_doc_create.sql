-- hr_doc database (DbID.Doc): the tables its DAOs read and write. DbManager.onCreate runs each
-- statement between the markers; lines outside them are skipped.

--BeginStatement--
create table dms (
  id integer,
  title text,
  mime_type text,
  download_status integer,
  download_error text,
  download_datetime integer,
  root_type integer,
  relative_path text,
  download_order text,
  doc_size integer,
  doc_lru integer,
  request_originator text,
  inferred_datetime integer,
  doc_tag text default '',
  primary key (id)
);
--EndStatement--

--BeginStatement--
create table dms_upload_queue (
  queue_uid text,
  dms_id integer,
  dao_class_name text,
  dao_key text,
  webapp_value text,
  priority_value integer,
  status_value integer,
  user_name text,
  password text,
  last_run integer,
  retries integer,
  last_info text,
  sync_stamp integer,
  primary key (queue_uid)
);
--EndStatement--
