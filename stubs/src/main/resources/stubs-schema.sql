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
-- Order framework: the orders its order list reads (members: pending orders of a head).
CREATE TABLE IF NOT EXISTS community.stub_framework_order (
  order_id VARCHAR(64) NOT NULL PRIMARY KEY,
  seller_id VARCHAR(64),
  buyer_id VARCHAR(64),
  leader_id VARCHAR(64),
  order_status INT,
  order_type VARCHAR(8)
);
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
