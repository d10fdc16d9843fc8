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
-- 商城广告、公告、供应商与供应商业务员（替身的商城/供应商服务写入）
CREATE TABLE IF NOT EXISTS community.m_malls_ad (
  ad_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  store_id BIGINT NOT NULL,
  title VARCHAR(255),
  type INT,
  img_url VARCHAR(500),
  link_url VARCHAR(500),
  sort INT,
  is_show INT,
  is_deleted INT NOT NULL DEFAULT 0,
  create_time BIGINT
);
CREATE TABLE IF NOT EXISTS community.m_malls_notices (
  notice_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(255),
  content TEXT,
  level INT,
  sort INT,
  is_show INT,
  is_deleted INT NOT NULL DEFAULT 0,
  create_time BIGINT
);
CREATE TABLE IF NOT EXISTS community.m_malls_supplier (
  supplier_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  store_id BIGINT NOT NULL,
  supplier_name VARCHAR(255),
  supplier_code VARCHAR(64),
  supplier_type INT,
  contact VARCHAR(64),
  mobile VARCHAR(32),
  telephone VARCHAR(32),
  available_good_groups VARCHAR(64),
  member_id VARCHAR(64),
  parent_supplier_id BIGINT NOT NULL DEFAULT 0,
  account VARCHAR(64),
  pwd VARCHAR(128),
  sort INT,
  is_show INT NOT NULL DEFAULT 1,
  balance DECIMAL(19,2),
  create_time BIGINT,
  is_deleted INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS community.m_malls_supplier_men (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  supplier_id BIGINT,
  member_id VARCHAR(64),
  is_deleted INT NOT NULL DEFAULT 0
);
-- 会员基础信息（members 区域的表；供应商列表与详情读会员昵称）
CREATE TABLE IF NOT EXISTS community.u_user_member_base (
  id BIGINT NOT NULL PRIMARY KEY,
  member_id VARCHAR(64),
  nick_name VARCHAR(255),
  mobile VARCHAR(32),
  avatar_url VARCHAR(500),
  register_time BIGINT,
  is_delete INT DEFAULT 0
);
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
