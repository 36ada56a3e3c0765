-- hr_app database (DbID.App): the tables its DAOs read and write. DbManager.onCreate runs each
-- statement between the markers; lines outside them are skipped.

--BeginStatement--
create table activities_hut (
  company_id text,
  job_order_id text,
  activity_id text,
  description text,
  short_desc text,
  color text,
  address text,
  has_equipments integer,
  coordinates text,
  car_type_id text,
  sync_stamp integer,
  primary key (company_id, job_order_id, activity_id)
);
--EndStatement--

--BeginStatement--
create table activity_alt_car_types_hut (
  company_id text,
  job_order_id text,
  activity_id text,
  car_type_id text,
  sync_stamp integer,
  primary key (company_id, job_order_id, activity_id, car_type_id)
);
--EndStatement--

--BeginStatement--
create table activity_available_shifts_hut (
  item_date integer,
  company_id text,
  schd_group_id text,
  shift_id text,
  sync_stamp integer,
  primary key (item_date, company_id, schd_group_id, shift_id)
);
--EndStatement--

--BeginStatement--
create table activity_employees_hut (
  activity_company_id text,
  schd_group_id text,
  job_order_id text,
  activity_id text,
  company_id text,
  emp_id text,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (activity_company_id, schd_group_id, job_order_id, activity_id, company_id, emp_id, start_date)
);
--EndStatement--

--BeginStatement--
create table activity_schd_groups_hut (
  company_id text,
  job_order_id text,
  activity_id text,
  schd_group_company_id text,
  schd_group_id text,
  sync_stamp integer,
  primary key (company_id, job_order_id, activity_id, schd_group_company_id, schd_group_id)
);
--EndStatement--

--BeginStatement--
create table adjustments_gtl_tmw (
  adjustment_id text,
  type_id integer,
  description text,
  sync_stamp integer,
  primary key (adjustment_id, type_id)
);
--EndStatement--

--BeginStatement--
create table app_trans_operations (
  row_uuid text,
  user_id integer,
  oper_nr integer,
  oper_type integer,
  ref_datetime integer,
  oper_parameters text,
  primary key (row_uuid)
);
--EndStatement--

--BeginStatement--
create table app_trans_steps (
  row_uuid text,
  row_nr integer,
  trans_uuid text,
  step_type integer,
  step_status integer,
  payload text,
  infos text,
  has_warnings integer,
  has_errors integer,
  primary key (row_uuid, row_nr)
);
--EndStatement--

--BeginStatement--
create table arrear_errors (
  company_id text,
  emp_id text,
  item_date integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, emp_id, item_date)
);
--EndStatement--

--BeginStatement--
create table arrears_gtl_tmw (
  company_id text,
  emp_id text,
  cprownum integer,
  item_nr integer,
  row_uid text,
  type_id text,
  item_date integer,
  start_date integer,
  end_date integer,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  duration integer,
  notes text,
  local_modified_old integer,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (company_id, emp_id, cprownum, item_nr)
);
--EndStatement--

--BeginStatement--
create table arrears_gtl_tmw_se (
  company_id text,
  emp_id text,
  cprownum integer,
  item_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, emp_id, cprownum, item_nr)
);
--EndStatement--

--BeginStatement--
create table audit_actions (
  survey_row_uuid text,
  action_id text,
  action_notes text,
  priority_id text,
  action_datetime integer,
  resolutive_notes text,
  reporting_type_id text,
  sync_stamp integer,
  primary key (survey_row_uuid, action_id)
);
--EndStatement--

--BeginStatement--
create table audit_actions_a (
  survey_row_uuid text,
  action_id text,
  dms_id integer,
  sync_stamp integer,
  primary key (survey_row_uuid, action_id, dms_id)
);
--EndStatement--

--BeginStatement--
create table audit_corporates (
  company_id text,
  corporate_id text,
  corporate_desc text,
  sync_stamp integer,
  primary key (company_id, corporate_id)
);
--EndStatement--

--BeginStatement--
create table audit_linkreptypecompanies (
  company_id text,
  reporting_type_id text,
  sync_stamp integer,
  primary key (company_id, reporting_type_id)
);
--EndStatement--

--BeginStatement--
create table audit_linkreptypemodels (
  model_webapp_id text,
  model_company_id text,
  model_id text,
  reporting_type_id text,
  sync_stamp integer,
  primary key (model_webapp_id, model_company_id, model_id, reporting_type_id)
);
--EndStatement--

--BeginStatement--
create table audit_linkreptypesubtypes (
  reporting_subtype_id text,
  reporting_type_id text,
  sync_stamp integer,
  primary key (reporting_subtype_id, reporting_type_id)
);
--EndStatement--

--BeginStatement--
create table audit_models (
  model_webapp_id text,
  model_company_id text,
  model_id text,
  server_crc integer,
  is_user_startable integer,
  model_desc text,
  help_notes text,
  reference_notes text,
  manage_sys_desc text,
  section_desc text,
  topic_desc text,
  scope_desc text,
  payload_path text,
  canceled integer,
  end_date integer,
  sync_stamp integer,
  primary key (model_webapp_id, model_company_id, model_id)
);
--EndStatement--

--BeginStatement--
create table audit_reporting_subtypes (
  reporting_subtype_id text,
  reporting_subtype_desc text,
  sync_stamp integer,
  primary key (reporting_subtype_id)
);
--EndStatement--

--BeginStatement--
create table audit_reporting_types (
  reporting_type_id text,
  reporting_type_desc text,
  reporting_type_category integer,
  sync_stamp integer,
  primary key (reporting_type_id)
);
--EndStatement--

--BeginStatement--
create table audit_reportings (
  row_uuid text,
  status integer,
  creation_datetime integer,
  last_datetime integer,
  send_date integer,
  payload text,
  priority_id text,
  reporting_type_id text,
  reporting_company_id text,
  reporting_subtype_id text,
  reporting_desc text,
  reporting_place_desc text,
  customer_company_id text,
  customer_id text,
  reporting_datetime integer,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (row_uuid)
);
--EndStatement--

--BeginStatement--
create table audit_reportings_a (
  row_uuid text,
  dms_id integer,
  sync_stamp integer,
  primary key (row_uuid, dms_id)
);
--EndStatement--

--BeginStatement--
create table audit_reportings_se (
  row_uuid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uuid)
);
--EndStatement--

