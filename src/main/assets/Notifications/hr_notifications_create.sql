-- hr_notifications database (DbID.Notifications): the tables its DAOs read and write. DbManager.onCreate runs each
-- statement between the markers; lines outside them are skipped.

--BeginStatement--
create table planning_calendar_change_notification_links (
  linked_object_id text,
  operations_token text,
  acknowledgement_type integer,
  date_start integer,
  date_end integer,
  is_feedback_sent integer,
  primary key (linked_object_id)
);
--EndStatement--

--BeginStatement--
create table planning_request_notification_links (
  linked_object_id text,
  req_source integer,
  req_number integer,
  req_row_nr integer,
  primary key (linked_object_id)
);
--EndStatement--

--BeginStatement--
create table published_communication_notification_links (
  linked_object_id text,
  user_id integer,
  item_id text,
  primary key (linked_object_id)
);
--EndStatement--

--BeginStatement--
create table published_document_notification_links (
  linked_object_id text,
  user_id integer,
  item_id text,
  primary key (linked_object_id)
);
--EndStatement--

--BeginStatement--
create table published_period_notification_links (
  linked_object_id text,
  date_start integer,
  date_end integer,
  primary key (linked_object_id)
);
--EndStatement--

--BeginStatement--
create table system_notifications (
  tag text,
  id integer,
  linked_object_id text,
  type text,
  status integer,
  silent_status integer,
  user_id integer,
  primary key (tag, id)
);
--EndStatement--
