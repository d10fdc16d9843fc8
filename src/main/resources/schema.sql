CREATE DATABASE IF NOT EXISTS community DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS manager DEFAULT CHARACTER SET utf8mb4;

-- 实体修改日志（SEntityModifyLogs）
CREATE TABLE IF NOT EXISTS community.s_entity_modify_logs (
  log_id BIGINT NOT NULL PRIMARY KEY,
  business_type INT,
  entity_name VARCHAR(100),
  entity_id VARCHAR(64),
  entity_desc VARCHAR(1000),
  previous_val_desc TEXT,
  current_val_desc TEXT,
  type INT,
  store_id BIGINT,
  update_user VARCHAR(64),
  update_user_name VARCHAR(100),
  update_time BIGINT,
  KEY idx_entity (business_type, entity_name, entity_id)
);

-- 物流订单（订单同步任务）
CREATE TABLE IF NOT EXISTS community.l_logistics_order (
  order_id varchar(255) not null,
  order_date varchar(255),
  order_pay_time bigint,
  order_remark varchar(255),
  order_user_address varchar(255),
  order_user_contact_phone varchar(255),
  order_user_id varchar(255),
  order_user_name varchar(255),
  store_id bigint,
  store_room_id bigint,
  team_address varchar(255),
  team_detail_address varchar(255),
  team_emergent_moblie varchar(255),
  team_id varchar(255),
  team_mobile varchar(255),
  team_name varchar(255),
  team_no varchar(255),
  team_small_area varchar(255),
  primary key (order_id)
);

-- 物流账单（发货检查任务）
CREATE TABLE IF NOT EXISTS community.l_logistics_bill (
  bill_id bigint not null,
  bill_area bigint,
  bill_city bigint,
  bill_date varchar(255),
  bill_name varchar(255),
  bill_province bigint,
  bill_remark varchar(255),
  bill_store_id bigint,
  bill_store_room_id bigint,
  bill_type integer,
  create_time bigint,
  create_user_id varchar(255),
  is_delete_time bigint,
  is_notice_suess integer,
  operator_user_id varchar(255),
  update_time bigint,
  primary key (bill_id)
);

-- 售后子单（退款同步任务）
CREATE TABLE IF NOT EXISTS community.after_sale_apply_child_record (
  id bigint not null,
  actual_amount decimal(19,2),
  after_sale_main_id bigint,
  apply_refuned_money decimal(19,2),
  async integer,
  async_remark varchar(255),
  buyer_id varchar(255),
  buyer_nick_name varchar(255),
  driver_money decimal(19,2),
  has_send integer,
  leader_commission decimal(19,2),
  leader_settle_time bigint,
  operator_commission decimal(19,2),
  order_child_id varchar(255),
  order_code varchar(255),
  order_id varchar(255),
  order_pay_time varchar(255),
  order_type integer,
  original_price varchar(255),
  parent_product_id varchar(255),
  pic_url varchar(255),
  platform_money decimal(19,2),
  price varchar(255),
  principal_user integer,
  product_id varchar(255),
  quantity varchar(255),
  received_mobile varchar(255),
  received_name varchar(255),
  recommend_leader_commission decimal(19,2),
  refund_case varchar(255),
  refund_num integer,
  refuned_money decimal(19,2),
  sku_id varchar(255),
  sku_title varchar(255),
  sub_leader_commission decimal(19,2),
  sub_operator_commission decimal(19,2),
  sub_recommend_leader_commission decimal(19,2),
  supplier_bind_user_id varchar(255),
  supplier_desc varchar(255),
  supplier_id varchar(255),
  supplier_imgs varchar(255),
  supplier_money decimal(19,2),
  supplier_money_group decimal(19,2),
  supplier_name varchar(255),
  supplier_settle_time bigint,
  title varchar(255),
  total_cost_price decimal(19,2),
  total_cost_price_all decimal(19,2),
  total_group_cost_price_all decimal(19,2),
  primary key (id)
);