--BeginStatement--
create table audit_rules (
  model_webapp_id text,
  model_company_id text,
  model_id text,
  row_nr integer,
  user_id integer,
  elem_type integer,
  elem_company_id text,
  elem_id text,
  elem_desc text,
  first_reference_date integer,
  period_end_date integer,
  is_from_safety integer,
  has_period integer,
  period_type integer,
  period_amount integer,
  has_duration integer,
  duration_amount integer,
  insp_company_id text,
  insp_title text,
  insp_canceled integer,
  allow_modify integer,
  produnit_company_id text,
  produnit_id text,
  prodarea_company_id text,
  prodarea_id text,
  sector_company_id text,
  sector_id text,
  customer_company_id text,
  customer_id text,
  corporate_company_id text,
  corporate_id text,
  insp_type integer,
  executor_company_id text,
  contractor_id text,
  row_uuid text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (model_webapp_id, model_company_id, model_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table audit_rules_se (
  model_webapp_id text,
  model_company_id text,
  model_id text,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (model_webapp_id, model_company_id, model_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table audit_surveys (
  row_uuid text,
  model_webapp_id text,
  model_company_id text,
  model_id text,
  rule_row_nr integer,
  user_id integer,
  reference_date integer,
  expire_date integer,
  canceled integer,
  progress_type integer,
  cancel_origin_type integer,
  payload text,
  confirmed integer,
  creation_datetime integer,
  first_user_id integer,
  first_datetime integer,
  last_user_id integer,
  last_datetime integer,
  confirm_user_id integer,
  confirm_datetime integer,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (row_uuid)
);
--EndStatement--

--BeginStatement--
create table audit_surveys_a (
  row_uuid text,
  dms_id integer,
  sync_stamp integer,
  primary key (row_uuid, dms_id)
);
--EndStatement--

--BeginStatement--
create table audit_surveys_se (
  row_uuid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uuid)
);
--EndStatement--

--BeginStatement--
create table audit_user_companies (
  user_id integer,
  company_id text,
  ok_executor integer,
  ok_insp integer,
  ok_reporting integer,
  sync_stamp integer,
  primary key (user_id, company_id)
);
--EndStatement--

--BeginStatement--
create table audit_user_corporates (
  user_id integer,
  company_id text,
  corporate_id text,
  ok_auispe integer,
  ok_auinci integer,
  sync_stamp integer,
  primary key (user_id, company_id, corporate_id)
);
--EndStatement--

--BeginStatement--
create table audit_user_customers (
  user_id integer,
  company_id text,
  customer_id text,
  ok_auispe integer,
  ok_auinci integer,
  sync_stamp integer,
  primary key (user_id, company_id, customer_id)
);
--EndStatement--

--BeginStatement--
create table audit_user_reporting_subtypes (
  user_id integer,
  reporting_subtype_id text,
  sync_stamp integer,
  primary key (user_id, reporting_subtype_id)
);
--EndStatement--

--BeginStatement--
create table audit_user_reporting_types (
  user_id integer,
  reporting_type_id text,
  ok_auispe integer,
  ok_auinci integer,
  sync_stamp integer,
  primary key (user_id, reporting_type_id)
);
--EndStatement--

--BeginStatement--
create table audit_user_reportings (
  row_uuid text,
  user_id integer,
  sync_stamp integer,
  primary key (row_uuid, user_id)
);
--EndStatement--

--BeginStatement--
create table audit_user_startable_models (
  model_webapp_id text,
  model_company_id text,
  model_id text,
  user_id integer,
  sync_stamp integer,
  primary key (model_webapp_id, model_company_id, model_id, user_id)
);
--EndStatement--

--BeginStatement--
create table audit_user_subjects (
  user_id integer,
  company_id text,
  subject_id text,
  ok_reporter integer,
  sync_stamp integer,
  primary key (user_id, company_id, subject_id)
);
--EndStatement--

--BeginStatement--
create table balance_gtl_tmw (
  row_nr integer,
  type_id integer,
  company_id text,
  start_date integer,
  end_date integer,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  adjustment_id text,
  emp_company_id text,
  emp_id text,
  is_adjusted integer,
  minute integer,
  sync_stamp integer,
  primary key (row_nr, type_id)
);
--EndStatement--

--BeginStatement--
create table car_accident_types (
  accident_type_id text,
  description text,
  sync_stamp integer,
  primary key (accident_type_id)
);
--EndStatement--

--BeginStatement--
create table car_booking_requests (
  req_year integer,
  req_number integer,
  sbj_company_id text,
  subject_id text,
  company_id text,
  car_id text,
  pickup_date integer,
  pickup_time integer,
  pickup_garage_id text,
  return_date integer,
  return_time integer,
  return_garage_id text,
  notes text,
  ref_personal_phone text,
  passenger_1_name text,
  passenger_2_name text,
  passenger_3_name text,
  passenger_4_name text,
  req_mode_value integer,
  req_status_value integer,
  reservation_id integer,
  car_type_id text,
  req_notes text,
  country_id text,
  city_id text,
  pickup_date_original integer,
  pickup_time_original integer,
  return_date_original integer,
  return_time_original integer,
  duration_delay integer,
  row_uid text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (req_year, req_number)
);
--EndStatement--

--BeginStatement--
create table car_booking_requests_a (
  req_year integer,
  req_number integer,
  dms_id integer,
  sync_stamp integer,
  primary key (req_year, req_number, dms_id)
);
--EndStatement--

--BeginStatement--
create table car_booking_requests_se (
  req_year integer,
  req_number integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (req_year, req_number)
);
--EndStatement--

--BeginStatement--
create table car_booking_reservations (
  req_year integer,
  req_number integer,
  sbj_company_id text,
  subject_id text,
  company_id text,
  car_id text,
  reservation_id integer,
  pickup_date integer,
  pickup_time integer,
  pickup_garage_id text,
  return_date integer,
  return_time integer,
  return_garage_id text,
  reservation_user_id integer,
  reservation_datetime integer,
  sync_stamp integer,
  primary key (req_year, req_number)
);
--EndStatement--

--BeginStatement--
create table car_booking_user_availability (
  user_id integer,
  row_nr integer,
  company_id text,
  car_id text,
  garage_id text,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (user_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_categories (
  car_type_id text,
  car_category_id text,
  car_category_desc text,
  sync_stamp integer,
  primary key (car_type_id, car_category_id)
);
--EndStatement--

--BeginStatement--
create table car_failure_types (
  failure_type_id text,
  description text,
  sync_stamp integer,
  primary key (failure_type_id)
);
--EndStatement--

--BeginStatement--
create table car_fleet (
  company_id text,
  car_id text,
  car_name text,
  car_maker_id text,
  car_model_id text,
  car_version_id text,
  car_type_id text,
  car_category_id text,
  fuel_type_id text,
  license_plate text,
  chassis_no text,
  color_desc text,
  telepass_id text,
  viacard_id text,
  registration_date integer,
  make_year integer,
  photo_dms_id integer,
  nickname_hut text,
  approval_class text,
  transmission integer,
  displacement integer,
  power_kw integer,
  power_cv integer,
  nr_seats integer,
  nr_doors integer,
  qr_dms_id integer,
  company_desc text,
  vat_number text,
  fiscal_code text,
  country_id text,
  city_id text,
  addr_location text,
  addr_street_nr text,
  addr_zip_code text,
  sdi_code text,
  sdi_pec text,
  sync_stamp integer,
  primary key (company_id, car_id)
);
--EndStatement--

--BeginStatement--
create table car_fleet_accidents (
  company_id text,
  car_id text,
  row_nr integer,
  row_uuid text,
  event_date integer,
  event_time integer,
  event_place text,
  event_short_desc text,
  event_desc text,
  has_stop integer,
  has_assistance integer,
  has_rental integer,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_accidents_a (
  company_id text,
  car_id text,
  row_nr integer,
  dms_id integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr, dms_id)
);
--EndStatement--

--BeginStatement--
create table car_fleet_accidents_d (
  company_id text,
  car_id text,
  row_nr integer,
  accident_type_id text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (company_id, car_id, row_nr, accident_type_id)
);
--EndStatement--

--BeginStatement--
create table car_fleet_accidents_d_se (
  company_id text,
  car_id text,
  row_nr integer,
  accident_type_id text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr, accident_type_id)
);
--EndStatement--

--BeginStatement--
create table car_fleet_accidents_se (
  company_id text,
  car_id text,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_attachments (
  company_id text,
  car_id text,
  attach_dms integer,
  attach_desc text,
  sync_stamp integer,
  primary key (company_id, car_id, attach_dms)
);
--EndStatement--

--BeginStatement--
create table car_fleet_consumption (
  company_id text,
  car_id text,
  row_nr integer,
  ref_date integer,
  type integer,
  fuel_type_id text,
  consumption real,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_failures (
  company_id text,
  car_id text,
  row_nr integer,
  row_uuid text,
  event_date integer,
  event_time integer,
  event_place text,
  event_short_desc text,
  event_desc text,
  has_stop integer,
  has_assistance integer,
  has_rental integer,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_failures_a (
  company_id text,
  car_id text,
  row_nr integer,
  dms_id integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr, dms_id)
);
--EndStatement--

--BeginStatement--
create table car_fleet_failures_d (
  company_id text,
  car_id text,
  row_nr integer,
  failure_type_id text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (company_id, car_id, row_nr, failure_type_id)
);
--EndStatement--

--BeginStatement--
create table car_fleet_failures_d_se (
  company_id text,
  car_id text,
  row_nr integer,
  failure_type_id text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr, failure_type_id)
);
--EndStatement--

--BeginStatement--
create table car_fleet_failures_se (
  company_id text,
  car_id text,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_fines (
  company_id text,
  car_id text,
  row_nr integer,
  event_date integer,
  event_time integer,
  event_place text,
  fine_issuer text,
  reference_no text,
  violated_article text,
  violation_description text,
  currency_id text,
  standard_amount real,
  allow_reduction integer,
  reduction_expiry_date integer,
  reducted_amount real,
  has_notification integer,
  notification_date integer,
  has_penalty integer,
  penalty_quantity integer,
  sbj_company_id text,
  subject_id text,
  status integer,
  admin_notes text,
  user_notes text,
  approval_date integer,
  dispute_date integer,
  addict_amount real,
  extra_amount real,
  has_reduced_payed integer,
  has_addict_payed integer,
  has_extra_payed integer,
  has_driver integer,
  local_req_status integer,
  local_req_instant integer,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_fines_a (
  company_id text,
  car_id text,
  row_nr integer,
  dms_id integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr, dms_id)
);
--EndStatement--

--BeginStatement--
create table car_fleet_fines_se (
  company_id text,
  car_id text,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_fuelcards (
  company_id text,
  car_id text,
  row_nr integer,
  fuelcard_maker_id integer,
  fuelcard_id text,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_maintenance_deadlines (
  company_id text,
  car_id text,
  row_nr integer,
  row_uuid text,
  service_type text,
  service_id text,
  deadline_date integer,
  deadline_km integer,
  closed integer,
  note text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_maintenance_deadlines_se (
  company_id text,
  car_id text,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_maintenance_history (
  company_id text,
  car_id text,
  row_nr integer,
  service_type text,
  service_id text,
  service_nocod text,
  delivery_date integer,
  expected_pickup_date integer,
  actual_pickup_date integer,
  car_stop_type integer,
  origin integer,
  ref_row_nr integer,
  ref_row_uuid text,
  helpcenter_id text,
  helpcenter_nocod text,
  invoice_number text,
  invoice_date integer,
  invoice_currency_id text,
  invoice_amount real,
  invoice_payment_type_id text,
  invoice_creditcard_id text,
  detected_km integer,
  note text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_maintenance_history_d (
  company_id text,
  car_id text,
  row_nr integer,
  service_type text,
  service_id text,
  maintenance_id text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (company_id, car_id, row_nr, service_type, service_id, maintenance_id)
);
--EndStatement--

--BeginStatement--
create table car_fleet_maintenance_history_d_se (
  company_id text,
  car_id text,
  row_nr integer,
  service_type text,
  service_id text,
  maintenance_id text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr, service_type, service_id, maintenance_id)
);
--EndStatement--

--BeginStatement--
create table car_fleet_maintenance_history_se (
  company_id text,
  car_id text,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_permits (
  company_id text,
  car_id text,
  row_nr integer,
  permit_id integer,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_positions (
  company_id text,
  car_id text,
  row_nr integer,
  garage_id text,
  start_date integer,
  start_time integer,
  end_date integer,
  end_time integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_refuels (
  company_id text,
  car_id text,
  row_nr integer,
  refuel_date integer,
  user_id integer,
  fuel_type_id text,
  measurement_unit text,
  refuel_quantity real,
  payment_type_id text,
  creditcard_id text,
  fuelcard_maker_id integer,
  fuelcard_id text,
  currency_id text,
  refuel_amount real,
  detected_km integer,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_refuels_se (
  company_id text,
  car_id text,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_telemetry (
  company_id text,
  car_id text,
  row_nr integer,
  can_modify integer,
  detection_date integer,
  detected_km integer,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_telemetry_se (
  company_id text,
  car_id text,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_tolls (
  company_id text,
  car_id text,
  row_nr integer,
  event_date integer,
  event_time integer,
  currency_id text,
  amount real,
  route_description text,
  payment_detection_id text,
  payment_type_id text,
  creditcard_id text,
  telepass_id text,
  viacard_id text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_tolls_se (
  company_id text,
  car_id text,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_unavailability (
  company_id text,
  car_id text,
  row_nr integer,
  start_date integer,
  end_date integer,
  notes text,
  sync_stamp integer,
  primary key (company_id, car_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_fleet_user_assigned (
  user_id integer,
  row_nr integer,
  company_id text,
  car_id text,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (user_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_helpcenter_types (
  helpcenter_type_id integer,
  helpcenter_type_desc text,
  sync_stamp integer,
  primary key (helpcenter_type_id)
);
--EndStatement--

--BeginStatement--
create table car_helpcenters (
  helpcenter_company_id text,
  helpcenter_id text,
  helpcenter_type_id integer,
  helpcenter_description text,
  country_id text,
  city_id text,
  address text,
  phone text,
  email text,
  coordinates text,
  contract text,
  sync_stamp integer,
  primary key (helpcenter_company_id, helpcenter_id)
);
--EndStatement--

--BeginStatement--
create table car_maintenance_types (
  service_type text,
  service_id text,
  service_desc text,
  service_specs text,
  sync_stamp integer,
  primary key (service_type, service_id)
);
--EndStatement--

--BeginStatement--
create table car_maintenance_types_d (
  service_type text,
  service_id text,
  maintenance_id text,
  maintenance_desc text,
  maintenance_specs text,
  sync_stamp integer,
  primary key (service_type, service_id, maintenance_id)
);
--EndStatement--

--BeginStatement--
create table car_makers (
  car_maker_id text,
  description text,
  sync_stamp integer,
  primary key (car_maker_id)
);
--EndStatement--

--BeginStatement--
create table car_models (
  car_maker_id text,
  car_model_id text,
  car_model_description text,
  sync_stamp integer,
  primary key (car_maker_id, car_model_id)
);
--EndStatement--

--BeginStatement--
create table car_models_htr (
  company_id text,
  model_id text,
  description text,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (company_id, model_id)
);
--EndStatement--

--BeginStatement--
create table car_models_types_htr (
  company_id text,
  model_id text,
  type_id text,
  sync_stamp integer,
  primary key (company_id, model_id, type_id)
);
--EndStatement--

--BeginStatement--
create table car_permits (
  permit_id integer,
  permit_desc text,
  note text,
  sync_stamp integer,
  primary key (permit_id)
);
--EndStatement--

--BeginStatement--
create table car_refunds_htr (
  car_type_company_id text,
  car_type_id text,
  car_model_company_id text,
  car_model_id text,
  refund_company_id text,
  refund_type_id integer,
  row_nr integer,
  mileage_refund real,
  start_date integer,
  end_date integer,
  from_mileage integer,
  to_mileage integer,
  sync_stamp integer,
  primary key (car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_company_id, refund_type_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table car_types (
  car_type_id text,
  description text,
  is_hcf integer,
  is_hut integer,
  sync_stamp integer,
  primary key (car_type_id)
);
--EndStatement--

--BeginStatement--
create table car_types_htr (
  company_id text,
  type_id text,
  description text,
  enabled integer,
  sync_stamp integer,
  primary key (company_id, type_id)
);
--EndStatement--

--BeginStatement--
create table car_versions (
  car_maker_id text,
  car_model_id text,
  car_version_id text,
  car_version_description text,
  sync_stamp integer,
  primary key (car_maker_id, car_model_id, car_version_id)
);
--EndStatement--

--BeginStatement--
create table cities (
  country_id text,
  city_id text,
  description text,
  region_id text,
  province_id text,
  start_date integer,
  end_date integer,
  expired integer,
  sync_stamp integer,
  primary key (country_id, city_id)
);
--EndStatement--

--BeginStatement--
create table common_hr_reasons (
  hr_reason_id text,
  description text,
  short_desc_hut text,
  color_hut text,
  is_working_hours_hut integer,
  is_working_hours_weekly_hut integer,
  usage_hut integer,
  allow_modify_hut integer,
  sync_stamp integer,
  primary key (hr_reason_id)
);
--EndStatement--

--BeginStatement--
create table companies (
  company_id text,
  description text,
  sync_stamp integer,
  primary key (company_id)
);
--EndStatement--

--BeginStatement--
create table companies_advance_supply_modes_htr (
  company_id text,
  mode_id text,
  description text,
  sync_stamp integer,
  primary key (company_id, mode_id)
);
--EndStatement--

--BeginStatement--
create table companies_banned_currencies_htr (
  company_id text,
  currency_id text,
  sync_stamp integer,
  primary key (company_id, currency_id)
);
--EndStatement--

--BeginStatement--
create table companies_config_erm (
  company_id text,
  enabled integer,
  disclaimer_dms_id integer,
  health_check_form text,
  sync_stamp integer,
  primary key (company_id)
);
--EndStatement--

--BeginStatement--
create table companies_config_gtl (
  company_id text,
  dependency_type_id_gtl text,
  dependency_type_id_tsh text,
  allow_stamp_prod_start integer,
  allow_stamp_prod_end integer,
  allow_stamp_prod_genericend integer,
  allow_stamp_prod_bundled integer,
  allow_stamp_prod_qty_worked integer,
  allow_stamp_prod_qty_discarded integer,
  allow_stamp_tanda_enter integer,
  allow_stamp_tanda_exit integer,
  allow_tag_nfc integer,
  allow_unknown_nfc integer,
  allow_stamp_tanda_prod_start integer,
  allow_stamp_tanda_prod_end integer,
  allow_stamp_tanda_prod_genericend integer,
  stamp_tanda_mode_prod_start integer,
  stamp_tanda_mode_prod_end integer,
  stamp_tanda_mode_prod_genericend integer,
  check_stamp_enter_after_exit integer,
  check_stamp_exit_after_enter integer,
  tolerance_duration integer,
  allow_entity_reasons_forced integer,
  allow_pre_fill_entities_in_stamp_prod_end integer,
  allow_entities_only_by_qr_code integer,
  multi_classic_enabled integer,
  multi_quick_enabled integer,
  allow_multi_qrcode integer,
  sync_stamp integer,
  primary key (company_id)
);
--EndStatement--

--BeginStatement--
create table companies_config_hrw (
  company_id text,
  months_window integer,
  max_size_attach integer,
  sync_stamp integer,
  primary key (company_id)
);
--EndStatement--

--BeginStatement--
create table companies_config_htr (
  company_id text,
  max_size_attach integer,
  days_previous_edit_travel integer,
  planning_times_enable_check integer,
  planning_times_mandatory_zero integer,
  has_departure_arrival_travel integer,
  has_editable_departure_arrival_travel integer,
  has_personal_car integer,
  has_destination_notes integer,
  has_mandatory_destination_notes integer,
  has_customer_travel integer,
  has_contractual_treatment_travel integer,
  has_time_range_expense integer,
  has_mandatory_time_range_expense integer,
  has_departure_arrival_expense integer,
  has_editable_departure_arrival_expense integer,
  can_delete_expense_report integer,
  new_expense_report_start_date integer,
  new_expense_report_end_date integer,
  new_expense_report_date_auto_fill_mode_value integer,
  new_expense_report_date_month_day_limit integer,
  has_previous_months_travel_expense integer,
  can_change_date_range_imported_travel integer,
  can_delete_imported_travel integer,
  can_change_route_imported_travel integer,
  can_change_date_range_crm_imported_travel integer,
  can_delete_crm_imported_travel integer,
  has_customer_expense integer,
  has_contractual_treatment_expense integer,
  can_change_contractual_treatment_imported_travel integer,
  has_mileage_refund integer,
  mileage_measurement_unit_value integer,
  can_change_mileage integer,
  can_change_empty_mileage integer,
  can_change_auto_fill_fields integer,
  can_change_auto_fill_field_imported_travel integer,
  has_mileage_refund_calculation integer,
  has_mileage_license_plate integer,
  has_attachments integer,
  has_additional_invoice_fields integer,
  has_notes_expense_report integer,
  has_mandatory_holiday_notes_expense_report integer,
  has_financial_transaction integer,
  can_change_cash_advance_imported integer,
  can_change_cash_refund_imported integer,
  has_electronic_payments integer,
  default_document_type_id text,
  mandatory_fields_fat_value text,
  mandatory_fields_efa_value text,
  check_origin_delete_expense_value text,
  can_choose_branch_office integer,
  can_choose_home_address integer,
  can_choose_other_location integer,
  has_approval_notes_travel integer,
  has_mandatory_reject_notes_travel integer,
  has_approval_notes_expense integer,
  has_mandatory_reject_notes_expense integer,
  can_personal_meal integer,
  days_previous_new_travel integer,
  has_percentage_acc_ref_travel integer,
  has_percentage_acc_ref_expense integer,
  acc_ref_entities_config_expense_types integer,
  has_entities_mileage_refund integer,
  htr_entity_4_expense_description text,
  has_biohazard_travel integer,
  has_ocr integer,
  customer_label text,
  has_address_mileage_refund integer,
  has_mandatory_address_mileage_refund integer,
  lock_departure_arrival_location_refund integer,
  has_custom_toggle_route integer,
  custom_toggle_route_text text,
  has_other_transport integer,
  has_mandatory_transport integer,
  has_custom_item_route integer,
  has_detailed_personal_car_travel integer,
  has_notes_personal_car_travel integer,
  has_mandatory_notes_personal_car_travel integer,
  planning_times_part_day integer,
  has_part_day_departure_expense integer,
  has_default_departure_return_time_expense integer,
  sync_stamp integer,
  primary key (company_id)
);
--EndStatement--

--BeginStatement--
create table companies_config_hut (
  company_id text,
  shift_min_interval integer,
  shift_max_days integer,
  shift_duration_check integer,
  agreed_mode integer,
  use_routes integer,
  schd_group_source text,
  enable_prev_week_activity_change integer,
  prev_week_day_limit integer,
  week_start_day integer,
  allow_publish_operators integer,
  allow_publish_attendance integer,
  allow_publish_timesheet integer,
  hide_candidates_subject_info integer,
  bypass_oper_check integer,
  sync_stamp integer,
  primary key (company_id)
);
--EndStatement--

--BeginStatement--
create table companies_document_types_htr (
  company_id text,
  type_id text,
  description text,
  sync_stamp integer,
  primary key (company_id, type_id)
);
--EndStatement--

--BeginStatement--
create table companies_financial_transaction_types_htr (
  company_id text,
  type_id text,
  description text,
  sync_stamp integer,
  primary key (company_id, type_id)
);
--EndStatement--

--BeginStatement--
create table companies_travel_services_htr (
  company_id text,
  travel_service_id text,
  description text,
  has_notes integer,
  has_mandatory_notes integer,
  has_departure_detail integer,
  has_mandatory_departure_detail integer,
  has_arrival_detail integer,
  has_mandatory_arrival_detail integer,
  sync_stamp integer,
  primary key (company_id, travel_service_id)
);
--EndStatement--

--BeginStatement--
create table company_config_gtl_tmw (
  company_id text,
  min_quantity integer,
  entity_default_value text,
  default_completion text,
  attendance_alert_level_send_lower integer,
  attendance_alert_level_send_greater integer,
  diary_request_duration integer,
  input_type integer,
  row_nr integer,
  entry_mode integer,
  entity_orderby integer,
  allow_absence integer,
  quantity_mode integer,
  allow_relations integer,
  allow_new_works integer,
  allow_other_resources integer,
  allow_stamps_and_anomalies integer,
  allow_check_anomalies integer,
  allow_work_notes integer,
  show_period_data integer,
  show_employee_totals integer,
  show_unmodified_stamps integer,
  notify_anomalies integer,
  notify_not_assigned_hours integer,
  show_other_offices integer,
  show_other_absences integer,
  show_not_assigned_totals integer,
  allow_budget_precompiling integer,
  allow_budget_from_relations integer,
  allow_hour_budget integer,
  allow_quantity_budget integer,
  start_day integer,
  lock_enabled integer,
  download_months_back integer,
  allow_only_main_entity_group_employees integer,
  show_attendance_stamps integer,
  show_justifications_and_anomalies integer,
  allow_requests_materialization integer,
  hours_view_format integer,
  sync_stamp integer,
  primary key (company_id)
);
--EndStatement--

--BeginStatement--
create table company_currencies (
  company_id text,
  row_nr integer,
  currency_id text,
  level integer,
  start_date integer,
  end_date integer,
  unitar_decs integer,
  amount_decs integer,
  sync_stamp integer,
  primary key (company_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table company_production_quantities_gtl (
  company_id text,
  quantity_id text,
  description text,
  short_desc text,
  order_nr integer,
  unit_of_measure_id text,
  is_tmw integer,
  is_tmw_bdg integer,
  is_tmw_bdg_coefficient integer,
  is_tsh integer,
  number_of_digits integer,
  number_of_decimals integer,
  has_employee_attributions integer,
  has_entity_attributions integer,
  sync_stamp integer,
  primary key (company_id, quantity_id)
);
--EndStatement--

--BeginStatement--
create table company_production_quantity_linked_groups_gtl (
  company_id text,
  quantity_id text,
  group_id text,
  group_type integer,
  sync_stamp integer,
  primary key (company_id, quantity_id, group_id, group_type)
);
--EndStatement--

--BeginStatement--
create table company_production_quantity_properties_gtl (
  company_id text,
  property_nr integer,
  description text,
  unit_of_measure_id text,
  sync_stamp integer,
  primary key (company_id, property_nr)
);
--EndStatement--

--BeginStatement--
create table company_production_quantity_properties_linked_gtl (
  company_id text,
  quantity_id text,
  property_nr integer,
  item_value real,
  sync_stamp integer,
  primary key (company_id, quantity_id, property_nr)
);
--EndStatement--

--BeginStatement--
create table config_gtl (
  environment text,
  entity_view_format_tsh integer,
  qr_format integer,
  qr_field_sep text,
  qr_check_sep text,
  qr_has_descr integer,
  qr_has_check integer,
  primary key (environment)
);
--EndStatement--

--BeginStatement--
create table contractual_treatments_htr (
  company_id text,
  contractual_treatment_id text,
  description text,
  sync_stamp integer,
  primary key (company_id, contractual_treatment_id)
);
--EndStatement--

--BeginStatement--
create table countries (
  country_id text,
  description text,
  iso2 text,
  iso3 text,
  currency_id text,
  phone text,
  cities_count integer,
  sync_stamp integer,
  primary key (country_id)
);
--EndStatement--

--BeginStatement--
create table course_learners (
  company_sbj_id text,
  subject_id text,
  person_number text,
  company_desc text,
  sync_stamp integer,
  primary key (company_sbj_id, subject_id)
);
--EndStatement--

--BeginStatement--
create table course_session_learners (
  session_id integer,
  company_sbj_id text,
  subject_id text,
  sync_stamp integer,
  primary key (session_id, company_sbj_id, subject_id)
);
--EndStatement--

--BeginStatement--
create table course_session_part_actions (
  row_uid text,
  part_id integer,
  action integer,
  effective_datetime integer,
  notes text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table course_session_part_actions_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table course_session_parts (
  part_id integer,
  session_id integer,
  part_title text,
  scheduled_start_datetime integer,
  scheduled_end_datetime integer,
  effective_start_datetime integer,
  effective_end_datetime integer,
  location text,
  city text,
  address text,
  notes text,
  status integer,
  sync_stamp integer,
  primary key (part_id)
);
--EndStatement--

--BeginStatement--
create table course_session_teachers (
  session_id integer,
  company_sbj_id text,
  subject_id text,
  sync_stamp integer,
  primary key (session_id, company_sbj_id, subject_id)
);
--EndStatement--

--BeginStatement--
create table course_sessions (
  session_id integer,
  session_title text,
  session_provider text,
  session_requestor text,
  course_type integer,
  start_date integer,
  end_date integer,
  max_registration integer,
  sync_stamp integer,
  primary key (session_id)
);
--EndStatement--

--BeginStatement--
create table course_stamps (
  row_uid text,
  user_id integer,
  company_sbj_id text,
  subject_id text,
  stamp_date integer,
  stamp_time integer,
  stamp_direction integer,
  stamp_source integer,
  geofence_id text,
  datetime_validated integer,
  part_id integer,
  system_id text,
  tag_id text,
  tag_type integer,
  local_user_id integer,
  local_datetime integer,
  local_timezone text,
  local_coordinates text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table course_stamps_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table course_teachers (
  company_sbj_id text,
  subject_id text,
  sync_stamp integer,
  primary key (company_sbj_id, subject_id)
);
--EndStatement--

--BeginStatement--
create table credit_card_types_htr (
  card_type_id text,
  description text,
  sync_stamp integer,
  primary key (card_type_id)
);
--EndStatement--

--BeginStatement--
create table credit_cards_htr (
  card_type_id text,
  card_id text,
  card_number text,
  start_date integer,
  end_date integer,
  payment_type_company_id text,
  payment_type_id text,
  sync_stamp integer,
  primary key (card_type_id, card_id)
);
--EndStatement--

--BeginStatement--
create table currencies (
  currency_id text,
  description text,
  sync_stamp integer,
  primary key (currency_id)
);
--EndStatement--

--BeginStatement--
create table customers (
  company_id text,
  customer_id text,
  customer_desc text,
  start_date integer,
  end_date integer,
  is_htr integer,
  is_hau integer,
  sync_stamp integer,
  primary key (company_id, customer_id)
);
--EndStatement--

--BeginStatement--
create table customers_offices (
  company_id text,
  customer_id text,
  office_id text,
  office_desc text,
  office_address text,
  address text,
  street_nr text,
  zip_code text,
  country_id text,
  city_id text,
  coordinates_value text,
  start_date integer,
  end_date integer,
  is_htr integer,
  sync_stamp integer,
  primary key (company_id, customer_id, office_id)
);
--EndStatement--

--BeginStatement--
create table daily_bdg_gtl_tmw (
  req_source integer,
  req_number integer,
  req_row_nr integer,
  cprownum integer,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  minute_jan integer,
  minute_feb integer,
  minute_mar integer,
  minute_apr integer,
  minute_may integer,
  minute_jun integer,
  minute_jul integer,
  minute_aug integer,
  minute_set integer,
  minute_oct integer,
  minute_nov integer,
  minute_dec integer,
  sunday_as_holiday integer,
  is_postponed integer,
  crc integer,
  local_modified integer,
  is_dirty integer,
  sync_stamp integer,
  primary key (req_source, req_number, req_row_nr, cprownum)
);
--EndStatement--

--BeginStatement--
create table dms_user (
  user_id integer,
  dms_id integer,
  is_read integer,
  read_datetime integer,
  sync_stamp integer,
  primary key (user_id, dms_id)
);
--EndStatement--

--BeginStatement--
create table drivers (
  sbj_company_id text,
  subject_id text,
  licence_type text,
  licence_number text,
  license_release_date integer,
  license_expiration_date integer,
  license_country text,
  license_city text,
  license_issuer text,
  sync_stamp integer,
  primary key (sbj_company_id, subject_id)
);
--EndStatement--

--BeginStatement--
create table employee_common_reasons_hr1 (
  company_id text,
  employee_id text,
  reason_id text,
  row_nr integer,
  description text,
  start_date integer,
  end_date integer,
  enabled integer,
  notes text,
  is_planned_contrib integer,
  has_related_subject integer,
  allow_rest_days integer,
  category_id integer,
  allow_multiple_insert integer,
  use_rule integer,
  is_smartworking integer,
  sync_stamp integer,
  primary key (company_id, employee_id, reason_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table employee_config_hr1 (
  company_id text,
  employee_id text,
  hire_date integer,
  resign_date integer,
  enable_timecard integer,
  enable_expense_report integer,
  sync_stamp integer,
  primary key (company_id, employee_id)
);
--EndStatement--

--BeginStatement--
create table employee_entities (
  company_id text,
  emp_id text,
  entity_company_id text,
  entity_type_id integer,
  entity_value text,
  sync_stamp integer,
  primary key (company_id, emp_id, entity_company_id, entity_type_id, entity_value)
);
--EndStatement--

--BeginStatement--
create table employee_entity_favourites (
  company_id text,
  emp_id text,
  item_nr integer,
  nickname text,
  row_id text,
  deleted integer,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  last_update integer,
  sync_stamp integer,
  primary key (company_id, emp_id, item_nr)
);
--EndStatement--

--BeginStatement--
create table employee_entity_hr_reasons_gtl (
  company_id text,
  emp_id text,
  hr_reason_id text,
  item_nr integer,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, item_nr)
);
--EndStatement--

--BeginStatement--
create table employee_expense_types_hr1 (
  company_id text,
  employee_id text,
  expense_id text,
  row_nr integer,
  start_date integer,
  end_date integer,
  description text,
  notes text,
  expense_unit integer,
  sync_stamp integer,
  primary key (company_id, employee_id, expense_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table employee_geofences (
  company_id text,
  emp_id text,
  geofence_company_id text,
  geofence_id text,
  description text,
  notes text,
  geo_type integer,
  latitude real,
  longitude real,
  distance real,
  latitude_max real,
  latitude_min real,
  longitude_max real,
  longitude_min real,
  nfc_tag_id text,
  stamp_direction_value integer,
  stamp_type_value integer,
  sync_stamp integer,
  primary key (company_id, emp_id, geofence_company_id, geofence_id)
);
--EndStatement--

--BeginStatement--
create table employee_groups_gtl (
  group_id text,
  group_type integer,
  company_id text,
  emp_id text,
  sync_stamp integer,
  primary key (group_id, group_type, company_id, emp_id)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reason_attendance_links_hrw (
  company_id text,
  emp_id text,
  hr_reason_id text,
  is_approver integer,
  type_id integer,
  action_behaviour integer,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, is_approver, type_id, action_behaviour)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reasons (
  company_id text,
  emp_id text,
  hr_reason_id text,
  desc_user text,
  desc_approver text default '',
  workflow_process_id text,
  timesheet_usage_value text default '',
  workflow_usage_value integer default 0,
  reason_type_id text default '',
  notes text default '',
  allow_pre_not integer default 0,
  allow_post_not integer default 0,
  allow_whole_day integer default 0,
  allow_half_day integer default 0,
  allow_daily_interval integer default 0,
  allow_recurring_interval integer default 0,
  allow_long_interval integer default 0,
  check_hours_overlaps integer default 0,
  check_daily_unique integer default 0,
  mandatory_cause_send integer default 0,
  mandatory_cause_approve integer default 0,
  mandatory_cause_reject integer default 0,
  mandatory_approver integer default 0,
  mandatory_joborder integer default 0,
  is_cause_fiscal_code integer default 0,
  view_order integer default 0,
  missingstamp_allow_future integer default 0,
  overtime_has_wizard integer default 0,
  overtime_check_type_value integer default 0,
  overtime_selection_items integer default 0,
  listed_causes integer default 0,
  plantb_id text default '',
  presgrp_id text default '',
  group_id text default '',
  selfld_id text default '',
  cancel_activ_req_status integer default 0,
  cancel_activ_user_type integer default 0,
  cancel_process_id text default '',
  cause_id text default '',
  is_auto_approved integer default 0,
  has_attachments integer default 0,
  attachments_handling_id text default '',
  missingstamp_def_requests_count integer default 0,
  missingstamp_max_requests integer default 0,
  missingstamp_has_distinct_additional_data integer default 0,
  event_fiscal_code_handling_mode integer default 0,
  event_has_date integer default 0,
  event_hide_approvers integer default 0,
  anomaly_type_value integer default 0,
  is_overtime integer default 0,
  target_reason_type_id text default '',
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reasons_approvers (
  company_id text,
  emp_id text,
  hr_reason_id text,
  user_id integer,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, user_id)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reasons_attachments_handling (
  company_id text,
  emp_id text,
  hr_reason_id text,
  is_approver integer,
  is_visible integer,
  mandatory_behaviour text,
  activate_behaviour text,
  cancel_behaviour text,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, is_approver, is_visible, mandatory_behaviour, activate_behaviour, cancel_behaviour)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reasons_causes (
  company_id text,
  emp_id text,
  hr_reason_id text,
  cause_id text,
  description text,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, cause_id)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reasons_deadlines (
  company_id text,
  emp_id text,
  hr_reason_id text,
  row_nr integer,
  level integer,
  grace_days integer,
  use_working_days integer,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reasons_infos (
  company_id text,
  emp_id text,
  hr_reason_id text,
  section_id integer,
  type_id text,
  caption text,
  is_mandatory integer,
  is_freetext integer,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, section_id)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reasons_infos_d (
  company_id text,
  emp_id text,
  hr_reason_id text,
  section_id integer,
  info_id text,
  description text,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, section_id, info_id)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reasons_joborders (
  company_id text,
  emp_id text,
  hr_reason_id text,
  job_order_id text,
  description text,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, job_order_id)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reasons_overtime_matrix (
  company_id text,
  emp_id text,
  hr_reason_id text,
  is_approver integer,
  source_reason_id text,
  target_reason_id text,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, is_approver, source_reason_id, target_reason_id)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reasons_ranges (
  company_id text,
  emp_id text,
  hr_reason_id text,
  row_nr integer,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reasons_shifts (
  company_id text,
  emp_id text,
  hr_reason_id text,
  shift_id text,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, shift_id)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reasons_shifts_ranges (
  company_id text,
  emp_id text,
  hr_reason_id text,
  shift_id text,
  row_nr integer,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, shift_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table employee_hr_reasons_users (
  company_id text,
  emp_id text,
  hr_reason_id text,
  user_id integer,
  changeshift_behaviour integer,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, user_id)
);
--EndStatement--

--BeginStatement--
create table employee_hr_totalizers (
  company_id text,
  emp_id text,
  hr_totalizer_id text,
  type integer,
  item_nr integer,
  item_tag text,
  group_tag text,
  description text,
  format_raw integer,
  order_nr integer,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_totalizer_id)
);
--EndStatement--

--BeginStatement--
create table employee_planned_durations_hut (
  company_id text,
  emp_id text,
  start_date integer,
  end_date integer,
  duration_mon integer,
  duration_tue integer,
  duration_wed integer,
  duration_thu integer,
  duration_fri integer,
  duration_sat integer,
  duration_sun integer,
  duration_hol integer,
  week_duration integer,
  sync_stamp integer,
  primary key (company_id, emp_id, start_date)
);
--EndStatement--

--BeginStatement--
create table employee_shifts_hrw (
  company_id text,
  emp_id text,
  shift_id text,
  description text,
  duration integer,
  start_time_1 integer,
  end_time_1 integer,
  start_time_2 integer,
  end_time_2 integer,
  sync_stamp integer,
  primary key (company_id, emp_id, shift_id)
);
--EndStatement--

--BeginStatement--
create table employee_stations (
  company_id text,
  emp_id text,
  terminal_group_id text,
  station_id text,
  description text,
  device_type text,
  sync_stamp integer,
  primary key (company_id, emp_id, terminal_group_id, station_id)
);
--EndStatement--

--BeginStatement--
create table employee_workflow_groups (
  company_id text,
  emp_id text,
  wf_module_id text,
  process_id text,
  group_id text,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (company_id, emp_id, wf_module_id, process_id, group_id, start_date)
);
--EndStatement--

--BeginStatement--
create table employees (
  company_id text,
  emp_id text,
  company_sbj_id text,
  subject_id text,
  hire_date integer,
  resign_date integer,
  sync_stamp integer,
  primary key (company_id, emp_id)
);
--EndStatement--

--BeginStatement--
create table employees_config_erm (
  company_id text,
  employee_id text,
  geofence_check_behaviour integer,
  time_check_behaviour integer,
  nfc_read_behaviour integer,
  geofence_warning_message integer,
  sync_stamp integer,
  primary key (company_id, employee_id)
);
--EndStatement--

--BeginStatement--
create table employees_config_gtl (
  company_id text,
  emp_id text,
  timesheet_request_duration integer,
  ordinary_hours_mode integer,
  overtime_hours_mode integer,
  has_reasons integer,
  has_quantities integer,
  has_item_notes integer,
  has_daily_notes integer,
  has_attachments integer,
  has_copy integer,
  has_preload integer,
  allow_sad integer,
  hours_rounding_block integer,
  hours_view_format_gtl integer,
  hours_view_format_tsh integer,
  entity_view_format_tsh integer,
  ordinary_reason_id text,
  overtime_reason_id text,
  show_attendance_stamps integer,
  show_attendance_justifications integer,
  show_attendance_anomalies integer,
  show_attendance_requests integer,
  check_hours_overlaps integer,
  alert_level_daily_duration_max integer,
  daily_duration_max integer,
  attendance_check_type integer,
  attendance_alert_level_draft_lower integer,
  attendance_alert_level_draft_greater integer,
  attendance_alert_level_send_lower integer,
  attendance_alert_level_send_greater integer,
  sync_stamp integer,
  primary key (company_id, emp_id)
);
--EndStatement--

--BeginStatement--
create table employees_config_hrw (
  company_id text,
  emp_id text,
  rest_mon integer,
  rest_tue integer,
  rest_wed integer,
  rest_thu integer,
  rest_fri integer,
  rest_sat integer,
  rest_sun integer,
  rest_hol integer,
  sync_stamp integer,
  primary key (company_id, emp_id)
);
--EndStatement--

--BeginStatement--
create table employees_credit_cards_htr (
  company_id text,
  employee_id text,
  card_type_id text,
  card_id text,
  sync_stamp integer,
  primary key (company_id, employee_id, card_type_id, card_id)
);
--EndStatement--

--BeginStatement--
create table employees_expense_types_htr (
  company_id text,
  emp_id text,
  expense_type_company_id text,
  expense_type_id text,
  sync_stamp integer,
  primary key (company_id, emp_id, expense_type_company_id, expense_type_id)
);
--EndStatement--

--BeginStatement--
create table employees_history (
  company_id text,
  employee_id text,
  row_nr integer,
  start_date integer,
  end_date integer,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  ent_100 text,
  ent_101 text,
  ent_102 text,
  ent_103 text,
  sync_stamp integer,
  primary key (company_id, employee_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table employees_history_htr (
  company_id text,
  employee_id text,
  row_nr integer,
  start_date integer,
  end_date integer,
  default_departure_location_value integer,
  selection_tag_travel text,
  selection_tag_expense text,
  treatment_id text,
  default_car_type_id text,
  default_car_model_id text,
  default_refund_type_id integer,
  default_reason_id text,
  default_license_plate text,
  branch_office_city_id text,
  branch_office_country_id text,
  branch_office_coordinates_value text,
  home_address_city_id text,
  home_address_country_id text,
  has_editable_contractual_treatment_travel integer,
  has_acc_ref_travel integer,
  has_advances integer,
  cash_advance_limit real,
  bank_transfer_advance_limit real,
  can_new_expense integer,
  allow_repeated_expense_report_per_month integer,
  enable_date_range_expense_auto_fill integer,
  allow_month_overlap integer,
  month_overlap_on_end integer,
  can_change_contractual_treatment_expense integer,
  has_mandatory_attachments integer,
  has_acc_ref_expense integer,
  has_mandatory_mileage_license_plate integer,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  ent_100 text,
  ent_101 text,
  ent_102 text,
  ent_103 text,
  home_address_value text,
  branch_office_address text,
  auto_fill_refund_with_lowest_distance integer,
  has_editable_car_type_travel integer,
  has_editable_car_type_expense integer,
  has_time_range_expense integer,
  has_mandatory_time_range_expense integer,
  default_depart_time_expense integer,
  default_arrival_time_expense integer,
  has_advances_travel integer,
  has_advances_expense integer,
  sync_stamp integer,
  primary key (company_id, employee_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table employees_other_absences_gtl_tmw (
  company_id text,
  emp_id text,
  hr_reason_id text,
  row_nr integer,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (company_id, emp_id, hr_reason_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table employees_payment_types_htr (
  company_id text,
  employee_id text,
  payment_type_company_id text,
  payment_type_id text,
  sync_stamp integer,
  primary key (company_id, employee_id, payment_type_company_id, payment_type_id)
);
--EndStatement--

--BeginStatement--
create table employees_reasons_htr (
  company_id text,
  employee_id text,
  reason_company_id text,
  reason_selection_tag text,
  reason_module_id text,
  reason_process_id text,
  reason_id text,
  sync_stamp integer,
  primary key (company_id, employee_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id)
);
--EndStatement--

--BeginStatement--
create table entities (
  company_id text,
  entity_type_id integer,
  entity_value text,
  entity_description text,
  start_date integer,
  end_date integer,
  additional_description text,
  type integer,
  is_overtime integer,
  is_gtl integer,
  is_tsh integer,
  is_tmw integer,
  is_htr integer,
  is_hau integer,
  sync_stamp integer,
  primary key (company_id, entity_type_id, entity_value)
);
--EndStatement--

--BeginStatement--
create table entities_d (
  company_id text,
  entity_type_id integer,
  entity_value text,
  emp_company_id text,
  sync_stamp integer,
  primary key (company_id, entity_type_id, entity_value, emp_company_id)
);
--EndStatement--

--BeginStatement--
create table entities_dependencies_tmw (
  company_id text,
  cprownum integer,
  filling_mode integer,
  is_default integer,
  is_prefilled integer,
  order_nr integer,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  use_as_arrear integer,
  sync_stamp integer,
  primary key (company_id, cprownum, filling_mode)
);
--EndStatement--

--BeginStatement--
create table entities_id_tags (
  tag_id text,
  tag_type integer,
  company_id text,
  start_date integer,
  end_date integer,
  nickname text,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  sync_stamp integer,
  primary key (tag_id, tag_type, company_id, start_date)
);
--EndStatement--

--BeginStatement--
create table entities_workflow_groups (
  company_id text,
  entity_type_id integer,
  entity_value text,
  wf_module_id text,
  process_id text,
  group_id text,
  sync_stamp integer,
  primary key (company_id, entity_type_id, entity_value, wf_module_id, process_id, group_id)
);
--EndStatement--

--BeginStatement--
create table entity_dependencies (
  company_id text,
  emp_id text,
  entity_company_id text,
  grandparent_entity_type_id integer,
  grandparent_entity_value text,
  parent_entity_type_id integer,
  parent_entity_value text,
  entity_type_id integer,
  entity_value text,
  start_date integer,
  end_date integer,
  is_default integer,
  is_mandatory integer,
  is_excluded integer,
  sync_stamp integer,
  primary key (company_id, emp_id, entity_company_id, grandparent_entity_type_id, grandparent_entity_value, parent_entity_type_id, parent_entity_value, entity_type_id, entity_value, start_date)
);
--EndStatement--

--BeginStatement--
create table entity_dependencies_config (
  company_id text,
  entity_type_id integer,
  parent_entity_type_id integer,
  sync_stamp integer,
  primary key (company_id, entity_type_id, parent_entity_type_id)
);
--EndStatement--

--BeginStatement--
create table entity_groups_gtl (
  group_id text,
  group_type integer,
  row_nr integer,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  sync_stamp integer,
  primary key (group_id, group_type, row_nr)
);
--EndStatement--

--BeginStatement--
create table entity_hr_reasons_gtl_tmw (
  company_id text,
  entity_type_id integer,
  entity_value text,
  is_quantity_absence integer,
  is_prefilled integer,
  hr_reason_id text,
  description text,
  use_as_arrear integer,
  order_nr integer,
  sync_stamp integer,
  primary key (company_id, entity_type_id, entity_value)
);
--EndStatement--

--BeginStatement--
create table entity_types_config (
  section_id text,
  company_id text,
  entity_type_id integer,
  show_order integer,
  description text,
  mandatory integer,
  check_validity integer,
  is_reason_forced integer,
  enable_auto_fill integer,
  view_mode integer,
  sync_stamp integer,
  primary key (section_id, company_id, entity_type_id)
);
--EndStatement--

--BeginStatement--
create table entity_types_config_tmw (
  company_id text,
  order_id integer,
  entity_type_id integer,
  description text,
  tmw_main_diary integer,
  tmw_main_budget integer,
  tmw_dep_diary integer,
  tmw_dep_budget integer,
  tmw_is_absence_diary integer,
  tmw_is_production_budget integer,
  tmw_is_quantity_diary integer,
  tmw_is_quantity_budget integer,
  sync_stamp integer,
  primary key (company_id, order_id, entity_type_id)
);
--EndStatement--

--BeginStatement--
create table erm_check_answer (
  row_uid text,
  form_id text,
  datetime integer,
  user_id integer,
  company_id text,
  emp_id text,
  status integer,
  form_status_value integer,
  answers text,
  answered integer,
  total_weight integer,
  access_control_status_value integer,
  is_green_pass_name_check_warning integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table erm_check_answer_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table exchange_rates (
  ref_date integer,
  base_currency_id text,
  rated_currency_id text,
  exchange_rate real,
  sync_stamp integer,
  primary key (ref_date, base_currency_id, rated_currency_id)
);
--EndStatement--

--BeginStatement--
create table expense_types_htr (
  company_id text,
  type_id text,
  description text,
  icon_id text,
  payment_type_company_id text,
  payment_type_id text,
  has_mandatory_attachment integer,
  has_dates integer,
  has_mandatory_dates integer,
  allow_repeated_expense_per_day integer,
  has_detection integer,
  has_place integer,
  has_mandatory_place integer,
  has_mandatory_notes integer,
  has_fixed_amount integer,
  view_order integer,
  default_document_type text,
  default_vat_rate_company_id text,
  default_vat_rate_id integer,
  default_supplier_company_id text,
  default_supplier_id text,
  disable_mandatory_attach_efa integer,
  has_in_out_place_expense integer,
  has_editable_type_doc integer,
  has_job_order integer,
  has_mandatory_job_order integer,
  has_cost_center integer,
  has_guest integer,
  has_mandatory_guest integer,
  guest_mode_allow_internal integer,
  guest_mode_allow_external integer,
  guest_mode_has_external_mandatory_fields integer,
  can_add integer,
  has_distance integer,
  has_mandatory_distance integer,
  has_license_plate integer,
  has_mandatory_license_plate integer,
  has_assigned_car_data integer,
  has_mandatory_assigned_car_data integer,
  has_pool_car_data integer,
  has_mandatory_pool_car_data integer,
  has_acc_ref integer,
  has_htr_entity_4 integer,
  allow_htr_entity_and_cost_center_together integer,
  has_job_order_invoice integer,
  sync_stamp integer,
  primary key (company_id, type_id)
);
--EndStatement--

--BeginStatement--
create table expense_types_htr_contractual_treatments (
  company_id text,
  type_id text,
  contractual_treatment_company_id text,
  contractual_treatment_id text,
  sync_stamp integer,
  primary key (company_id, type_id, contractual_treatment_company_id, contractual_treatment_id)
);
--EndStatement--

--BeginStatement--
create table expense_types_htr_detection_route (
  company_id text,
  type_id text,
  route_id text,
  description text,
  default_distance integer,
  difference_warning_ratio real,
  sync_stamp integer,
  primary key (company_id, type_id, route_id)
);
--EndStatement--

--BeginStatement--
create table expense_types_htr_fixed_amounts (
  company_id text,
  type_id text,
  row_nr integer,
  start_date integer,
  end_date integer,
  amount real,
  currency_id text,
  sync_stamp integer,
  primary key (company_id, type_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table expense_types_htr_multiguest_types (
  company_id text,
  type_id text,
  row_nr integer,
  multiguest_type_id integer,
  description text,
  guest_mode_allow_internal integer,
  guest_mode_allow_external integer,
  guest_mode_has_external_mandatory_fields integer,
  sync_stamp integer,
  primary key (company_id, type_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table expense_types_htr_reasons (
  company_id text,
  type_id text,
  reason_company_id text,
  reason_selection_tag text,
  reason_module_id text,
  reason_process_id text,
  reason_id text,
  sync_stamp integer,
  primary key (company_id, type_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id)
);
--EndStatement--

--BeginStatement--
create table fuel_types (
  fuel_type_id text,
  description text,
  sync_stamp integer,
  primary key (fuel_type_id)
);
--EndStatement--

--BeginStatement--
create table fuelcard_makers (
  fuelcard_maker_id integer,
  fuelcard_maker_description text,
  sync_stamp integer,
  primary key (fuelcard_maker_id)
);
--EndStatement--

--BeginStatement--
create table fuelcards (
  fuelcard_maker_id integer,
  fuelcard_id text,
  description text,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (fuelcard_maker_id, fuelcard_id)
);
--EndStatement--

--BeginStatement--
create table garages (
  garage_id text,
  description text,
  country_id text,
  city_id text,
  address text,
  coordinates text,
  sync_stamp integer,
  primary key (garage_id)
);
--EndStatement--

--BeginStatement--
create table garages_user_availability (
  user_id integer,
  garage_id text,
  source integer,
  start_date integer,
  end_date integer,
  temporary_position integer,
  sync_stamp integer,
  primary key (user_id, garage_id, source)
);
--EndStatement--

--BeginStatement--
create table generic_value (
  domain text,
  section text,
  user_id integer,
  company_id text,
  subject_id text,
  employee_id text,
  key text,
  value_string text,
  value_double real,
  sync_stamp integer,
  primary key (domain, section, user_id, company_id, subject_id, employee_id, key)
);
--EndStatement--

--BeginStatement--
create table hm3_canteen (
  canteen_id text,
  description text,
  can_change_reservation integer,
  can_change_consumed integer,
  can_delete_reservation integer,
  allow_multi_dish integer,
  view_price integer,
  currency_id text,
  view_ingredients integer,
  view_calories integer,
  sync_stamp integer,
  primary key (canteen_id)
);
--EndStatement--

--BeginStatement--
create table hm3_dish (
  reservation_id text,
  dish_id text,
  type_id text,
  description text,
  quantity integer,
  price real,
  notes text,
  ingredients text,
  calories integer,
  sync_stamp integer,
  primary key (reservation_id, dish_id)
);
--EndStatement--

--BeginStatement--
create table hm3_menu (
  reservation_id text,
  canteen_id text,
  menu_id text,
  description text,
  menu_date integer,
  menu_time integer,
  is_consumed integer,
  sync_stamp integer,
  primary key (reservation_id)
);
--EndStatement--

--BeginStatement--
create table hm3_subject_available_canteen (
  company_id text,
  subject_id text,
  canteen_id text,
  is_default integer,
  sync_stamp integer,
  primary key (company_id, subject_id, canteen_id)
);
--EndStatement--

--BeginStatement--
create table hm3_type (
  type_id text,
  description text,
  sync_stamp integer,
  primary key (type_id)
);
--EndStatement--

--BeginStatement--
create table hr1_attendance_days (
  company_id text,
  employee_id text,
  date integer,
  can_change_timecard integer,
  can_change_expenses integer,
  is_timecard_payroll_modified integer,
  planned_duration integer,
  is_holiday integer,
  is_rest integer,
  is_undefined_shift integer,
  sync_stamp integer,
  primary key (company_id, employee_id, date)
);
--EndStatement--

--BeginStatement--
create table hr1_attendance_expenses (
  company_id text,
  employee_id text,
  date integer,
  row_nr integer,
  row_uid text,
  expense_id text,
  value real,
  notes text,
  is_deleted integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (company_id, employee_id, date, row_nr)
);
--EndStatement--

--BeginStatement--
create table hr1_attendance_expenses_se (
  company_id text,
  employee_id text,
  date integer,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, employee_id, date, row_nr)
);
--EndStatement--

--BeginStatement--
create table hr1_attendance_notes (
  company_id text,
  employee_id text,
  date integer,
  employee_notes text,
  sync_stamp integer,
  primary key (company_id, employee_id, date)
);
--EndStatement--

--BeginStatement--
create table hr1_attendance_payroll_reasons (
  company_id text,
  employee_id text,
  date integer,
  row_nr integer,
  duration integer,
  reason_id text,
  ref_national_identifier text,
  notes text,
  sync_stamp integer,
  primary key (company_id, employee_id, date, row_nr)
);
--EndStatement--

--BeginStatement--
create table hr1_attendance_user_reasons (
  company_id text,
  employee_id text,
  date integer,
  row_nr integer,
  row_uid text,
  duration integer,
  reason_id text,
  ref_national_identifier text,
  whole_day integer,
  notes text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (company_id, employee_id, date, row_nr)
);
--EndStatement--

--BeginStatement--
create table hr1_attendance_user_reasons_se (
  company_id text,
  employee_id text,
  date integer,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, employee_id, date, row_nr)
);
--EndStatement--

--BeginStatement--
create table hr_groups_gtl (
  group_id text,
  group_type integer,
  is_auto_generated integer,
  sync_stamp integer,
  primary key (group_id, group_type)
);
--EndStatement--

--BeginStatement--
create table hr_holidays_gtl_tmw (
  company_id text,
  item_date integer,
  description text,
  sync_stamp integer,
  primary key (company_id, item_date)
);
--EndStatement--

--BeginStatement--
create table hr_request_entities_notes_gtl_tmw (
  req_source integer,
  req_nr integer,
  item_id integer,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  notes text,
  server_row_id text,
  server_disabled integer,
  server_source text,
  crc integer,
  local_modified integer,
  sync_stamp integer,
  primary key (req_source, req_nr, item_id)
);
--EndStatement--

--BeginStatement--
create table hr_requests_allowance_gtl_tmw (
  req_source integer,
  req_number integer,
  row_uid text,
  company_id text,
  emp_id text,
  hr_reason_id text,
  behaviour integer,
  status integer,
  start_date integer,
  end_date integer,
  quantity real,
  notes text,
  user_id integer,
  insert_datetime integer,
  allow_modify integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (req_source, req_number)
);
--EndStatement--

--BeginStatement--
create table hr_requests_allowance_gtl_tmw_se (
  req_source integer,
  req_number integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (req_source, req_number)
);
--EndStatement--

--BeginStatement--
create table hr_stamp_causes (
  cause_id text,
  description text,
  sync_stamp integer,
  primary key (cause_id)
);
--EndStatement--

--BeginStatement--
create table hrc_communication_config (
  user_id integer,
  type_id text,
  subtype_id text,
  type_desc text,
  subtype_desc text,
  communication_order integer,
  hint_message text,
  form text,
  answer_bdc text,
  sync_stamp integer,
  primary key (user_id, type_id, subtype_id)
);
--EndStatement--

--BeginStatement--
create table hrc_communication_request (
  user_id integer,
  type_id text,
  subtype_id text,
  request_nr integer,
  row_uid text,
  status_value integer,
  allow_send integer,
  allow_cancel integer,
  insert_datetime integer,
  send_datetime integer,
  status_message text,
  content_description text,
  answer_new text,
  answer_old text,
  local_action integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (user_id, type_id, subtype_id, request_nr)
);
--EndStatement--

--BeginStatement--
create table hrc_communication_request_se (
  user_id integer,
  type_id text,
  subtype_id text,
  request_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (user_id, type_id, subtype_id, request_nr)
);
--EndStatement--

--BeginStatement--
create table hrc_communication_summary_section (
  user_id integer,
  type_id text,
  subtype_id text,
  section_id integer,
  section_caption text,
  answer_uid text,
  sync_stamp integer,
  primary key (user_id, type_id, subtype_id, section_id)
);
--EndStatement--

--BeginStatement--
create table hrc_communication_summary_value (
  user_id integer,
  type_id text,
  subtype_id text,
  section_id integer,
  value_id integer,
  value_caption text,
  answer_uid text,
  sync_stamp integer,
  primary key (user_id, type_id, subtype_id, section_id, value_id)
);
--EndStatement--

--BeginStatement--
create table hrstamps (
  row_uid text,
  local_row_id integer,
  stamp_type_value integer,
  stamp_source_value integer,
  user_id integer,
  local_datetime integer,
  local_timezone text,
  stamp_date integer,
  stamp_time integer,
  system_id text,
  person_tag_id text,
  sbj_company_id text,
  subject_id text,
  emp_company_id text,
  employee_id text,
  local_coordinates_value text,
  local_position_tag_id text,
  local_datetime_validated integer,
  geofence_id text,
  tanda_direction_value integer,
  tanda_cause_id text,
  tanda_station_id text,
  prod_operation_value text,
  prod_mode_value text,
  prod_qty_worked real,
  prod_qty_discarded real,
  prod_ent_1 text,
  prod_ent_2 text,
  prod_ent_3 text,
  prod_ent_4 text,
  prod_ent_5 text,
  prod_ent_6 text,
  prod_ent_7 text,
  prod_ent_8 text,
  prod_ent_9 text,
  prod_ent_10 text,
  prod_ent_11 text,
  prod_ent_12 text,
  prod_ent_13 text,
  prod_ent_14 text,
  prod_ent_15 text,
  prod_ent_16 text,
  prod_ent_17 text,
  prod_ent_18 text,
  prod_ent_19 text,
  prod_ent_20 text,
  prod_local_tanda integer,
  prod_tag_id text,
  prod_notes text,
  temp_surname text,
  temp_name text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table hrstamps_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_employee_hour_groups (
  company_id text,
  employee_id text,
  row_nr integer,
  start_date integer,
  end_date integer,
  hour_group_id text,
  sync_stamp integer,
  primary key (company_id, employee_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_employees (
  company_id text,
  employee_id text,
  sync_stamp integer,
  primary key (company_id, employee_id)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_employees_timecards (
  company_id text,
  employee_id text,
  sync_stamp integer,
  primary key (company_id, employee_id)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_reason_additional_info (
  fk_company_id text,
  fk_type_id text,
  info_id text,
  description text,
  sync_stamp integer,
  primary key (fk_company_id, fk_type_id, info_id)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_reason_approvers (
  process_id text,
  group_id text,
  user_id integer,
  is_approver integer,
  sync_stamp integer,
  primary key (process_id, group_id, user_id)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_reason_attachments_handling (
  fk_company_id text,
  plantb_id text,
  presgrp_id text,
  attachments_handling_id text,
  visibility text,
  sync_stamp integer,
  primary key (fk_company_id, plantb_id, presgrp_id, attachments_handling_id)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_reason_attachments_handling_d (
  fk_company_id text,
  plantb_id text,
  presgrp_id text,
  attachments_handling_id text,
  user_type text,
  mandatory_behaviour text,
  activate_behaviour text,
  cancel_behaviour text,
  sync_stamp integer,
  primary key (fk_company_id, plantb_id, presgrp_id, attachments_handling_id, user_type)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_reason_cause_overtimes (
  fk_company_id text,
  row_id text,
  description text,
  sync_stamp integer,
  primary key (fk_company_id, row_id)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_reason_causes (
  fk_company_id text,
  cause_id text,
  row_id text,
  description text,
  sync_stamp integer,
  primary key (fk_company_id, cause_id, row_id)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_reason_deadlines (
  fk_company_id text,
  process_id text,
  selfld_id text,
  start_date integer,
  end_date integer,
  level integer,
  grace_days integer,
  use_working_days integer,
  sync_stamp integer,
  primary key (fk_company_id, process_id, selfld_id, start_date, end_date, level)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_reason_hour_group_change_shifts (
  fk_company_id text,
  plantb_id text,
  presgrp_id text,
  hour_group_id text,
  shift_id text,
  description text,
  duration integer,
  start_time_1 integer,
  end_time_1 integer,
  start_time_2 integer,
  end_time_2 integer,
  sync_stamp integer,
  primary key (fk_company_id, plantb_id, presgrp_id, hour_group_id, shift_id)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_reason_job_orders (
  fk_company_id text,
  job_order_id text,
  description text,
  sync_stamp integer,
  primary key (fk_company_id, job_order_id)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_reason_overtimes (
  fk_company_id text,
  plantb_id text,
  presgrp_id text,
  is_approver integer,
  source_id text,
  target_id text,
  source_description text,
  source_alias text,
  source_process_id text,
  target_description text,
  target_alias text,
  target_process_id text,
  has_mandatory_cause integer,
  sync_stamp integer,
  primary key (fk_company_id, plantb_id, presgrp_id, is_approver, source_id, target_id)
);
--EndStatement--

--BeginStatement--
create table hrw_diff_timecard_shift (
  fk_company_id text,
  plantb_id text,
  presgrp_id text,
  shift_id text,
  shift_description text,
  duration integer,
  start_time_1 integer,
  end_time_1 integer,
  start_time_2 integer,
  end_time_2 integer,
  sync_stamp integer,
  primary key (fk_company_id, plantb_id, presgrp_id, shift_id)
);
--EndStatement--

--BeginStatement--
create table htr_biohazard_levels (
  row_uid text,
  country_id text,
  city_id text,
  row_nr integer,
  company_id text,
  start_date integer,
  end_date integer,
  risk_level integer,
  html_text text,
  dms_id integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_credit_card_trans (
  credit_card_type_id text,
  credit_card_id text,
  credit_card_trans_nr integer,
  emp_company_id text,
  employee_id text,
  acc_date integer,
  ref_date integer,
  description text,
  location text,
  amount real,
  currency_id text,
  domestic_amount real,
  merchant_category_company_id text,
  merchant_category_id text,
  document_type_company_id text,
  document_type_id text,
  doc_dms_id integer,
  checkin_date integer,
  checkout_date integer,
  is_checked integer,
  notes text,
  ext_trans_uid text,
  sync_stamp integer,
  primary key (credit_card_type_id, credit_card_id, credit_card_trans_nr)
);
--EndStatement--

--BeginStatement--
create table htr_custom_items_route (
  company_id text,
  item_id text,
  description text,
  sync_stamp integer,
  primary key (company_id, item_id)
);
--EndStatement--

--BeginStatement--
create table htr_customer_location_distance (
  customer_company_id text,
  customer_id text,
  customer_office_id text,
  row_nr integer,
  compare_country_id text,
  compare_city_id text,
  compare_customer_company_id text,
  compare_customer_id text,
  compare_customer_office_id text,
  compare_branch text,
  mileage_value integer,
  sync_stamp integer,
  primary key (customer_company_id, customer_id, customer_office_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_distances (
  depart_country_id text,
  depart_city_id text,
  arrival_country_id text,
  arrival_city_id text,
  mileage_value integer,
  sync_stamp integer,
  primary key (depart_country_id, depart_city_id, arrival_country_id, arrival_city_id)
);
--EndStatement--

--BeginStatement--
create table htr_draft_document (
  row_uid text,
  user_id integer,
  company_id text,
  ref_date integer,
  is_template integer,
  nickname text,
  document_type_company_id text,
  document_type_id text,
  supplier_description text,
  supplier_location text,
  supplier_vat_number text,
  supplier_country_id text,
  invoice_number text,
  amount real,
  currency_id text,
  domestic_amount real,
  exchange_rate_auto real,
  exchange_rate_user real,
  payment_type_company_id text,
  payment_type_id text,
  credit_card_type_id text,
  credit_card_id text,
  credit_card_trans_nr integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_draft_document_attach (
  row_uid text,
  draft_doc_row_uid text,
  dms_id integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_draft_document_attach_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_draft_document_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_draft_expense (
  row_uid text,
  draft_doc_row_uid text,
  ref_date integer,
  expense_type_company_id text,
  expense_type_id text,
  invoice_vat_rate_company_id text,
  invoice_vat_rate_id integer,
  invoice_tax_amount real,
  invoice_vat_amount real,
  amount real,
  currency_id text,
  domestic_amount real,
  exchange_rate_auto real,
  exchange_rate_user real,
  country_id text,
  city_id text,
  coordinates_value text,
  checkin_date integer,
  checkout_date integer,
  is_local_branch_office integer,
  car_type_company_id text,
  car_type_id text,
  car_model_company_id text,
  car_model_id text,
  refund_type_company_id text,
  refund_type_id integer,
  distance_value integer,
  guests_nr integer,
  notes text,
  origin text,
  distance real,
  license_plate text,
  refuel_amount real,
  refuel_quantity real,
  distance_total real,
  mileage_start real,
  mileage_end real,
  travel_car_agreement_id text,
  joborder_to_be_invoiced integer,
  route_id text,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  ent_100 text,
  ent_101 text,
  ent_102 text,
  ent_103 text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_draft_expense_acc_ref (
  row_uid text,
  fk_draft_expense_row_uid text,
  percentage real,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  ent_100 text,
  ent_101 text,
  ent_102 text,
  ent_103 text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_draft_expense_acc_ref_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_draft_expense_guests_nr (
  draft_expense_row_uid text,
  multi_guest_type_id integer,
  guests_nr integer,
  sync_stamp integer,
  primary key (draft_expense_row_uid, multi_guest_type_id)
);
--EndStatement--

--BeginStatement--
create table htr_draft_expense_offer (
  row_uid text,
  draft_expense_row_uid text,
  is_external integer,
  expense_offer_company_id text,
  expense_offer_employee_id text,
  expense_offer_company_description text,
  expense_offer_subject_surname text,
  expense_offer_subject_name text,
  expense_offer_multi_guest_type_id integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_draft_expense_offer_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_draft_expense_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_employee_assigned_cars (
  company_id text,
  employee_id text,
  travel_car_agreement_id text,
  start_date integer,
  end_date integer,
  license_plate text,
  fuel_card_number text,
  fuel_card_start_date integer,
  fuel_card_end_date integer,
  fuel_card_description text,
  sync_stamp integer,
  primary key (company_id, employee_id, travel_car_agreement_id)
);
--EndStatement--

--BeginStatement--
create table htr_employee_history_accounting_reference_default (
  company_id text,
  employee_id text,
  history_row_nr integer,
  row_nr integer,
  start_date integer,
  end_date integer,
  reason_id text,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  ent_100 text,
  ent_101 text,
  ent_102 text,
  ent_103 text,
  sync_stamp integer,
  primary key (company_id, employee_id, history_row_nr, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_employee_history_expense_distance_route_policy (
  company_id text,
  employee_id text,
  expense_type_company_id text,
  expense_type_id text,
  route_id text,
  distance_limit integer,
  sync_stamp integer,
  primary key (company_id, employee_id, expense_type_company_id, expense_type_id, route_id)
);
--EndStatement--

--BeginStatement--
create table htr_report (
  company_id text,
  year integer,
  report_nr integer,
  row_uid text,
  status_value integer,
  status_description text,
  was_rejected integer,
  emp_company_id text,
  employee_id text,
  month integer,
  start_date integer,
  end_date integer,
  currency_id text,
  mileage_measurement_unit_value integer,
  travel_count integer,
  total_amount real,
  expense_amount real,
  mileage_amount real,
  mileage_value integer,
  allowance_amount real,
  advances_amount real,
  refund_amount real,
  dms_id integer,
  last_modify integer,
  settlement_date integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (company_id, year, report_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_se (
  company_id text,
  year integer,
  report_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, year, report_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_acc_ref (
  report_company_id text,
  report_year integer,
  report_nr integer,
  report_travel_nr integer,
  report_travel_acc_ref_row_nr integer,
  row_uid text,
  percentage real,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  ent_100 text,
  ent_101 text,
  ent_102 text,
  ent_103 text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, report_travel_nr, report_travel_acc_ref_row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_acc_ref_se (
  report_company_id text,
  report_year integer,
  report_nr integer,
  report_travel_nr integer,
  report_travel_acc_ref_row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, report_travel_nr, report_travel_acc_ref_row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_advance (
  report_company_id text,
  report_year integer,
  report_nr integer,
  report_travel_nr integer,
  report_travel_advance_row_nr integer,
  row_uid text,
  amount real,
  currency_id text,
  domestic_amount real,
  exchange_rate real,
  origin text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, report_travel_nr, report_travel_advance_row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_advance_se (
  report_company_id text,
  report_year integer,
  report_nr integer,
  report_travel_nr integer,
  report_travel_advance_row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, report_travel_nr, report_travel_advance_row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_document (
  row_uid text,
  fk_report_company_id text,
  fk_report_year integer,
  fk_report_nr integer,
  fk_travel_nr integer,
  fk_doc_ref_date integer,
  fk_doc_nr integer,
  document_type_company_id text,
  document_type_id text,
  supplier_description text,
  supplier_location text,
  supplier_vat_number text,
  supplier_country_id text,
  invoice_number text,
  amount real,
  currency_id text,
  domestic_amount real,
  exchange_rate_auto real,
  exchange_rate_user real,
  payment_type_company_id text,
  payment_type_id text,
  credit_card_type_id text,
  credit_card_id text,
  credit_card_trans_nr integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_document_attach (
  row_uid text,
  fk_report_company_id text,
  fk_report_year integer,
  fk_report_nr integer,
  fk_report_travel_nr integer,
  fk_report_doc_ref_date integer,
  fk_report_doc_nr integer,
  fk_dms_id integer,
  doc_row_uid text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_document_attach_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_document_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_expense (
  row_uid text,
  fk_report_company_id text,
  fk_report_year integer,
  fk_report_nr integer,
  fk_travel_nr integer,
  fk_expense_ref_date integer,
  fk_expense_row_nr integer,
  doc_row_uid text,
  expense_type_company_id text,
  expense_type_id text,
  invoice_vat_rate_company_id text,
  invoice_vat_rate_id integer,
  invoice_tax_amount real,
  invoice_vat_amount real,
  amount real,
  currency_id text,
  domestic_amount real,
  exchange_rate_auto real,
  exchange_rate_user real,
  country_id text,
  city_id text,
  coordinates_value text,
  checkin_date integer,
  checkout_date integer,
  is_local_branch_office integer,
  car_type_company_id text,
  car_type_id text,
  car_model_company_id text,
  car_model_id text,
  refund_type_company_id text,
  refund_type_id integer,
  distance_value integer,
  guests_nr integer,
  notes text,
  origin text,
  distance real,
  license_plate text,
  refuel_amount real,
  refuel_quantity real,
  distance_total real,
  mileage_start real,
  mileage_end real,
  travel_car_agreement_id text,
  joborder_to_be_invoiced integer,
  route_id text,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  ent_100 text,
  ent_101 text,
  ent_102 text,
  ent_103 text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_expense_accounting_reference (
  row_uid text,
  fk_report_expense_company_id text,
  fk_report_expense_year integer,
  fk_report_expense_nr integer,
  fk_report_expense_travel_nr integer,
  fk_report_expense_travel_ref_date integer,
  fk_report_expense_travel_row_nr integer,
  fk_report_expense_travel_acc_ref_row_nr integer,
  expense_row_uid text,
  percentage real,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  ent_100 text,
  ent_101 text,
  ent_102 text,
  ent_103 text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_expense_accounting_reference_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_expense_guests_nr (
  expense_row_uid text,
  multi_guest_type_id integer,
  guests_nr integer,
  sync_stamp integer,
  primary key (expense_row_uid, multi_guest_type_id)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_expense_offer (
  row_uid text,
  fk_report_expense_company_id text,
  fk_report_expense_year integer,
  fk_report_expense_nr integer,
  fk_report_expense_travel_nr integer,
  fk_report_expense_travel_ref_date integer,
  fk_report_expense_travel_row_nr integer,
  fk_report_expense_travel_offer_row_nr integer,
  expense_row_uid text,
  is_external integer,
  expense_offer_company_id text,
  expense_offer_employee_id text,
  expense_offer_company_description text,
  expense_offer_subject_surname text,
  expense_offer_subject_name text,
  expense_offer_multi_guest_type_id integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_expense_offer_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_expense_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_fin_trans (
  report_company_id text,
  report_year integer,
  report_nr integer,
  report_travel_nr integer,
  fin_trans_company_id text,
  fin_trans_type_id text,
  fin_trans_row_nr integer,
  row_uid text,
  fin_trans_ref_date integer,
  expense_amount real,
  expense_currency_id text,
  target_amount real,
  target_currency_id text,
  exchange_rate real,
  credit_card_type_id text,
  credit_card_id text,
  credit_card_trans_nr integer,
  origin text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, report_travel_nr, fin_trans_company_id, fin_trans_type_id, fin_trans_row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_fin_trans_se (
  report_company_id text,
  report_year integer,
  report_nr integer,
  report_travel_nr integer,
  fin_trans_company_id text,
  fin_trans_type_id text,
  fin_trans_row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, report_travel_nr, fin_trans_company_id, fin_trans_type_id, fin_trans_row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_head (
  report_company_id text,
  report_year integer,
  report_nr integer,
  report_travel_nr integer,
  row_uid text,
  has_travel integer,
  travel_employee_company_id text,
  travel_employee_id text,
  travel_year integer,
  travel_travel_nr integer,
  contractual_treatment_company_id text,
  contractual_treatment_id text,
  notes text,
  depart_location_value integer,
  arrival_location_value integer,
  is_custom_toggle integer,
  is_part_day_depart integer,
  has_automatic_refund integer,
  custom_item_route_company_id text,
  custom_item_route_id text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, report_travel_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_head_se (
  report_company_id text,
  report_year integer,
  report_nr integer,
  report_travel_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, report_travel_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_route (
  report_company_id text,
  report_year integer,
  report_nr integer,
  report_travel_nr integer,
  report_travel_route_nr integer,
  row_uid text,
  depart_date integer,
  depart_time integer,
  depart_country_id text,
  depart_city_id text,
  depart_customer_company_id text,
  depart_customer_id text,
  depart_office_id text,
  arrival_date integer,
  arrival_time integer,
  arrival_country_id text,
  arrival_city_id text,
  arrival_customer_company_id text,
  arrival_customer_id text,
  arrival_office_id text,
  reason_company_id text,
  reason_selection_tag text,
  reason_module_id text,
  reason_process_id text,
  reason_id text,
  origin text,
  order_nr integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_route_refund (
  report_company_id text,
  report_year integer,
  report_nr integer,
  report_travel_nr integer,
  report_travel_route_nr integer,
  row_nr integer,
  row_uid text,
  ref_date integer,
  depart_country_id text,
  depart_city_id text,
  arrival_country_id text,
  arrival_city_id text,
  refund_company_id text,
  refund_type_id integer,
  car_type_company_id text,
  car_type_id text,
  car_model_company_id text,
  car_model_id text,
  license_plate text,
  mileage_value integer,
  mileage_refund_unit_amount real,
  refund_amount real,
  notes text,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  ent_100 text,
  ent_101 text,
  ent_102 text,
  ent_103 text,
  depart_customer_company_id text,
  depart_customer_id text,
  depart_office_id text,
  arrival_customer_company_id text,
  arrival_customer_id text,
  arrival_office_id text,
  depart_address text,
  arrival_address text,
  lock_depart_data integer,
  lock_arrival_data integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_route_refund_se (
  report_company_id text,
  report_year integer,
  report_nr integer,
  report_travel_nr integer,
  report_travel_route_nr integer,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_travel_route_se (
  report_company_id text,
  report_year integer,
  report_nr integer,
  report_travel_nr integer,
  report_travel_route_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr)
);
--EndStatement--

--BeginStatement--
create table htr_report_workflow (
  report_company_id text,
  report_year integer,
  report_nr integer,
  user_id integer,
  row_uid text,
  allow_approve integer,
  allow_reject integer,
  allow_cancel integer,
  local_notes text,
  local_action integer,
  last_modify integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, user_id)
);
--EndStatement--

--BeginStatement--
create table htr_report_workflow_se (
  report_company_id text,
  report_year integer,
  report_nr integer,
  user_id integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (report_company_id, report_year, report_nr, user_id)
);
--EndStatement--

--BeginStatement--
create table htr_travel (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  row_uid text,
  status_value integer,
  status_description text,
  was_rejected integer,
  month integer,
  start_date integer,
  start_time integer,
  end_date integer,
  end_time integer,
  country_id text,
  city_id text,
  customer_company_id text,
  customer_id text,
  office_id text,
  reason_company_id text,
  selection_tag text,
  module_id text,
  process_id text,
  reason_id text,
  contractual_treatment_company_id text,
  contractual_treatment_id text,
  is_personal_car integer,
  currency_id text,
  mileage_measurement_unit_value integer,
  has_advances integer,
  has_flight integer,
  has_train integer,
  has_ferry integer,
  has_hotel integer,
  has_car_rental integer,
  dms_id integer,
  depart_location_value integer,
  arrival_location_value integer,
  is_custom_toggle integer,
  is_other_transport integer,
  last_modify integer,
  personal_car_type_company_id text,
  personal_car_type_id text,
  personal_car_model_company_id text,
  personal_car_model_id text,
  personal_refund_company_id text,
  personal_refund_type_id integer,
  personal_car_license_plate text,
  personal_car_notes text,
  is_part_day_depart integer,
  is_part_day_arrival integer,
  custom_item_route_company_id text,
  custom_item_route_id text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_acc_ref (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  row_nr integer,
  row_uid text,
  percentage real,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  ent_100 text,
  ent_101 text,
  ent_102 text,
  ent_103 text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_acc_ref_se (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_advance (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  row_nr integer,
  row_uid text,
  advance_supply_mode_company_id text,
  advance_supply_mode_id text,
  amount real,
  currency_id text,
  domestic_amount real,
  exchange_rate real,
  notes text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_advance_se (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_car_rental (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  month integer,
  row_nr integer,
  row_uid text,
  pickup_date integer,
  pickup_time integer,
  pickup_country_id text,
  pickup_city_id text,
  pickup_notes text,
  dropoff_date integer,
  dropoff_time integer,
  dropoff_country_id text,
  dropoff_city_id text,
  dropoff_notes text,
  notes text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr, month, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_car_rental_se (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  month integer,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr, month, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_hotel (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  month integer,
  row_nr integer,
  row_uid text,
  checkin_date integer,
  checkin_time integer,
  checkout_date integer,
  checkout_time integer,
  country_id text,
  city_id text,
  notes text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr, month, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_hotel_se (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  month integer,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr, month, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_route (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  route_nr integer,
  row_uid text,
  depart_date integer,
  depart_time integer,
  depart_country_id text,
  depart_city_id text,
  depart_customer_company_id text,
  depart_customer_id text,
  depart_office_id text,
  arrival_date integer,
  arrival_time integer,
  arrival_country_id text,
  arrival_city_id text,
  arrival_customer_company_id text,
  arrival_customer_id text,
  arrival_office_id text,
  reason_company_id text,
  selection_tag text,
  module_id text,
  process_id text,
  reason_id text,
  notes text,
  order_nr integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr, route_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_route_se (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  route_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr, route_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_se (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_ticket (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  month integer,
  row_nr integer,
  row_uid text,
  travel_service_company_id text,
  travel_service_id text,
  depart_date integer,
  depart_time integer,
  depart_country_id text,
  depart_city_id text,
  depart_notes text,
  arrival_date integer,
  arrival_time integer,
  arrival_country_id text,
  arrival_city_id text,
  arrival_notes text,
  notes text,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr, month, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_ticket_se (
  company_id text,
  employee_id text,
  year integer,
  travel_nr integer,
  month integer,
  row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, employee_id, year, travel_nr, month, row_nr)
);
--EndStatement--

--BeginStatement--
create table htr_travel_workflow (
  travel_company_id text,
  travel_employee_id text,
  travel_year integer,
  travel_nr integer,
  user_id integer,
  row_uid text,
  allow_approve integer,
  allow_reject integer,
  allow_cancel integer,
  local_notes text,
  local_action integer,
  last_modify integer,
  local_modified integer,
  server_crc integer,
  sync_stamp integer,
  primary key (travel_company_id, travel_employee_id, travel_year, travel_nr, user_id)
);
--EndStatement--

--BeginStatement--
create table htr_travel_workflow_se (
  travel_company_id text,
  travel_employee_id text,
  travel_year integer,
  travel_nr integer,
  user_id integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (travel_company_id, travel_employee_id, travel_year, travel_nr, user_id)
);
--EndStatement--

--BeginStatement--
create table job_order_schd_groups_hut (
  company_id text,
  job_order_id text,
  schd_group_company_id text,
  schd_group_id text,
  sync_stamp integer,
  primary key (company_id, job_order_id, schd_group_company_id, schd_group_id)
);
--EndStatement--

--BeginStatement--
create table job_orders_hut (
  company_id text,
  job_order_id text,
  description text,
  short_desc text,
  sync_stamp integer,
  primary key (company_id, job_order_id)
);
--EndStatement--

--BeginStatement--
create table merchant_categories_htr (
  company_id text,
  merchant_category_id text,
  default_expense_option integer,
  default_expense_type_company_id text,
  default_expense_type_id text,
  sync_stamp integer,
  primary key (company_id, merchant_category_id)
);
--EndStatement--

--BeginStatement--
create table merchant_categories_htr_filter_options (
  company_id text,
  merchant_category_id text,
  row_nr integer,
  expense_option integer,
  expense_type_company_id text,
  expense_type_id text,
  sync_stamp integer,
  primary key (company_id, merchant_category_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table module_default_employees (
  sbj_company_id text,
  subject_id text,
  module_code text,
  company_id text,
  emp_id text,
  sync_stamp integer,
  primary key (sbj_company_id, subject_id, module_code)
);
--EndStatement--

--BeginStatement--
create table monthly_bdg_gtl_tmw (
  req_source integer,
  req_number integer,
  req_row_nr integer,
  cprownum integer,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  start_date integer,
  end_date integer,
  minute_jan integer,
  minute_feb integer,
  minute_mar integer,
  minute_apr integer,
  minute_may integer,
  minute_jun integer,
  minute_jul integer,
  minute_aug integer,
  minute_set integer,
  minute_oct integer,
  minute_nov integer,
  minute_dec integer,
  sunday_as_holiday integer,
  is_postponed integer,
  crc integer,
  local_modified integer,
  is_dirty integer,
  sync_stamp integer,
  primary key (req_source, req_number, req_row_nr, cprownum)
);
--EndStatement--

--BeginStatement--
create table other_absences_gtl_tmw (
  company_id text,
  hr_reason_id text,
  description text,
  sync_stamp integer,
  primary key (company_id, hr_reason_id)
);
--EndStatement--

--BeginStatement--
create table payment_types_htr (
  company_id text,
  payment_type_id text,
  description text,
  charge_mode integer,
  can_add integer,
  sync_stamp integer,
  primary key (company_id, payment_type_id)
);
--EndStatement--

--BeginStatement--
create table perf_mgr (
  row_id integer primary key,
  tag_name text,
  tag_type text,
  instant integer,
  measure_1 integer,
  measure_2 integer,
  measure_3 integer,
  measure_4 integer,
  measure_5 integer,
  measure_6 integer,
  measure_7 integer,
  measure_8 integer
);
--EndStatement--

--BeginStatement--
create table planning_hut_activity (
  row_uuid text,
  is_planner integer,
  item_date integer,
  company_id text,
  emp_id text,
  schd_group_id text,
  plan_company_id text,
  activity_company_id text,
  job_order_id text,
  activity_id text,
  car_company_id text,
  car_id text,
  activity_seq integer,
  activity_start integer,
  activity_end integer,
  break_start integer,
  break_end integer,
  duration integer,
  requirement_row_uuid text,
  notes text,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uuid, is_planner)
);
--EndStatement--

--BeginStatement--
create table planning_hut_reasons (
  company_id text,
  emp_id text,
  start_instant integer,
  end_instant integer,
  hr_reason_id text,
  allow_modify integer,
  server_crc integer,
  sync_stamp integer,
  primary key (company_id, emp_id, start_instant, hr_reason_id)
);
--EndStatement--

--BeginStatement--
create table planning_hut_requirements (
  activity_company_id text,
  schd_group_id text,
  job_order_id text,
  activity_id text,
  activity_seq integer,
  start_date integer,
  end_date integer,
  has_alt_days integer,
  week_alt_days integer,
  alt_start_day integer,
  sched_type text,
  freq_window integer,
  freq_distance integer,
  freq_occour integer,
  oper_occour integer,
  is_holiday_addition integer,
  activity_start integer,
  activity_end integer,
  break_start integer,
  break_end integer,
  duration integer,
  can_break integer,
  break_unit integer,
  row_uuid text,
  sync_stamp integer,
  primary key (activity_company_id, schd_group_id, job_order_id, activity_id, activity_seq, start_date)
);
--EndStatement--

--BeginStatement--
create table planning_hut_requirements_exceptions (
  activity_company_id text,
  schd_group_id text,
  job_order_id text,
  activity_id text,
  activity_seq integer,
  start_date integer,
  end_date integer,
  exception_date integer,
  exception_behaviour integer,
  sync_stamp integer,
  primary key (activity_company_id, schd_group_id, job_order_id, activity_id, activity_seq, start_date, exception_date)
);
--EndStatement--

--BeginStatement--
create table planning_hut_shift (
  row_uuid text,
  is_planner integer,
  item_date integer,
  company_id text,
  emp_id text,
  plan_company_id text,
  schd_group_id text,
  shift_id text,
  overtime_hr_reason_id text,
  description text,
  short_desc text,
  color text,
  shift_start integer,
  shift_end integer,
  break_start integer,
  break_end integer,
  overtime_start integer,
  overtime_end integer,
  is_remote integer,
  duration integer,
  allow_change integer,
  shift_notes text,
  operator_notes text,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uuid, is_planner)
);
--EndStatement--

--BeginStatement--
create table planning_hut_shift_task (
  row_uuid text,
  is_planner integer,
  row_nr integer,
  rqmt_id text,
  task_id text,
  description text,
  color text,
  server_crc integer,
  sync_stamp integer,
  primary key (row_uuid, is_planner, row_nr)
);
--EndStatement--

--BeginStatement--
create table planning_processed_hut (
  company_id text,
  schd_group_id text,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (company_id, schd_group_id, start_date, end_date)
);
--EndStatement--

--BeginStatement--
create table planning_published_hut (
  company_id text,
  schd_group_id text,
  start_date integer,
  end_date integer,
  published_status integer,
  published_pending integer,
  trans_uuid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  local_modified integer,
  sync_stamp integer,
  primary key (company_id, schd_group_id, start_date, end_date)
);
--EndStatement--

--BeginStatement--
create table planning_request_detail (
  req_source_value integer,
  req_number integer,
  req_row_nr integer,
  row_uid text,
  shift_company_id text,
  src_shift_uuid text,
  src_company_id text,
  src_emp_id text,
  src_date integer,
  src_shift_id text,
  dst_shift_uuid text,
  dst_company_id text,
  dst_emp_id text,
  dst_date integer,
  dst_shift_id text,
  dst_shift_start_time integer,
  dst_shift_end_time integer,
  status_value integer,
  is_agreed integer,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (req_source_value, req_number, req_row_nr)
);
--EndStatement--

--BeginStatement--
create table planning_request_detail_se (
  req_source_value integer,
  req_number integer,
  req_row_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (req_source_value, req_number, req_row_nr)
);
--EndStatement--

--BeginStatement--
create table post_login_info_logs (
  user_id integer,
  section_id integer,
  webapp_id text,
  module_id text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (user_id, section_id, webapp_id, module_id)
);
--EndStatement--

--BeginStatement--
create table production_quantity_rows (
  company_id text,
  emp_id text,
  item_date integer,
  item_nr integer,
  crc integer,
  quantity_id text,
  quantity_value real,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  server_row_id text,
  local_modified integer,
  sync_stamp integer,
  primary key (company_id, emp_id, item_date, item_nr)
);
--EndStatement--

--BeginStatement--
create table production_quantity_rows_2 (
  row_uid text,
  company_id text,
  emp_id text,
  item_date integer,
  quantity_id text,
  quantity_value real,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table production_quantity_rows_2_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table production_unit_of_measure_gtl (
  unit_of_measure_id text,
  description text,
  item_value text,
  sync_stamp integer,
  primary key (unit_of_measure_id)
);
--EndStatement--

--BeginStatement--
create table province (
  country_id text,
  prov_id text,
  prov_desc text,
  region_id text,
  sync_stamp integer,
  primary key (country_id, prov_id)
);
--EndStatement--

--BeginStatement--
create table reasons_htr (
  company_id text,
  selection_tag text,
  module_id text,
  process_id text,
  reason_id text,
  description text,
  has_accounting_references integer,
  has_mandatory_references integer,
  has_mandatory_notes integer,
  has_mileage_refunds_expense integer,
  has_expense integer,
  allow_travel_only_expense integer,
  sync_stamp integer,
  primary key (company_id, selection_tag, module_id, process_id, reason_id)
);
--EndStatement--

--BeginStatement--
create table reasons_htr_contractual_treatments (
  company_id text,
  selection_tag text,
  module_id text,
  process_id text,
  reason_id text,
  contractual_treatment_company_id text,
  contractual_treatment_id text,
  sync_stamp integer,
  primary key (company_id, selection_tag, module_id, process_id, reason_id, contractual_treatment_company_id, contractual_treatment_id)
);
--EndStatement--

--BeginStatement--
create table refund_types_htr (
  company_id text,
  type_id integer,
  description text,
  auto_in_town_refund integer,
  auto_out_town_refund integer,
  sync_stamp integer,
  primary key (company_id, type_id)
);
--EndStatement--

--BeginStatement--
create table requirements_hut (
  company_id text,
  rqmt_id text,
  description text,
  sync_stamp integer,
  primary key (company_id, rqmt_id)
);
--EndStatement--

--BeginStatement--
create table safety_contractors (
  contractor_id text,
  contractor_desc text,
  sync_stamp integer,
  primary key (contractor_id)
);
--EndStatement--

--BeginStatement--
create table safety_linkareasects (
  area_company_id text,
  prodarea_id text,
  sector_company_id text,
  sector_id text,
  row_nr integer,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (area_company_id, prodarea_id, sector_company_id, sector_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table safety_linkunitareas (
  unit_company_id text,
  produnit_id text,
  area_company_id text,
  prodarea_id text,
  row_nr integer,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (unit_company_id, produnit_id, area_company_id, prodarea_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table safety_priorities (
  priority_id text,
  priority_desc text,
  priority_type integer,
  sync_stamp integer,
  primary key (priority_id)
);
--EndStatement--

--BeginStatement--
create table safety_prodareas (
  company_id text,
  prodarea_id text,
  prodarea_desc text,
  start_date integer,
  end_date integer,
  ok_rule integer,
  sync_stamp integer,
  primary key (company_id, prodarea_id)
);
--EndStatement--

--BeginStatement--
create table safety_produnits (
  company_id text,
  produnit_id text,
  produnit_desc text,
  start_date integer,
  end_date integer,
  ok_rule integer,
  sync_stamp integer,
  primary key (company_id, produnit_id)
);
--EndStatement--

--BeginStatement--
create table safety_sectors (
  company_id text,
  sector_id text,
  sector_desc text,
  start_date integer,
  end_date integer,
  ok_rule integer,
  sync_stamp integer,
  primary key (company_id, sector_id)
);
--EndStatement--

--BeginStatement--
create table safety_user_contractors (
  user_id integer,
  contractor_id text,
  ok_auispe integer,
  ok_auinci integer,
  sync_stamp integer,
  primary key (user_id, contractor_id)
);
--EndStatement--

--BeginStatement--
create table safety_user_prodareas (
  user_id integer,
  company_id text,
  prodarea_id text,
  ok_auispe integer,
  ok_auinci integer,
  sync_stamp integer,
  primary key (user_id, company_id, prodarea_id)
);
--EndStatement--

--BeginStatement--
create table safety_user_produnits (
  user_id integer,
  company_id text,
  produnit_id text,
  ok_auispe integer,
  ok_auinci integer,
  sync_stamp integer,
  primary key (user_id, company_id, produnit_id)
);
--EndStatement--

--BeginStatement--
create table safety_user_sectors (
  user_id integer,
  company_id text,
  sector_id text,
  ok_auispe integer,
  ok_auinci integer,
  sync_stamp integer,
  primary key (user_id, company_id, sector_id)
);
--EndStatement--

--BeginStatement--
create table schd_groups_hut (
  company_id text,
  schd_group_id text,
  description text,
  sync_stamp integer,
  primary key (company_id, schd_group_id)
);
--EndStatement--

--BeginStatement--
create table server_source_gtl (
  wf_module_id text,
  source_id text,
  description text,
  allow_edit integer,
  order_nr integer,
  sync_stamp integer,
  primary key (wf_module_id, source_id)
);
--EndStatement--

--BeginStatement--
create table shifts_hut (
  company_id text,
  shift_id text,
  description text,
  short_desc text,
  color text,
  is_oncall integer,
  is_rest integer,
  shift_start integer,
  shift_end integer,
  break_start integer,
  break_end integer,
  duration integer,
  is_workflow_available integer,
  sync_stamp integer,
  primary key (company_id, shift_id)
);
--EndStatement--

--BeginStatement--
create table subject_addresses (
  company_id text,
  subject_id text,
  addr_type integer,
  address text,
  sync_stamp integer,
  primary key (company_id, subject_id, addr_type)
);
--EndStatement--

--BeginStatement--
create table subject_addresses_hut (
  company_id text,
  subject_id text,
  start_address text,
  start_coordinates text,
  sync_stamp integer,
  primary key (company_id, subject_id)
);
--EndStatement--

--BeginStatement--
create table subject_id_tags (
  system_id text,
  tag_id text,
  item_nr integer,
  company_id text,
  subject_id text,
  start_datetime integer,
  end_datetime integer,
  tag_type integer,
  sync_stamp integer,
  primary key (system_id, tag_id, item_nr)
);
--EndStatement--

--BeginStatement--
create table subject_related (
  company_id text,
  subject_id text,
  row_nr integer,
  last_name text,
  first_name text,
  national_identifier text,
  sex_value integer,
  birth_date integer,
  relation_type_id text,
  relation_type_desc text,
  is_deceased integer,
  sync_stamp integer,
  primary key (company_id, subject_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table subjects (
  company_id text,
  subject_id text,
  surname text,
  name text,
  national_identifier text,
  user_id integer,
  photo_dms_id integer,
  sync_stamp integer,
  primary key (company_id, subject_id)
);
--EndStatement--

--BeginStatement--
create table suppliers_htr (
  company_id text,
  supplier_id text,
  description text,
  location text,
  vat_number text,
  country_id text,
  sync_stamp integer,
  primary key (company_id, supplier_id)
);
--EndStatement--

--BeginStatement--
create table systems (
  system_id text,
  system_description text,
  token_type_id text,
  token_type_description text,
  token_usage integer,
  sync_stamp integer,
  primary key (system_id)
);
--EndStatement--

--BeginStatement--
create table tasks_hut (
  company_id text,
  task_id text,
  description text,
  sync_stamp integer,
  primary key (company_id, task_id)
);
--EndStatement--

--BeginStatement--
create table teamwork_bdg_request_detail (
  req_source integer,
  req_number integer,
  req_row_nr integer,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  start_date integer,
  end_date integer,
  minute integer,
  sunday_as_holiday integer,
  is_postponed integer,
  sync_stamp integer,
  primary key (req_source, req_number, req_row_nr)
);
--EndStatement--

--BeginStatement--
create table teamwork_diary_request_detail (
  req_source integer,
  req_number integer,
  company_id text,
  emp_id text,
  is_read integer,
  notes text,
  local_modified integer,
  sync_stamp integer,
  primary key (req_source, req_number, company_id, emp_id)
);
--EndStatement--

--BeginStatement--
create table teamwork_employee_request_errors (
  req_source integer,
  req_number integer,
  company_id text,
  emp_id text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (req_source, req_number, company_id, emp_id)
);
--EndStatement--

--BeginStatement--
create table teamwork_request_errors (
  req_source integer,
  req_number integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (req_source, req_number)
);
--EndStatement--

--BeginStatement--
create table teamwork_requests (
  req_source integer,
  req_number integer,
  company_id text,
  entity_type_id integer,
  entity_value text,
  start_date integer,
  end_date integer,
  notes text,
  status integer,
  allow_modify integer,
  allow_cancel integer,
  local_modified integer,
  bdg_is_current_version integer,
  bdg_is_zero_version integer,
  bdg_version_nr integer,
  sync_stamp integer,
  primary key (req_source, req_number)
);
--EndStatement--

--BeginStatement--
create table telepass (
  telepass_id text,
  description text,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (telepass_id)
);
--EndStatement--

--BeginStatement--
create table timesheet_attendance (
  company_id text,
  emp_id text,
  item_date integer,
  wf_module_id text,
  ordinary_duration integer,
  overtime_duration integer,
  start_time_1 integer,
  end_time_1 integer,
  start_time_2 integer,
  end_time_2 integer,
  sync_stamp integer,
  primary key (company_id, emp_id, item_date, wf_module_id)
);
--EndStatement--

--BeginStatement--
create table timesheet_crcs (
  company_id text,
  emp_id text,
  item_date integer,
  item_type integer,
  entity_type_value integer,
  entity_company_id text,
  entity_id text,
  hr_reason_id text,
  crc integer,
  sync_stamp integer,
  primary key (company_id, emp_id, item_date, item_type, entity_type_value, entity_company_id, entity_id, hr_reason_id)
);
--EndStatement--

--BeginStatement--
create table timesheet_days (
  company_id text,
  emp_id text,
  item_date integer,
  notes text,
  sync_stamp integer,
  primary key (company_id, emp_id, item_date)
);
--EndStatement--

--BeginStatement--
create table timesheet_errors (
  company_id text,
  emp_id text,
  item_date integer,
  wf_module_id text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, emp_id, item_date, wf_module_id)
);
--EndStatement--

--BeginStatement--
create table timesheet_rows (
  company_id text,
  emp_id text,
  item_date integer,
  item_nr integer,
  status integer,
  cprownum integer,
  crc integer,
  start_time integer,
  end_time integer,
  worked_duration integer,
  worked_type_id text,
  hr_reason_id text,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  notes text,
  server_source text,
  server_status text,
  server_disabled integer,
  server_tag text,
  local_modified integer,
  sync_stamp integer,
  primary key (company_id, emp_id, item_date, item_nr)
);
--EndStatement--

--BeginStatement--
create table tokens (
  system_id text,
  token_id text,
  sbj_company_id text,
  subject_id text,
  start_datetime integer,
  end_datetime integer,
  sync_stamp integer,
  primary key (system_id, token_id)
);
--EndStatement--

--BeginStatement--
create table user_car_fleet_schd_groups_hut (
  user_id integer,
  row_nr integer,
  car_company_id text,
  car_id text,
  schd_group_company_id text,
  schd_group_id text,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (user_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table user_company_communications (
  user_id integer,
  item_id text,
  row_uid text,
  item_title text,
  item_date integer,
  item_link text,
  item_text text,
  item_level integer,
  is_read integer,
  read_datetime integer,
  is_popup integer,
  allow_archive integer,
  is_archive integer,
  archive_datetime integer,
  img_path text,
  local_action integer,
  is_slider integer,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (user_id, item_id)
);
--EndStatement--

--BeginStatement--
create table user_company_communications_se (
  user_id integer,
  item_id text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (user_id, item_id)
);
--EndStatement--

--BeginStatement--
create table user_config_erm (
  user_id integer,
  personal_documents_pin_required integer,
  organizational_folder_pin_required integer,
  company_folder_pin_required integer,
  sync_stamp integer,
  primary key (user_id)
);
--EndStatement--

--BeginStatement--
create table user_config_gtl (
  user_id integer,
  allow_gtl integer,
  allow_tsh integer,
  allow_tmw integer,
  is_approver integer,
  is_manager integer,
  sync_stamp integer,
  primary key (user_id)
);
--EndStatement--

--BeginStatement--
create table user_config_hau (
  user_id integer,
  company_id text,
  sync_stamp integer,
  primary key (user_id)
);
--EndStatement--

--BeginStatement--
create table user_config_hcf (
  user_id integer,
  allow_maintenance_history integer,
  allow_maintenance_deadline integer,
  fringe_desc text,
  fringe_amount real,
  fringe_direct real,
  creditcard_id text,
  creditcard_desc text,
  driver_type integer,
  sync_stamp integer,
  primary key (user_id)
);
--EndStatement--

--BeginStatement--
create table user_config_hrw (
  user_id integer,
  view_managed_requests integer,
  allow_on_behalf_requests integer,
  view_managed_totalizers integer,
  view_managed_timecards integer,
  sync_stamp integer,
  primary key (user_id)
);
--EndStatement--

--BeginStatement--
create table user_config_htr (
  user_id integer,
  work_is_configured integer,
  is_approver_travel integer,
  is_approver_expense integer,
  invoice_company_desc text,
  invoice_vat_number text,
  invoice_fiscal_code text,
  invoice_addr_address text,
  invoice_addr_street_nr text,
  invoice_addr_zip_code text,
  invoice_addr_city_id text,
  invoice_addr_country_id text,
  invoice_sdi_code text,
  invoice_pec_mail text,
  invoice_qr_dms_id integer,
  has_previous_travel integer,
  sync_stamp integer,
  primary key (user_id)
);
--EndStatement--

--BeginStatement--
create table user_config_hut (
  user_id integer,
  plan_window integer,
  plan_type integer,
  is_workflow_approver integer,
  default_company_id text,
  allow_publish_operators integer,
  allow_publish_attendance integer,
  allow_publish_timesheet integer,
  group_calendars_on_demand_download_window_value integer,
  allow_workflow_shift_swap integer,
  allow_workflow_days_swap integer,
  allow_workflow_direct integer,
  workflow_direct_behaviour integer,
  window_start_date integer,
  window_end_date integer,
  sync_stamp integer,
  primary key (user_id)
);
--EndStatement--

--BeginStatement--
create table user_locked_entities_errors (
  company_id text,
  entity_type_id integer,
  entity_value text,
  filling_mode integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, entity_type_id, entity_value, filling_mode)
);
--EndStatement--

--BeginStatement--
create table user_locked_errors (
  company_id text,
  emp_id text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (company_id, emp_id)
);
--EndStatement--

--BeginStatement--
create table user_managed_employees_gtl (
  user_id integer,
  company_id text,
  emp_id text,
  is_gtl integer,
  is_tsh integer,
  is_tmw integer,
  sync_stamp integer,
  primary key (user_id, company_id, emp_id)
);
--EndStatement--

--BeginStatement--
create table user_managed_employees_hut (
  user_id integer,
  item_nr integer,
  company_id text,
  emp_id text,
  schd_group_company_id text,
  schd_group_id text,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (user_id, item_nr)
);
--EndStatement--

--BeginStatement--
create table user_managed_schd_group_hut (
  user_id integer,
  item_nr integer,
  schd_group_company_id text,
  schd_group_id text,
  start_date integer,
  end_date integer,
  is_manager integer,
  plan_type integer,
  sync_stamp integer,
  primary key (user_id, item_nr)
);
--EndStatement--

--BeginStatement--
create table user_managed_workflow_groups (
  user_id integer,
  wf_module_id text,
  process_id text,
  group_id text,
  level integer,
  start_date integer,
  end_date integer,
  is_manager integer,
  is_approver integer,
  is_delegated integer,
  readonly integer,
  sync_stamp integer,
  primary key (user_id, wf_module_id, process_id, group_id, level, start_date)
);
--EndStatement--

--BeginStatement--
create table user_messages (
  row_id integer primary key,
  user_id integer,
  webapp_id text,
  msg_type integer,
  msg_payload text,
  msg_text text,
  send_status integer,
  sync_stamp integer
);
--EndStatement--

--BeginStatement--
create table user_modules (
  user_id integer,
  module_id text,
  license_status integer,
  expiration_date integer,
  sync_stamp integer,
  primary key (user_id, module_id)
);
--EndStatement--

--BeginStatement--
create table user_notifications (
  user_id integer,
  item_nr integer,
  row_uid text,
  item_title text,
  item_date integer,
  item_text text,
  item_level integer,
  is_read integer,
  local_action integer,
  local_action_datetime integer,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (user_id, item_nr)
);
--EndStatement--

--BeginStatement--
create table user_notifications_se (
  user_id integer,
  item_nr integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (user_id, item_nr)
);
--EndStatement--

--BeginStatement--
create table user_personal_documents (
  user_id integer,
  item_id text,
  row_uid text,
  item_title text,
  item_date integer,
  item_link text,
  is_read integer,
  send_status integer,
  read_datetime integer,
  local_action integer,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (user_id, item_id)
);
--EndStatement--

--BeginStatement--
create table user_personal_documents_se (
  user_id integer,
  item_id text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (user_id, item_id)
);
--EndStatement--

--BeginStatement--
create table user_prefs (
  user_id integer,
  name text,
  value text,
  sync_stamp integer,
  primary key (user_id, name)
);
--EndStatement--

--BeginStatement--
create table users (
  user_id integer,
  user_name text,
  password text,
  pin_status integer,
  password_status integer,
  img_dms_id integer,
  company_img_path text,
  sync_stamp integer,
  primary key (user_id)
);
--EndStatement--

--BeginStatement--
create table users_locked_entities_gtl_tmw (
  company_id text,
  entity_type_id integer,
  entity_value text,
  filling_mode integer,
  user_id integer,
  is_locked integer,
  sync_stamp integer,
  primary key (company_id, entity_type_id, entity_value, filling_mode)
);
--EndStatement--

--BeginStatement--
create table users_locked_gtl_tmw (
  company_id text,
  emp_id text,
  user_id integer,
  is_locked integer,
  sync_stamp integer,
  primary key (company_id, emp_id)
);
--EndStatement--

--BeginStatement--
create table vat_rates_htr (
  company_id text,
  vat_rate_id integer,
  description text,
  is_tax_free integer,
  country_id text,
  value real,
  sync_stamp integer,
  primary key (company_id, vat_rate_id)
);
--EndStatement--

--BeginStatement--
create table viacard (
  viacard_id text,
  description text,
  start_date integer,
  end_date integer,
  sync_stamp integer,
  primary key (viacard_id)
);
--EndStatement--

--BeginStatement--
create table webapps (
  code text,
  app_title text,
  menu_title text,
  relative_path text,
  version_release text,
  version_update text,
  sync_stamp integer,
  primary key (code)
);
--EndStatement--

--BeginStatement--
create table weekly_bdg_gtl_tmw (
  req_source integer,
  req_number integer,
  req_row_nr integer,
  cprownum integer,
  ent_1 text,
  ent_2 text,
  ent_3 text,
  ent_4 text,
  ent_5 text,
  ent_6 text,
  ent_7 text,
  ent_8 text,
  ent_9 text,
  ent_10 text,
  ent_11 text,
  ent_12 text,
  ent_13 text,
  ent_14 text,
  ent_15 text,
  ent_16 text,
  ent_17 text,
  ent_18 text,
  ent_19 text,
  ent_20 text,
  start_date integer,
  end_date integer,
  minute_sun integer,
  minute_mon integer,
  minute_tue integer,
  minute_wed integer,
  minute_thu integer,
  minute_fri integer,
  minute_sat integer,
  sunday_as_holiday integer,
  is_postponed integer,
  crc integer,
  local_modified integer,
  is_dirty integer,
  sync_stamp integer,
  primary key (req_source, req_number, req_row_nr, cprownum)
);
--EndStatement--

--BeginStatement--
create table workflow_actions (
  req_source integer,
  req_number integer,
  user_id integer,
  row_id integer,
  row_uid text,
  allow_cancel integer,
  allow_approve integer,
  allow_reject integer,
  allow_change_attachments integer,
  local_notes text,
  local_action integer,
  last_modify integer,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (req_source, req_number, user_id, row_id)
);
--EndStatement--

--BeginStatement--
create table workflow_actions_se (
  req_source integer,
  req_number integer,
  user_id integer,
  row_id integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (req_source, req_number, user_id, row_id)
);
--EndStatement--

--BeginStatement--
create table workflow_attendance_holidays (
  company_id text,
  emp_id text,
  item_date integer,
  is_half_holiday integer,
  sync_stamp integer,
  primary key (company_id, emp_id, item_date)
);
--EndStatement--

--BeginStatement--
create table workflow_attendance_reason_links_hrw (
  object_id text,
  type_id integer,
  is_approver integer,
  company_id text,
  emp_id text,
  hr_reason_id text,
  sync_stamp integer,
  primary key (object_id, type_id, is_approver, company_id, emp_id, hr_reason_id)
);
--EndStatement--

--BeginStatement--
create table workflow_attendance_reasons (
  company_id text,
  emp_id text,
  item_date integer,
  row_id text,
  start_time integer,
  end_time integer,
  item_value real,
  format_value integer,
  hr_reason_id text,
  hr_reason_group_id integer,
  sync_stamp integer,
  primary key (company_id, emp_id, item_date, row_id)
);
--EndStatement--

--BeginStatement--
create table workflow_attendance_shifts (
  company_id text,
  emp_id text,
  item_date integer,
  shift_id text,
  start_time_1 integer,
  end_time_1 integer,
  start_time_2 integer,
  end_time_2 integer,
  start_time_3 integer,
  end_time_3 integer,
  start_time_4 integer,
  end_time_4 integer,
  has_stamps_forced integer,
  plantb_id text,
  presgrp_id text,
  sync_stamp integer,
  primary key (company_id, emp_id, item_date)
);
--EndStatement--

--BeginStatement--
create table workflow_attendance_stamps (
  company_id text,
  emp_id text,
  item_date integer,
  item_time integer,
  direction_value text,
  cause_id text,
  station_id text,
  stamp_source_value integer,
  is_rounded integer,
  is_original integer,
  geofence_id text,
  datetime_validated integer,
  sync_stamp integer,
  primary key (company_id, emp_id, item_date, item_time)
);
--EndStatement--

--BeginStatement--
create table workflow_attendance_totalizers (
  company_id text,
  emp_id text,
  item_date integer,
  hr_totalizer_id text,
  item_value real,
  sync_stamp integer,
  primary key (company_id, emp_id, item_date, hr_totalizer_id)
);
--EndStatement--

--BeginStatement--
create table workflow_groups (
  wf_module_id text,
  process_id text,
  group_id text,
  description text,
  sync_stamp integer,
  primary key (wf_module_id, process_id, group_id)
);
--EndStatement--

--BeginStatement--
create table workflow_infos (
  req_source integer,
  req_number integer,
  user_id integer,
  level integer,
  status integer,
  notes text,
  sync_stamp integer,
  primary key (req_source, req_number, user_id, level)
);
--EndStatement--

--BeginStatement--
create table workflow_request_attendance_links_hrw (
  object_id text,
  req_source integer,
  req_number integer,
  sync_stamp integer,
  primary key (object_id, req_source, req_number)
);
--EndStatement--

--BeginStatement--
create table workflow_requests (
  req_source integer,
  req_number integer,
  company_id text,
  emp_id text,
  status integer,
  start_date integer,
  end_date integer,
  notes text,
  allow_modify integer,
  allow_cancel integer,
  local_modified_old integer,
  source_workflow_usage integer default 0,
  workflow_level integer default 0,
  workflow_is_pre_not integer default 0,
  workflow_is_post_not integer default 0,
  workflow_processed integer default 0,
  local_anomaly_id text default '',
  local_target_approver_user_id integer default 0,
  justification_start_time integer default 0,
  justification_end_time integer default 0,
  justification_hr_reason_id text default '',
  justification_quantity real default 0,
  justification_job_order text default '',
  event_code text default '',
  event_fiscal_code text default '',
  event_date integer default 0,
  local_is_whole_day integer default 0,
  local_is_half_day_morning integer default 0,
  local_is_half_day_afternoon integer default 0,
  local_is_interval integer default 0,
  local_is_recurring_interval integer default 0,
  local_is_long_interval integer default 0,
  missingstamp_time integer default 0,
  missingstamp_direction integer default 0,
  changeshift_shift_id text default '',
  changeshift_start_time_1 integer default 0,
  changeshift_end_time_1 integer default 0,
  changeshift_start_time_2 integer default 0,
  changeshift_end_time_2 integer default 0,
  changeshift_start_time_3 integer default 0,
  changeshift_end_time_3 integer default 0,
  changeshift_start_time_4 integer default 0,
  changeshift_end_time_4 integer default 0,
  target_req_source integer default 0,
  target_req_number integer default 0,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  row_uid text default '',
  timesheet_request_duration integer default 0,
  planning_agreed integer default 0,
  primary key (req_source, req_number)
);
--EndStatement--

--BeginStatement--
create table workflow_requests_attachments (
  req_source integer,
  req_number integer,
  dms_id integer,
  row_uid text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (req_source, req_number, dms_id)
);
--EndStatement--

--BeginStatement--
create table workflow_requests_attachments_se (
  req_source integer,
  req_number integer,
  dms_id integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (req_source, req_number, dms_id)
);
--EndStatement--

--BeginStatement--
create table workflow_requests_infos (
  req_source integer,
  req_number integer,
  item_nr integer,
  info_id text,
  description text,
  sync_stamp integer,
  primary key (req_source, req_number, item_nr)
);
--EndStatement--

--BeginStatement--
create table workflow_requests_se (
  req_source integer,
  req_number integer,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (req_source, req_number)
);
--EndStatement--

--BeginStatement--
create table workflow_totalizers (
  user_id integer,
  hr_totalizer_id text,
  description text,
  format_raw integer,
  sync_stamp integer,
  primary key (user_id, hr_totalizer_id)
);
--EndStatement--

--BeginStatement--
create table zipcodes (
  country_id text,
  city_id text,
  row_nr integer,
  zip_code text,
  address text,
  sync_stamp integer,
  primary key (country_id, city_id, row_nr)
);
--EndStatement--

--BeginStatement--
create table zsync_status (
  sync_code text,
  sync_value integer,
  last_sync integer,
  primary key (sync_code)
);
--EndStatement--

--BeginStatement--
create table ztravel_expdraftrows (
  row_uid text,
  user_id integer,
  ref_date integer,
  expense_type_id text,
  payment_type_id text,
  allow_modify integer,
  is_validation_pending integer,
  ref_expense_id text,
  ref_expgenitem_uid text,
  has_invoice integer,
  check_in_date integer,
  check_out_date integer,
  amount real,
  currency_id text,
  quantity integer,
  domestic_amount real,
  domestic_currency_id text,
  country_id text,
  city_id text,
  notes text,
  in_place integer,
  auto_in_place integer,
  document_type text,
  supplier_company_desc text,
  supplier_vat_number text,
  supplier_country_desc text,
  supplier_location text,
  invoice_number text,
  invoice_date integer,
  coordinates text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table ztravel_expdraftrows_a (
  row_uid text,
  dms_id integer,
  sync_stamp integer,
  primary key (row_uid, dms_id)
);
--EndStatement--

--BeginStatement--
create table ztravel_expdraftrows_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table ztravel_expgenitems (
  row_uid text,
  user_id integer,
  event_datetime integer,
  allow_modify integer,
  notes text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table ztravel_expgenitems_a (
  row_uid text,
  dms_id integer,
  sync_stamp integer,
  primary key (row_uid, dms_id)
);
--EndStatement--

--BeginStatement--
create table ztravel_expgenitems_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table ztravel_templates (
  row_uid text,
  user_id integer,
  description text,
  coordinates text,
  radius real,
  expense_type_id text,
  payment_type_id text,
  has_invoice integer,
  country_id text,
  city_id text,
  currency_id text,
  notes text,
  in_place integer,
  auto_in_place integer,
  document_type text,
  supplier_company_desc text,
  supplier_vat_number text,
  supplier_country_desc text,
  supplier_location text,
  sync_stamp integer,
  local_modified integer,
  server_crc integer,
  primary key (row_uid)
);
--EndStatement--

--BeginStatement--
create table ztravel_templates_se (
  row_uid text,
  infos text,
  has_warnings integer,
  has_errors integer,
  sync_stamp integer,
  primary key (row_uid)
);
--EndStatement--
