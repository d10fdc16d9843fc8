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