-- 售后主单（退款同步任务）
CREATE TABLE IF NOT EXISTS community.after_sale_apply_main_record (
  id bigint not null,
  after_sale_code varchar(255),
  apply_desc varchar(255),
  apply_status integer,
  apply_user_id varchar(255),
  approve_name varchar(255),
  approve_time bigint,
  batch_no bigint,
  create_time bigint,
  customer_audit_time bigint,
  customer_into_audit_reason varchar(255),
  customer_remark varchar(255),
  customer_remark_time bigint,
  down_assistant_leader_money decimal(19,2),
  down_leader_money decimal(19,2),
  first_audit_type integer,
  framework_id varchar(255),
  has_get_good integer,
  leader_id varchar(255),
  leader_money decimal(19,2),
  lock_count integer,
  logistics_id bigint,
  merchant_complain_remark varchar(255),
  merchant_get_good_time bigint,
  merchant_has_complain integer,
  merchant_reject_remark varchar(255),
  merchant_reject_type integer,
  operate_user_id varchar(255),
  order_type integer,
  recommend_leader_id varchar(255),
  refund_type integer,
  refuned_case varchar(255),
  release_status integer,
  source_type integer,
  status integer,
  store_id bigint,
  update_time bigint,
  user_received_status integer,
  user_refund_case varchar(255),
  user_set_express_time bigint,
  primary key (id)
);

-- == auth-stores-params ==
-- 商户（登录按 app_id 查商户）
CREATE TABLE IF NOT EXISTS community.s_store_info (
  id BIGINT NOT NULL PRIMARY KEY,
  user_id VARCHAR(64),
  uid VARCHAR(64),
  app_id VARCHAR(64),
  store_name VARCHAR(255),
  logo_url VARCHAR(500),
  province VARCHAR(64),
  province_code INT,
  city VARCHAR(64),
  city_code INT,
  district VARCHAR(64),
  district_code INT,
  good_group INT,
  available_good_groups VARCHAR(64),
  is_deleted INT DEFAULT 0
);

-- 集团管理员
CREATE TABLE IF NOT EXISTS community.s_manager_admin (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_id VARCHAR(64)
);
-- == end auth-stores-params ==

-- == members ==
-- == end members ==

-- == malls ==
-- == end malls ==

-- == goods ==
-- == end goods ==

-- == logistics-storerooms ==
-- == end logistics-storerooms ==

-- == logistics-lines ==
-- == end logistics-lines ==

-- == logistics-bills ==
-- == end logistics-bills ==

-- == orders ==
-- == end orders ==

-- == aftersale-settle-education ==
-- == end aftersale-settle-education ==

-- == finance ==
-- == end finance ==

-- == team ==
-- 团长销售统计（同步任务写入，列表/导出/退款读写）；create_date 为 yyyy-MM-dd 文本
CREATE TABLE IF NOT EXISTS community.s_team_sale_static (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  seller_id VARCHAR(64),
  team_id VARCHAR(64),
  team_long_id BIGINT,
  head_num VARCHAR(64),
  real_name VARCHAR(255),
  register_mobile VARCHAR(64),
  contact_mobile VARCHAR(64),
  head_address VARCHAR(500),
  head_driver_line VARCHAR(255),
  head_group_name VARCHAR(255),
  start_time BIGINT,
  create_date VARCHAR(10),
  order_type INT,
  total_order_count INT,
  total_good_count INT,
  total_actual_amount DECIMAL(19,2),
  effective_order_count INT,
  effective_good_count INT,
  effective_actual_amount DECIMAL(19,2),
  refund_status INT,
  refund_order_count INT,
  refund_actual_amount DECIMAL(19,2),
  refund_remark VARCHAR(500),
  refund_fail_remark VARCHAR(1000),
  refund_time DATETIME,
  insert_time DATETIME,
  update_time DATETIME,
  KEY idx_team_date (team_id, order_type, create_date)
);

