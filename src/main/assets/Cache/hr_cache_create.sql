-- hr_cache database (DbID.Cache): the tables its DAOs read and write. DbManager.onCreate runs each
-- statement between the markers; lines outside them are skipped.

--BeginStatement--
create table zsync_cache (
  table_name text,
  params_hash integer,
  result_crc integer default 0,
  last_update integer,
  primary key (table_name, params_hash)
);
--EndStatement--
