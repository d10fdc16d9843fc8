-- Tables of the stand-in itself (stubs/): the data of the platform services that the manager's own
-- schema does not map. Each area keeps its part between its markers.
CREATE DATABASE IF NOT EXISTS community DEFAULT CHARACTER SET utf8mb4;

-- == auth-stores-params ==
-- User centre: back-office users and their tags.
CREATE TABLE IF NOT EXISTS community.uc_user (
  user_id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_name VARCHAR(64) NOT NULL,
  password VARCHAR(64),
  real_name VARCHAR(64),
  mobile VARCHAR(32),
  app_id VARCHAR(64),
  status INT DEFAULT 0,
  UNIQUE KEY uk_user_name (user_name)
);
CREATE TABLE IF NOT EXISTS community.uc_tag (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  tag_key VARCHAR(64),
  tag_type VARCHAR(32),
  tag_title VARCHAR(64),
  description VARCHAR(255),
  app_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS community.uc_tag_user (
  tag_id VARCHAR(64) NOT NULL,
  user_id VARCHAR(64) NOT NULL,
  PRIMARY KEY (tag_id, user_id)
);
-- User centre: resources (menus, buttons), roles and their links to users and resources.
CREATE TABLE IF NOT EXISTS community.uc_resource (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  resource_code VARCHAR(128),
  resource_name VARCHAR(128),
  description VARCHAR(255),
  resource_type VARCHAR(32),
  is_cascade INT,
  parent_id VARCHAR(64),
  parameter_restriction VARCHAR(255),
  order_num INT DEFAULT 0,
  app_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS community.uc_role (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  name VARCHAR(64),
  description VARCHAR(255),
  app_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS community.uc_user_role (
  user_id VARCHAR(64) NOT NULL,
  role_id VARCHAR(64) NOT NULL,
  PRIMARY KEY (user_id, role_id)
);
CREATE TABLE IF NOT EXISTS community.uc_role_resource (
  role_id VARCHAR(64) NOT NULL,
  resource_id VARCHAR(64) NOT NULL,
  PRIMARY KEY (role_id, resource_id)
);
-- App centre: the apps it created, each under its parent app.
CREATE TABLE IF NOT EXISTS community.ac_app (
  app_id VARCHAR(64) NOT NULL PRIMARY KEY,
  app_name VARCHAR(128),
  logo VARCHAR(500),
  public_key VARCHAR(255),
  parent_id VARCHAR(64),
  creator VARCHAR(64)
);
-- == end auth-stores-params ==

-- == members ==
-- Members service: head notice settings per store and the direct-mail application switch.
CREATE TABLE IF NOT EXISTS community.stub_head_notice_conf (
  store_id BIGINT NOT NULL PRIMARY KEY,
  order_notice INT,
  arrive_notice INT
);
CREATE TABLE IF NOT EXISTS community.stub_member_setting (
  name VARCHAR(64) NOT NULL PRIMARY KEY,
  value INT
);
-- Reverse geocoding: district centres (area_id = district code).
CREATE TABLE IF NOT EXISTS community.stub_geo_district (
  area_id BIGINT NOT NULL PRIMARY KEY,
  longitude DOUBLE,
  latitude DOUBLE
);
-- == end members ==

-- == malls ==
-- == end malls ==

-- == goods ==
-- Goods service: one id sequence for goods, SKUs, stock and commission rows: a good's own stock and
-- commission rows carry the good id as their SKU id, and the goods history matches all three by id.
CREATE SEQUENCE IF NOT EXISTS community.g_goods_id_seq;
-- == end goods ==

-- == logistics-storerooms ==
-- == end logistics-storerooms ==

-- == logistics-lines ==
-- == end logistics-lines ==

-- == logistics-bills ==
-- DingTalk robot messages (PushUtils), kept by the stand-in
CREATE TABLE IF NOT EXISTS community.stub_dingtalk_message (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  content TEXT,
  create_time BIGINT
);
-- == end logistics-bills ==

-- == orders ==
-- Order framework (OrderFrameworkStub): orders with their delivery address, and their lines.
-- Times in milliseconds; commission_list is the line's commission JSON array.
CREATE TABLE IF NOT EXISTS community.fw_order (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  order_no VARCHAR(64),
  order_type INT,
  order_status INT,
  pay_status INT,
  retired_status INT DEFAULT 0,
  seller_id VARCHAR(64),
  leader_id VARCHAR(64),
  buyer_id VARCHAR(64),
  nickname VARCHAR(64),
  mobile VARCHAR(32),
  order_time BIGINT,
  pay_time BIGINT,
  finished_time BIGINT,
  order_amount DECIMAL(19,2),
  pay_no VARCHAR(64),
  pay_way VARCHAR(32),
  remark VARCHAR(255),
  source_str VARCHAR(64),
  express_company VARCHAR(64),
  express_number VARCHAR(64),
  express_note VARCHAR(255),
  addr_name VARCHAR(64),
  addr_mobile VARCHAR(32),
  addr_province VARCHAR(64),
  addr_city VARCHAR(64),
  addr_district VARCHAR(64),
  addr_street VARCHAR(64),
  addr_address VARCHAR(255),
  KEY idx_fw_order_seller (seller_id, leader_id)
);
CREATE TABLE IF NOT EXISTS community.fw_order_detail (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  order_id VARCHAR(64),
  business_type INT,
  sku_type INT,
  commodity_id VARCHAR(64),
  parent_commodity_id VARCHAR(64),
  sku_id VARCHAR(64),
  supplier_id VARCHAR(64),
  title VARCHAR(255),
  sku_title VARCHAR(255),
  pic_url VARCHAR(255),
  quantity INT,
  price DECIMAL(19,2),
  cost_price DECIMAL(19,2),
  corp_original_price DECIMAL(19,2),
  actual_amount DECIMAL(19,2),
  promotion_fee DECIMAL(19,2),
  retired_status INT DEFAULT 0,
  estimate_pickup_time BIGINT,
  commission_list TEXT,
  KEY idx_fw_detail_order (order_id)
);
-- == end orders ==

-- == aftersale-settle-education ==
-- Education order centre: its orders (order_status 1 paid, 2 finished; refund_status 0 none, 1 full, 2 partial).
CREATE TABLE IF NOT EXISTS community.oc_education_order (
  order_id VARCHAR(64) NOT NULL PRIMARY KEY,
  goods_name VARCHAR(255),
  pic_url VARCHAR(500),
  price DECIMAL(19,2),
  quantity INT,
  pay_amount DECIMAL(19,2),
  supplier_name VARCHAR(255),
  buyer_id VARCHAR(64),
  buyer_name VARCHAR(64),
  buyer_mobile VARCHAR(32),
  operator_id VARCHAR(64),
  operator_name VARCHAR(64),
  commission DECIMAL(19,2),
  order_status INT NOT NULL DEFAULT 1,
  refund_status INT NOT NULL DEFAULT 0,
  refund_amount DECIMAL(19,2),
  refund_reason VARCHAR(255),
  pay_time BIGINT,
  finish_time BIGINT,
  refund_time BIGINT
);
-- == end aftersale-settle-education ==

-- == finance ==
-- 钱包服务的分账账户：供应商提现记录与保证金
CREATE TABLE IF NOT EXISTS community.stub_allocate_supplier_tx (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  supplier_id BIGINT NOT NULL,
  amount DECIMAL(19,2),
  user_id VARCHAR(64),
  user_name VARCHAR(64),
  create_time BIGINT
);
CREATE TABLE IF NOT EXISTS community.stub_allocate_supplier_promise (
  supplier_id BIGINT NOT NULL PRIMARY KEY,
  promise_amount DECIMAL(19,2)
);
-- == end finance ==

-- == team ==
-- == end team ==

-- == reports-bigdata ==
-- == end reports-bigdata ==