-- 同步的订单（管理端只读，由订单同步写入）
CREATE TABLE IF NOT EXISTS community.t_sync_order (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  order_id VARCHAR(64),
  seller_id VARCHAR(64),
  leader_id VARCHAR(64),
  actual_amount DECIMAL(19,2),
  order_status INT,
  delivery_time DATETIME,
  KEY idx_order (order_id)
);

-- 同步的订单明细（管理端只读；售后申请置 retired_status=1）
CREATE TABLE IF NOT EXISTS community.t_sync_order_detail (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  order_detail_id VARCHAR(64),
  order_id VARCHAR(64),
  seller_id VARCHAR(64),
  leader_id VARCHAR(64),
  order_status INT,
  order_type INT,
  business_type INT,
  pay_status INT,
  sku_type INT,
  retired_status INT,
  quantity INT,
  actual_amount DECIMAL(19,2),
  commodity_id VARCHAR(64),
  order_time DATETIME,
  delivery_time DATETIME,
  KEY idx_detail (order_detail_id),
  KEY idx_order (order_id)
);

-- 以下为其他区域的表（团长销售统计同步读取）：members 的团长、会员、分组
CREATE TABLE IF NOT EXISTS community.u_user_member_head (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  member_id VARCHAR(255),
  real_name VARCHAR(255),
  mobile VARCHAR(255),
  head_num VARCHAR(255),
  community VARCHAR(255),
  address VARCHAR(255),
  address_detail VARCHAR(255),
  emergency_number VARCHAR(255),
  province VARCHAR(255),
  city VARCHAR(255),
  district VARCHAR(255),
  province_code INT,
  city_code INT,
  district_code INT,
  adcode VARCHAR(255),
  longitude DOUBLE,
  latitude DOUBLE,
  geo_hash VARCHAR(255),
  is_virtual INT,
  recommend VARCHAR(255),
  status INT,
  start_time BIGINT,
  is_delete INT
);

CREATE TABLE IF NOT EXISTS community.u_user_member_base (
  id BIGINT NOT NULL PRIMARY KEY,
  member_id VARCHAR(255),
  nick_name VARCHAR(255),
  mobile VARCHAR(255),
  avatar_url VARCHAR(255),
  register_time BIGINT,
  is_delete INT
);

CREATE TABLE IF NOT EXISTS community.u_user_member_head_group (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  description VARCHAR(255),
  store_id BIGINT,
  is_delete INT,
  update_date DATETIME
);

CREATE TABLE IF NOT EXISTS community.u_user_member_head_group_rel (
  head_id BIGINT NOT NULL,
  group_id BIGINT NOT NULL,
  PRIMARY KEY (head_id, group_id)
);

-- logistics-lines 的司机（线路）与司机-团长关系
CREATE TABLE IF NOT EXISTS community.l_logistics_driver (
  driver_id BIGINT NOT NULL PRIMARY KEY,
  driver_line_name VARCHAR(255),
  driver_name VARCHAR(255),
  driver_no VARCHAR(255),
  driver_mobile VARCHAR(255),
  driver_phone VARCHAR(255),
  driver_province BIGINT,
  driver_city BIGINT,
  driver_area BIGINT,
  driver_user_id VARCHAR(255),
  driver_status INT,
  store_id BIGINT,
  store_room_id BIGINT,
  create_user_id VARCHAR(255),
  operator_user_id VARCHAR(255),
  is_delete_time BIGINT,
  create_time BIGINT,
  update_time BIGINT,
  driver_remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS community.l_logistics_driver_team (
  team_id VARCHAR(255) NOT NULL PRIMARY KEY,
  driver_id BIGINT,
  sort INT,
  operator_user_id VARCHAR(255)
);

-- auth-stores-params 的系统参数（支付设置 pay_set 的 restStartTime）
CREATE TABLE IF NOT EXISTS community.sys_parameter (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  param_key VARCHAR(255),
  param_value TEXT,
  remark VARCHAR(255),
  update_name VARCHAR(255)
);
-- == end team ==

-- == reports-bigdata ==
-- == end reports-bigdata ==
