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
-- == end aftersale-settle-education ==

-- == finance ==
-- == end finance ==

-- == team ==
-- == end team ==

-- == reports-bigdata ==
-- == end reports-bigdata ==
