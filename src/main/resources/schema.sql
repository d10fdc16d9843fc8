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
-- 系统参数（每个商户每个参数项一行，商户0的行是新商户的默认参数）
CREATE TABLE IF NOT EXISTS community.sys_parameter (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  param_key VARCHAR(64),
  param_value TEXT,
  remark VARCHAR(255),
  update_name VARCHAR(64)
);

-- 省、市、区县（平台的基础数据）与省市视图
CREATE TABLE IF NOT EXISTS community.sys_province (
  province_id BIGINT NOT NULL PRIMARY KEY,
  province VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS community.sys_city (
  city_id BIGINT NOT NULL PRIMARY KEY,
  city VARCHAR(64),
  father VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS community.sys_area (
  area_id BIGINT NOT NULL PRIMARY KEY,
  area VARCHAR(64),
  father VARCHAR(32),
  status INT DEFAULT 0
);
CREATE VIEW IF NOT EXISTS community.sys_province_view AS
  SELECT CAST(province_id AS SIGNED) id, province label, 0 parent_id FROM community.sys_province
  UNION ALL SELECT CAST(city_id AS SIGNED), city, CAST(father AS SIGNED) FROM community.sys_city;

-- 后台用户
CREATE TABLE IF NOT EXISTS community.u_manager_user (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  user_name VARCHAR(64),
  group_id VARCHAR(64),
  real_name VARCHAR(64),
  head_url VARCHAR(500),
  email VARCHAR(128),
  mobile VARCHAR(32),
  login_times INT,
  ip VARCHAR(64),
  last_login_time DATETIME,
  update_time DATETIME,
  is_Delete INT DEFAULT 0
);
-- == end auth-stores-params ==

-- == members ==
-- 会员基础信息（小程序注册写入；real_name、gender 供会员视图读）
CREATE TABLE IF NOT EXISTS community.u_user_member_base (
  id BIGINT NOT NULL PRIMARY KEY,
  member_id VARCHAR(64),
  nick_name VARCHAR(255),
  real_name VARCHAR(64),
  gender INT,
  mobile VARCHAR(32),
  avatar_url VARCHAR(500),
  register_time BIGINT,
  is_delete INT DEFAULT 0,
  KEY idx_member (member_id)
);

-- 会员与团长的绑定（head_id、fake_head_id 为团长会员ID）
CREATE TABLE IF NOT EXISTS community.u_user_member_customer (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  member_id VARCHAR(64),
  head_id VARCHAR(64),
  fake_head_id VARCHAR(64),
  is_delete INT DEFAULT 0,
  KEY idx_member (member_id),
  KEY idx_head (head_id)
);

-- 团购团长
CREATE TABLE IF NOT EXISTS community.u_user_member_head (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  member_id VARCHAR(64),
  real_name VARCHAR(64),
  mobile VARCHAR(32),
  head_num VARCHAR(64),
  community VARCHAR(255),
  address VARCHAR(255),
  address_detail VARCHAR(255),
  emergency_number VARCHAR(32),
  province VARCHAR(64),
  city VARCHAR(64),
  district VARCHAR(64),
  province_code INT,
  city_code INT,
  district_code INT,
  adcode VARCHAR(16),
  longitude DOUBLE,
  latitude DOUBLE,
  geo_hash VARCHAR(32),
  is_virtual INT DEFAULT 0,
  recommend VARCHAR(64),
  status INT DEFAULT 0,
  start_time BIGINT,
  is_delete INT DEFAULT 0,
  KEY idx_member (member_id)
);

-- 团长分组与分组成员（head_id 为 u_user_member_head.id）
CREATE TABLE IF NOT EXISTS community.u_user_member_head_group (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  description VARCHAR(500),
  store_id BIGINT,
  is_delete INT DEFAULT 0,
  update_date DATETIME
);
CREATE TABLE IF NOT EXISTS community.u_user_member_head_group_rel (
  group_id BIGINT NOT NULL,
  head_id BIGINT NOT NULL,
  PRIMARY KEY (group_id, head_id)
);

-- 直邮团长。状态 0正常 1暂停 2已取消
CREATE TABLE IF NOT EXISTS community.u_user_member_head_zhiyou (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  member_id VARCHAR(64),
  real_name VARCHAR(255),
  mobile VARCHAR(32),
  weixin VARCHAR(64),
  head_num VARCHAR(64),
  recommend VARCHAR(64),
  yx_recommend VARCHAR(64),
  status INT DEFAULT 0,
  audit_time BIGINT,
  company_id BIGINT,
  company_name VARCHAR(255),
  operator_id VARCHAR(64),
  operator_long_id BIGINT,
  operator_tel VARCHAR(32),
  is_delete INT DEFAULT 0,
  create_date DATETIME,
  KEY idx_member (member_id)
);

-- 团购团长申请（小程序申请写入）。审核状态 0待审核 1通过 2不通过
CREATE TABLE IF NOT EXISTS community.u_user_member_head_review (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  member_id VARCHAR(64),
  store_id BIGINT,
  real_name VARCHAR(64),
  mobile VARCHAR(32),
  community VARCHAR(255),
  address VARCHAR(255),
  address_detail VARCHAR(255),
  province VARCHAR(64),
  city VARCHAR(64),
  district VARCHAR(64),
  province_code INT,
  city_code INT,
  district_code INT,
  adcode INT,
  longitude DOUBLE,
  latitude DOUBLE,
  is_virtual INT DEFAULT 0,
  recommend VARCHAR(64),
  member_number INT,
  audit_status INT DEFAULT 0,
  audit_view VARCHAR(500),
  audit_time BIGINT,
  auditor VARCHAR(64),
  auditor_name VARCHAR(64),
  create_date DATETIME,
  is_delete INT DEFAULT 0
);

-- 直邮团长申请（小程序申请写入）
CREATE TABLE IF NOT EXISTS community.u_user_member_head_review_zhiyou (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  member_id VARCHAR(64),
  real_name VARCHAR(255),
  mobile VARCHAR(32),
  weixin VARCHAR(64),
  hsrj_user_id BIGINT,
  operator_long_id BIGINT,
  operator_tel VARCHAR(32),
  company_name VARCHAR(255),
  audit_status INT DEFAULT 0,
  audit_view VARCHAR(500),
  audit_time BIGINT,
  auditor VARCHAR(64),
  auditor_name VARCHAR(64),
  create_date DATETIME,
  is_delete INT DEFAULT 0
);

-- 团长修改日志（来源为 BizTypeEnum 编码）与换绑日志
CREATE TABLE IF NOT EXISTS community.u_user_head_edit_log (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  member_id VARCHAR(64),
  pre TEXT,
  curr TEXT,
  diff TEXT,
  operator_id VARCHAR(64),
  operator_name VARCHAR(64),
  memo VARCHAR(500),
  source INT,
  create_date DATETIME
);
CREATE TABLE IF NOT EXISTS community.u_user_head_bind_log (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  member_id VARCHAR(64),
  pre_head_id VARCHAR(64),
  curr_head_id VARCHAR(64),
  sharer_head_id VARCHAR(64),
  link VARCHAR(255),
  memo VARCHAR(500),
  create_date DATETIME
);

-- 团长审核设置（只有 id 1 一行）
CREATE TABLE IF NOT EXISTS community.u_user_member_review_config (
  id INT NOT NULL PRIMARY KEY,
  is_auto_audit INT,
  buy_lower_limit INT,
  start_time BIGINT,
  end_time BIGINT
);

-- 线上平台运营中心（Excel 导入）
CREATE TABLE IF NOT EXISTS community.u_hsrj_company (
  id BIGINT NOT NULL PRIMARY KEY,
  name VARCHAR(255)
);

-- 团长列表视图读的配送员表（logistics 的表，这里先建好，视图才能建）
CREATE TABLE IF NOT EXISTS community.l_logistics_driver_team (
  team_id VARCHAR(64) NOT NULL PRIMARY KEY,
  driver_id BIGINT,
  sort INT,
  operator_user_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS community.l_logistics_driver (
  driver_id BIGINT NOT NULL PRIMARY KEY,
  driver_line_name VARCHAR(255),
  driver_name VARCHAR(255),
  driver_no VARCHAR(64),
  driver_mobile VARCHAR(32),
  driver_phone VARCHAR(32),
  driver_province BIGINT,
  driver_city BIGINT,
  driver_area BIGINT,
  driver_user_id VARCHAR(64),
  driver_status INT,
  store_id BIGINT,
  store_room_id BIGINT,
  create_user_id VARCHAR(64),
  operator_user_id VARCHAR(64),
  is_delete_time BIGINT NOT NULL DEFAULT 0,
  create_time BIGINT NOT NULL DEFAULT 0,
  update_time BIGINT NOT NULL DEFAULT 0,
  driver_remark VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS community.l_logistics_store_room_area (
  store_room_area_id BIGINT NOT NULL PRIMARY KEY,
  store_room_id BIGINT,
  area_id BIGINT,
  operator_user_id VARCHAR(64),
  update_time BIGINT
);

-- 团长列表视图：未取消的团长、会员基础信息、所在城市的商户、分组与配送员。id 为会员编号
CREATE OR REPLACE VIEW community.view_head_list AS
SELECT b.id, h.member_id,
  (SELECT MIN(s.id) FROM community.s_store_info s WHERE s.city_code = h.city_code AND s.is_deleted = 0) AS store_id,
  h.start_time AS audit_time, h.status, h.recommend AS recommend_id, h.head_num, h.real_name, b.nick_name,
  b.mobile AS register_mobile, h.mobile, h.community, h.is_virtual,
  (SELECT MIN(g.name) FROM community.u_user_member_head_group_rel r
     JOIN community.u_user_member_head_group g ON g.id = r.group_id AND g.is_delete = 0 WHERE r.head_id = h.id) AS group_name,
  (SELECT MIN(d.driver_name) FROM community.l_logistics_driver_team dt
     JOIN community.l_logistics_driver d ON d.driver_id = dt.driver_id AND d.is_delete_time = 0 WHERE dt.team_id = h.member_id) AS driver_name,
  h.province_code, h.city_code, h.district_code
FROM community.u_user_member_head h JOIN community.u_user_member_base b ON b.member_id = h.member_id
WHERE h.is_delete = 0;

-- 供应商（malls 区块的表，会员视图的 is_supplier 读它，故先建）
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
-- 会员信息视图：会员基础信息、绑定的团长（地址取团长的）、所在商户与角色。id 为会员编号
CREATE OR REPLACE VIEW community.view_member_info AS
SELECT b.id, b.member_id, b.nick_name, b.real_name, b.gender, b.mobile AS register_mobile, b.register_time, b.mobile,
  (SELECT MIN(s.id) FROM community.s_store_info s WHERE s.city_code = h.city_code AND s.is_deleted = 0) AS store_id,
  h.province, h.city, h.district, h.address, h.community, h.real_name AS head_name, h.mobile AS head_mobile,
  c.fake_head_id,
  EXISTS (SELECT 1 FROM community.u_user_member_head x WHERE x.member_id = b.member_id AND x.is_delete = 0) AS is_head,
  EXISTS (SELECT 1 FROM community.m_malls_supplier x WHERE x.member_id = b.member_id AND x.is_deleted = 0) AS is_supplier
FROM community.u_user_member_base b
LEFT JOIN community.u_user_member_customer c ON c.member_id = b.member_id AND c.is_delete = 0
LEFT JOIN community.u_user_member_head h ON h.member_id = c.head_id AND h.is_delete = 0
WHERE b.is_delete = 0;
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
CREATE TABLE IF NOT EXISTS community.m_malls_supplier_men (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  supplier_id BIGINT,
  member_id VARCHAR(64),
  is_deleted INT NOT NULL DEFAULT 0
);-- == end malls ==

-- == goods ==
-- 商品（good_id 与商品级库存、佣金行的 sku_id 相同）；create_time、show_sales_count 只经视图读取
CREATE TABLE IF NOT EXISTS community.g_goods (
  good_id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT NOT NULL DEFAULT 0,
  good_group INT NOT NULL DEFAULT 1,
  type INT NOT NULL DEFAULT 1,
  status INT NOT NULL DEFAULT 0,
  title VARCHAR(255),
  short_title VARCHAR(255),
  good_code VARCHAR(64),
  supplier_id BIGINT NOT NULL DEFAULT 0,
  goods_category_id BIGINT,
  goods_category_parent_id BIGINT,
  price DECIMAL(19,4),
  group_price DECIMAL(19,4),
  cost_price DECIMAL(19,4),
  original_price DECIMAL(19,4),
  goods_sales_begin_time BIGINT NOT NULL DEFAULT 0,
  goods_sales_end_time BIGINT NOT NULL DEFAULT 0,
  goods_show_begin_time BIGINT NOT NULL DEFAULT 0,
  goods_show_end_time BIGINT NOT NULL DEFAULT 0,
  create_time BIGINT NOT NULL DEFAULT 0,
  relation_good_id BIGINT NOT NULL DEFAULT 0,
  group_stock INT NOT NULL DEFAULT 0,
  is_skued INT NOT NULL DEFAULT 0,
  sync_time BIGINT NOT NULL DEFAULT 0,
  sort INT NOT NULL DEFAULT 0,
  show_sales_count INT NOT NULL DEFAULT 0,
  goods_tag VARCHAR(255),
  after_sale_type VARCHAR(64),
  goods_detail_oss VARCHAR(255),
  is_delete_time BIGINT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS community.g_goods_stock (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  good_id BIGINT NOT NULL,
  sku_id BIGINT NOT NULL,
  type INT NOT NULL DEFAULT 2,
  total_qty INT NOT NULL DEFAULT 0,
  current_qty INT NOT NULL DEFAULT 0,
  usable_qty INT NOT NULL DEFAULT 0,
  order_qty INT NOT NULL DEFAULT 0,
  delete_time BIGINT NOT NULL DEFAULT 0,
  KEY idx_good_sku (good_id, sku_id)
);
CREATE TABLE IF NOT EXISTS community.g_goods_stock_record (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  good_id BIGINT NOT NULL,
  sku_id BIGINT NOT NULL,
  business_no INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS community.g_goods_image (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  good_id BIGINT NOT NULL,
  image VARCHAR(500),
  type INT NOT NULL DEFAULT 1,
  sort INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS community.g_goods_community_pick_up (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  good_id BIGINT NOT NULL,
  type INT NOT NULL,
  value VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS community.g_goods_community_commission (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  good_id BIGINT NOT NULL,
  sku_id BIGINT NOT NULL,
  type INT NOT NULL DEFAULT 1,
  just_commission DECIMAL(19,6),
  recommend_type INT NOT NULL DEFAULT 1,
  recommend_commission DECIMAL(19,6),
  operator_type INT NOT NULL DEFAULT 1,
  operator_commission DECIMAL(19,6),
  store_cmm_type INT NOT NULL DEFAULT 1,
  store_commission DECIMAL(19,6),
  vip_type INT NOT NULL DEFAULT 1,
  vip_commission DECIMAL(19,6),
  parent_type INT NOT NULL DEFAULT 1,
  parent_commission DECIMAL(19,6)
);
CREATE TABLE IF NOT EXISTS community.g_goods_community_sales_rules (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  good_id BIGINT NOT NULL,
  type INT NOT NULL,
  value TEXT,
  is_white INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS community.g_goods_sku (
  sku_id BIGINT NOT NULL PRIMARY KEY,
  good_id BIGINT NOT NULL,
  store_id BIGINT NOT NULL DEFAULT 0,
  spec_join_id VARCHAR(255),
  price DECIMAL(19,4),
  cost_price DECIMAL(19,4),
  original_price DECIMAL(19,4),
  weight DECIMAL(19,4),
  is_delete_time BIGINT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS community.g_goods_spec_join (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  good_id BIGINT NOT NULL,
  good_spec_id BIGINT NOT NULL,
  good_spec_name VARCHAR(64),
  good_spec_value_id BIGINT NOT NULL,
  good_spec_value VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS community.g_goods_spec_type (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  category_id BIGINT NOT NULL,
  name VARCHAR(64),
  need_image INT NOT NULL DEFAULT 0,
  is_enable INT NOT NULL DEFAULT 1
);
CREATE TABLE IF NOT EXISTS community.g_goods_spec_value (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  spec_type_id BIGINT NOT NULL,
  value VARCHAR(64),
  image VARCHAR(500),
  key_word VARCHAR(64),
  sort INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS community.g_goods_category (
  category_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  pid BIGINT NOT NULL DEFAULT 0,
  good_group INT NOT NULL,
  name VARCHAR(64),
  is_enable INT NOT NULL DEFAULT 1
);
CREATE TABLE IF NOT EXISTS community.g_goods_category_show (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  store_id BIGINT NOT NULL,
  good_group INT NOT NULL,
  category_list VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS community.g_goods_tag (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  good_group INT NOT NULL,
  name VARCHAR(64),
  is_enable INT NOT NULL DEFAULT 1,
  sort INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS community.g_goods_subject_coupons (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  good_id BIGINT NOT NULL,
  sku_id BIGINT NOT NULL,
  coupon VARCHAR(128),
  used INT NOT NULL DEFAULT 0,
  is_deleted INT NOT NULL DEFAULT 0,
  create_time BIGINT NOT NULL DEFAULT 0
);
-- 后台商品列表：未删除的商品与其商品级库存（分类ID按文本读取）
CREATE OR REPLACE VIEW community.view_mgr_goods_list AS
SELECT g.good_id, g.store_id, g.good_group, g.type, g.status, g.title, g.short_title, g.good_code, g.supplier_id,
  CAST(g.goods_category_id AS CHAR) goods_category_id, CAST(g.goods_category_parent_id AS CHAR) goods_category_parent_id,
  g.price, g.group_price, g.cost_price, g.original_price, g.goods_sales_begin_time, g.goods_sales_end_time,
  g.goods_show_begin_time, g.goods_show_end_time, g.create_time, g.relation_good_id, g.group_stock, g.sort,
  g.show_sales_count sales_count, s.total_qty, s.current_qty, s.usable_qty, s.order_qty
FROM community.g_goods g
JOIN community.g_goods_stock s ON s.good_id = g.good_id AND s.sku_id = g.good_id AND s.type = 2 AND s.delete_time = 0
WHERE g.is_delete_time = 0;
-- 课代表SKU与其可用兑换码数（规格名为SKU的规格值，逗号相连）
CREATE OR REPLACE VIEW community.view_goods_subject_cups AS
SELECT k.sku_id, k.good_id, g.title,
  (SELECT GROUP_CONCAT(j.good_spec_value ORDER BY j.good_spec_id) FROM community.g_goods_spec_join j
    WHERE j.good_id = k.good_id AND FIND_IN_SET(j.id, k.spec_join_id)) sku_name,
  (SELECT s.current_qty FROM community.g_goods_stock s WHERE s.good_id = k.good_id AND s.sku_id = k.sku_id AND s.delete_time = 0 LIMIT 1) current_qty,
  (SELECT COUNT(*) FROM community.g_goods_subject_coupons c
    WHERE c.good_id = k.good_id AND c.sku_id = k.sku_id AND c.used = 0 AND c.is_deleted = 0) coupon_count
FROM community.g_goods_sku k
JOIN community.g_goods g ON g.good_id = k.good_id AND g.good_group = 3 AND g.is_delete_time = 0
WHERE k.is_delete_time = 0 AND k.sku_id <> k.good_id;-- == end goods ==

-- == logistics-storerooms ==
-- 仓库
CREATE TABLE IF NOT EXISTS community.l_logistics_store_room (
  store_room_id BIGINT NOT NULL PRIMARY KEY,
  store_room_no VARCHAR(64),
  store_contact_name VARCHAR(64),
  store_contact_moblie VARCHAR(32),
  store_contact_phone VARCHAR(32),
  store_room_province BIGINT,
  store_room_city BIGINT,
  store_room_area BIGINT,
  store_room_name VARCHAR(255),
  store_room_address VARCHAR(255),
  store_room_lat DECIMAL(12,6),
  store_room_lng DECIMAL(12,6),
  store_room_status INT,
  store_id BIGINT,
  create_user_id VARCHAR(64),
  operator_user_id VARCHAR(64),
  is_delete_time BIGINT NOT NULL DEFAULT 0,
  create_time BIGINT NOT NULL DEFAULT 0,
  update_time BIGINT NOT NULL DEFAULT 0
);

-- 仓库管理员
CREATE TABLE IF NOT EXISTS community.l_logistics_store_room_user (
  store_room_user_id BIGINT NOT NULL PRIMARY KEY,
  store_room_id BIGINT,
  user_id VARCHAR(64),
  user_name VARCHAR(64)
);

-- 商品记录（订单明细）
CREATE TABLE IF NOT EXISTS community.l_logistics_good_record (
  good_record_id VARCHAR(64) NOT NULL PRIMARY KEY,
  order_id VARCHAR(64),
  supplier_id BIGINT,
  good_group_id BIGINT,
  good_id BIGINT,
  good_sku_id BIGINT,
  good_no VARCHAR(64),
  good_name VARCHAR(255),
  good_sku_name VARCHAR(255),
  good_thumbnail VARCHAR(500),
  good_group_cost_price DECIMAL(19,2),
  good_cost_price DECIMAL(19,2),
  good_price DECIMAL(19,2),
  good_type INT,
  good_buy_num INT,
  generate_status INT,
  generate_time BIGINT,
  refund_time BIGINT,
  pay_status INT,
  pick_up_time BIGINT,
  pre_good_type INT
);

-- 供应商销售清单及明细
CREATE TABLE IF NOT EXISTS community.l_logistics_supplier_sale_bill (
  supplier_sale_bill_id BIGINT NOT NULL PRIMARY KEY,
  is_delete_time BIGINT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS community.l_logistics_supplier_sale_bill_detail (
  supplier_sale_bill_detail_id BIGINT NOT NULL PRIMARY KEY,
  supplier_sale_bill_id BIGINT,
  good_sku_id BIGINT,
  good_name VARCHAR(255),
  good_sku_name VARCHAR(255),
  good_thumbnail VARCHAR(500),
  good_price DECIMAL(19,2),
  team_count INT,
  total_count INT
);
-- == end logistics-storerooms ==

-- == logistics-lines ==
-- 流水线、工位、工位商品（主键为商品 sku 与仓库）
CREATE TABLE IF NOT EXISTS community.l_logistics_flow_line (
  flow_line_id BIGINT NOT NULL PRIMARY KEY,
  flow_line_no VARCHAR(64),
  flow_line_name VARCHAR(255),
  flow_line_remark VARCHAR(500),
  flow_line_status INT,
  flow_line_sort INT,
  flow_category INT,
  store_room_id BIGINT,
  store_id BIGINT,
  create_user_id VARCHAR(64),
  operator_user_id VARCHAR(64),
  is_delete_time BIGINT NOT NULL DEFAULT 0,
  create_time BIGINT NOT NULL DEFAULT 0,
  update_time BIGINT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS community.l_logistics_station (
  station_id BIGINT NOT NULL PRIMARY KEY,
  flow_line_id BIGINT,
  station_no VARCHAR(64),
  station_user_name VARCHAR(255),
  station_remark VARCHAR(500),
  station_status INT,
  station_sort INT,
  store_room_id BIGINT,
  create_user_id VARCHAR(64),
  operator_user_id VARCHAR(64),
  is_delete_time BIGINT NOT NULL DEFAULT 0,
  create_time BIGINT NOT NULL DEFAULT 0,
  update_time BIGINT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS community.l_logistics_flow_line_station (
  flow_line_station_id BIGINT NOT NULL,
  store_room_id BIGINT NOT NULL,
  flow_line_id BIGINT,
  station_id BIGINT,
  good_sku_id BIGINT,
  good_name VARCHAR(255),
  good_no VARCHAR(64),
  good_sort INT,
  good_total INT,
  create_time BIGINT,
  PRIMARY KEY (flow_line_station_id, store_room_id)
);
CREATE TABLE IF NOT EXISTS community.l_logistics_team_user_bill_detail (
  good_record_id VARCHAR(64) NOT NULL PRIMARY KEY,
  team_bill_id BIGINT,
  user_bill_id BIGINT,
  driver_bill_id BIGINT,
  flow_line_no VARCHAR(64),
  flow_line_name VARCHAR(255),
  station_no VARCHAR(64),
  station_user_name VARCHAR(255),
  station_sort INT,
  flow_line_sort INT,
  team_sort INT,
  good_sort INT
);-- == end logistics-lines ==

-- == logistics-bills ==
-- 司机清单、司机清单明细（每个团长一行）、团长清单、买家清单（清单生成写入，清单发货与线路配送点数统计读取）
CREATE TABLE IF NOT EXISTS community.l_logistics_driver_bill (
  driver_bill_id BIGINT NOT NULL PRIMARY KEY,
  bill_id BIGINT,
  driver_line_name VARCHAR(255),
  driver_name VARCHAR(64),
  driver_no VARCHAR(64),
  driver_mobile VARCHAR(32),
  driver_phone VARCHAR(32),
  driver_province BIGINT,
  driver_city BIGINT,
  driver_area BIGINT,
  driver_user_id VARCHAR(64),
  total_team_count INT,
  finish_team_count INT,
  create_time BIGINT,
  store_id BIGINT,
  store_room_id BIGINT
);
CREATE TABLE IF NOT EXISTS community.l_logistics_driver_bill_detail (
  driver_bill_detail_id BIGINT NOT NULL PRIMARY KEY,
  driver_bill_id BIGINT,
  team_bill_id BIGINT,
  delivery_status INT,
  delivery_time BIGINT
);
CREATE TABLE IF NOT EXISTS community.l_logistics_team_bill (
  team_bill_id BIGINT NOT NULL PRIMARY KEY,
  team_id VARCHAR(64),
  driver_bill_id BIGINT,
  driver_bill_detail_id BIGINT,
  team_name VARCHAR(64),
  team_small_area VARCHAR(255),
  team_address VARCHAR(255),
  team_moblie VARCHAR(32),
  create_time BIGINT,
  confirm_status INT,
  confirm_time BIGINT,
  KEY idx_team_bill_driver_bill (driver_bill_id)
);
CREATE TABLE IF NOT EXISTS community.l_logistics_user_bill (
  user_bill_id BIGINT NOT NULL PRIMARY KEY,
  driver_bill_id BIGINT,
  team_bill_id BIGINT,
  team_id VARCHAR(64),
  user_id VARCHAR(64),
  user_name VARCHAR(255),
  user_contact_phone VARCHAR(32),
  confirm_status INT,
  confirm_time BIGINT,
  create_time BIGINT
);
-- 退款记录（只有旧的 Java 生成方法读它）
CREATE TABLE IF NOT EXISTS community.l_logistics_refund_record (
  order_detail_id VARCHAR(64) NOT NULL PRIMARY KEY,
  order_id VARCHAR(64),
  team_id VARCHAR(64),
  store_room_id BIGINT,
  order_pay_time BIGINT,
  refund_status INT,
  create_time BIGINT,
  audit_time BIGINT
);

-- 清单生成取起始 ID：select newId()
CREATE OR REPLACE FUNCTION community.newId() RETURNS BIGINT NOT DETERMINISTIC RETURN CAST(UUID_SHORT() AS SIGNED);

-- 清单生成（BillQueryService.generatBill2）：仓库、支付时间窗口内指定司机的团长已支付待生成的商品记录（商品类型、提货时间窗口内），
-- 每个有订单的司机一张清单和一张司机清单（driver_bill_id = bill_id），每个团长一条司机清单明细和一张团长清单，每个买家一张买家清单，
-- 每条商品记录一条团长买家清单明细；商品记录置为已生成。成功时 result = 'success'。
-- 过程体里有分号，而建表脚本按分号切分语句，所以过程体整段作为一个字符串交给 EXECUTE IMMEDIATE。
EXECUTE IMMEDIATE 'CREATE OR REPLACE PROCEDURE community.sp_generatBill(IN p_store_room_id BIGINT, IN p_pay_begin BIGINT,
    IN p_pay_end BIGINT, IN p_driver_ids VARCHAR(4000), IN p_operator VARCHAR(64), IN p_bill_name_format VARCHAR(255),
    IN p_start_id BIGINT, IN p_pick_up_begin BIGINT, IN p_pick_up_end BIGINT, IN p_pre_good_type INT, OUT p_result VARCHAR(64))
BEGIN
  DECLARE v_now BIGINT DEFAULT UNIX_TIMESTAMP(NOW(3)) * 1000;
  DECLARE EXIT HANDLER FOR SQLEXCEPTION
  BEGIN
    ROLLBACK;
    SET p_result = "error";
  END;
  DROP TEMPORARY TABLE IF EXISTS tmp_gb_record, tmp_gb_driver, tmp_gb_team, tmp_gb_user;
  CREATE TEMPORARY TABLE tmp_gb_record AS
    SELECT gd.good_record_id, gd.order_id, ord.team_id, ord.order_user_id, dt.driver_id, dt.sort team_sort, gd.good_sku_id
    FROM community.l_logistics_good_record gd
    JOIN community.l_logistics_order ord ON ord.order_id = gd.order_id
    JOIN community.l_logistics_driver_team dt ON dt.team_id = ord.team_id AND FIND_IN_SET(dt.driver_id, p_driver_ids) > 0
    WHERE ord.store_room_id = p_store_room_id AND ord.order_pay_time BETWEEN p_pay_begin AND p_pay_end
      AND gd.pay_status = 1 AND gd.generate_status = 0 AND gd.pre_good_type = p_pre_good_type
      AND gd.pick_up_time BETWEEN p_pick_up_begin AND p_pick_up_end;
  IF (SELECT COUNT(*) FROM tmp_gb_record) = 0 THEN
    SET p_result = "no records";
  ELSEIF EXISTS (SELECT 1 FROM tmp_gb_record r LEFT JOIN community.l_logistics_flow_line_station ls
      ON ls.flow_line_station_id = r.good_sku_id AND ls.store_room_id = p_store_room_id WHERE ls.station_id IS NULL) THEN
    SET p_result = "no station";
  ELSE
    START TRANSACTION;
    CREATE TEMPORARY TABLE tmp_gb_driver AS
      SELECT d.*, newId() bill_id, (SELECT COUNT(DISTINCT r.team_id) FROM tmp_gb_record r WHERE r.driver_id = d.driver_id) team_count
      FROM community.l_logistics_driver d WHERE d.driver_id IN (SELECT driver_id FROM tmp_gb_record);
    UPDATE tmp_gb_driver SET bill_id = p_start_id ORDER BY driver_id LIMIT 1;
    CREATE TEMPORARY TABLE tmp_gb_team AS
      SELECT r.driver_id, r.team_id, MIN(r.order_id) first_order_id, newId() team_bill_id, newId() driver_bill_detail_id
      FROM tmp_gb_record r GROUP BY r.driver_id, r.team_id;
    CREATE TEMPORARY TABLE tmp_gb_user AS
      SELECT r.team_id, r.order_user_id, MIN(r.order_id) first_order_id, newId() user_bill_id
      FROM tmp_gb_record r GROUP BY r.team_id, r.order_user_id;
    INSERT INTO community.l_logistics_bill (bill_id, bill_name, bill_store_id, bill_store_room_id, bill_province, bill_city,
        bill_area, bill_date, bill_type, bill_remark, is_notice_suess, create_user_id, operator_user_id, is_delete_time,
        create_time, update_time)
      SELECT d.bill_id, REPLACE(REPLACE(REPLACE(p_bill_name_format, "%m", DATE_FORMAT(NOW(), "%m")), "%d", DATE_FORMAT(NOW(), "%d")),
          "%username", d.driver_name), s.store_id, p_store_room_id, s.store_room_province, s.store_room_city, s.store_room_area,
        CONCAT(FROM_UNIXTIME(p_pay_begin DIV 1000, "%Y-%m-%d %H:%i"), " -- ", FROM_UNIXTIME(p_pay_end DIV 1000, "%Y-%m-%d %H:%i")),
        1, "", 0, p_operator, p_operator, 0, v_now, 0
      FROM tmp_gb_driver d JOIN community.l_logistics_store_room s ON s.store_room_id = p_store_room_id;
    INSERT INTO community.l_logistics_driver_bill (driver_bill_id, bill_id, driver_line_name, driver_name, driver_no, driver_mobile,
        driver_phone, driver_province, driver_city, driver_area, driver_user_id, total_team_count, finish_team_count, create_time,
        store_id, store_room_id)
      SELECT d.bill_id, d.bill_id, d.driver_line_name, d.driver_name, d.driver_no, d.driver_mobile, d.driver_phone, d.driver_province,
        d.driver_city, d.driver_area, d.driver_user_id, d.team_count, 0, v_now, s.store_id, p_store_room_id
      FROM tmp_gb_driver d JOIN community.l_logistics_store_room s ON s.store_room_id = p_store_room_id;
    INSERT INTO community.l_logistics_driver_bill_detail (driver_bill_detail_id, driver_bill_id, team_bill_id, delivery_status, delivery_time)
      SELECT t.driver_bill_detail_id, d.bill_id, t.team_bill_id, 0, 0 FROM tmp_gb_team t JOIN tmp_gb_driver d ON d.driver_id = t.driver_id;
    INSERT INTO community.l_logistics_team_bill (team_bill_id, team_id, driver_bill_id, driver_bill_detail_id, team_name, team_small_area,
        team_address, team_moblie, create_time, confirm_status, confirm_time)
      SELECT t.team_bill_id, t.team_id, d.bill_id, t.driver_bill_detail_id, o.team_name, o.team_small_area, o.team_address, o.team_mobile,
        v_now, 0, 0
      FROM tmp_gb_team t JOIN tmp_gb_driver d ON d.driver_id = t.driver_id JOIN community.l_logistics_order o ON o.order_id = t.first_order_id;
    INSERT INTO community.l_logistics_user_bill (user_bill_id, driver_bill_id, team_bill_id, team_id, user_id, user_name, user_contact_phone,
        confirm_status, confirm_time, create_time)
      SELECT u.user_bill_id, d.bill_id, t.team_bill_id, u.team_id, u.order_user_id, o.order_user_name, o.order_user_contact_phone, 0, 0, v_now
      FROM tmp_gb_user u JOIN tmp_gb_team t ON t.team_id = u.team_id JOIN tmp_gb_driver d ON d.driver_id = t.driver_id
      JOIN community.l_logistics_order o ON o.order_id = u.first_order_id;
    INSERT INTO community.l_logistics_team_user_bill_detail (good_record_id, team_bill_id, user_bill_id, driver_bill_id, flow_line_no,
        flow_line_name, station_no, station_user_name, station_sort, flow_line_sort, team_sort)
      SELECT r.good_record_id, t.team_bill_id, u.user_bill_id, d.bill_id, fl.flow_line_no, fl.flow_line_name, st.station_no,
        st.station_user_name, st.station_sort, fl.flow_line_sort, r.team_sort
      FROM tmp_gb_record r JOIN tmp_gb_team t ON t.driver_id = r.driver_id AND t.team_id = r.team_id
      JOIN tmp_gb_user u ON u.team_id = r.team_id AND u.order_user_id <=> r.order_user_id JOIN tmp_gb_driver d ON d.driver_id = r.driver_id
      JOIN community.l_logistics_flow_line_station ls ON ls.flow_line_station_id = r.good_sku_id AND ls.store_room_id = p_store_room_id
      LEFT JOIN community.l_logistics_flow_line fl ON fl.flow_line_id = ls.flow_line_id
      LEFT JOIN community.l_logistics_station st ON st.station_id = ls.station_id;
    UPDATE community.l_logistics_good_record SET generate_status = 1, generate_time = v_now
      WHERE good_record_id IN (SELECT good_record_id FROM tmp_gb_record);
    COMMIT;
    DROP TEMPORARY TABLE tmp_gb_driver, tmp_gb_team, tmp_gb_user;
    SET p_result = "success";
  END IF;
  DROP TEMPORARY TABLE tmp_gb_record;
END';
-- == end logistics-bills ==

-- == orders ==
-- 采购订单（采购订单列表、导出）：成本价、售价保留四位小数，列表按两位截断
CREATE TABLE IF NOT EXISTS community.o_order_sourcings (
  id bigint not null,
  buy_qty integer,
  good_id bigint,
  good_name varchar(255),
  good_price decimal(19,4),
  good_sku_id bigint,
  good_sku_name varchar(255),
  order_id varchar(255),
  order_pay_time bigint,
  order_time_stamp bigint,
  original_price decimal(19,4),
  status integer,
  store_id bigint,
  store_room_id bigint,
  supplier_id bigint,
  primary key (id)
);

-- 采购退单（采购退单列表、导出）
CREATE TABLE IF NOT EXISTS community.o_order_sourcings_refunds (
  id bigint not null,
  good_id bigint,
  good_name varchar(255),
  good_sku_id bigint,
  good_sku_name varchar(255),
  order_id varchar(255),
  order_pay_time bigint,
  order_time_stamp bigint,
  refund_amount decimal(19,2),
  refund_qty integer,
  refund_time bigint,
  store_id bigint,
  store_room_id bigint,
  supplier_id bigint,
  primary key (id)
);

-- 快递分销佣金比例（邮寄订单详情的运营商佣金）
CREATE TABLE IF NOT EXISTS community.s_express_distributor_commison_rate (
  id bigint not null,
  effective_time bigint,
  insert_time bigint,
  operator_rate decimal(19,2),
  opertor_centor_rate decimal(19,2),
  primary key (id)
);

-- 会员资金账户（确认收货的分佣入账）
CREATE TABLE IF NOT EXISTS community.fm_account_info (
  account_id bigint not null,
  balance decimal(19,2),
  cashed_balance decimal(19,2),
  create_time bigint,
  member_id varchar(255),
  update_time bigint,
  primary key (account_id)
);

-- 余额流水（确认收货的分佣流水）
CREATE TABLE IF NOT EXISTS community.fm_balance_flow (
  flow_id bigint not null,
  adjust_vouchers varchar(255),
  after_balance decimal(19,2),
  associate_id varchar(255),
  before_balance decimal(19,2),
  create_time bigint,
  direction integer,
  member_id varchar(255),
  member_short_id bigint,
  remark varchar(255),
  store_id bigint,
  trade_type integer,
  variation_balance decimal(19,2),
  primary key (flow_id)
);

-- 采购订单列表2、导出2按订单号查询、展示订单号
ALTER TABLE community.l_logistics_order ADD COLUMN IF NOT EXISTS order_no varchar(255);
-- == end orders ==

-- == aftersale-settle-education ==
-- 售后主单、子单的历次快照（售后服务每次修改时写入）
CREATE TABLE IF NOT EXISTS community.after_sale_apply_main_record_log LIKE community.after_sale_apply_main_record;
ALTER TABLE community.after_sale_apply_main_record_log ADD COLUMN IF NOT EXISTS apply_id BIGINT,
  ADD COLUMN IF NOT EXISTS async INT, MODIFY id BIGINT NOT NULL AUTO_INCREMENT;
CREATE TABLE IF NOT EXISTS community.after_sale_apply_child_record_log (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  after_sale_id BIGINT,
  history_main_id BIGINT,
  order_id VARCHAR(255),
  order_child_id VARCHAR(255),
  refund_num INT,
  apply_refuned_money DECIMAL(19,2),
  refuned_money DECIMAL(19,2)
);

-- 售后图片、退货物流
CREATE TABLE IF NOT EXISTS community.after_sale_apply_record_img (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  apply_id BIGINT,
  img_path VARCHAR(500),
  sort_id INT,
  create_time BIGINT
);
CREATE TABLE IF NOT EXISTS community.after_sale_apply_return_express (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  apply_id BIGINT,
  express_company VARCHAR(255),
  express_no VARCHAR(255),
  mobile VARCHAR(32),
  create_time BIGINT
);

-- 结算佣金明细（0:配送中 1:配送完成 -1:售后中 -2:售后完成）
CREATE TABLE IF NOT EXISTS community.s_settle_order_commission_detail (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  store_id BIGINT,
  order_id VARCHAR(64),
  order_detail_id VARCHAR(64),
  title VARCHAR(255),
  leader_id VARCHAR(64),
  actual_amount DECIMAL(19,2),
  leader_commission DECIMAL(19,2),
  order_status INT NOT NULL DEFAULT 0,
  order_pay_time BIGINT,
  deliver_time BIGINT,
  refund_create_time BIGINT,
  refund_finish_time BIGINT
);
-- == end aftersale-settle-education ==

-- == finance ==
-- 钱包（替身的钱包服务写入）：优享钱包（_yx）的账户与余额流水，金额保留到分以下（社区钱包的两张表在 orders 区块）；两个钱包的提现申请
CREATE TABLE IF NOT EXISTS community.fm_account_info_yx (
  account_id bigint not null,
  balance decimal(19,6),
  cashed_balance decimal(19,6),
  create_time bigint,
  member_id varchar(255),
  update_time bigint,
  primary key (account_id)
);
CREATE TABLE IF NOT EXISTS community.fm_balance_flow_yx (
  flow_id bigint not null,
  adjust_vouchers varchar(255),
  after_balance decimal(19,6),
  associate_id varchar(255),
  before_balance decimal(19,6),
  create_time bigint,
  direction integer,
  member_id varchar(255),
  member_short_id bigint,
  remark varchar(255),
  store_id bigint,
  trade_type integer,
  variation_balance decimal(19,6),
  primary key (flow_id)
);
CREATE TABLE IF NOT EXISTS community.fm_with_draw (
  with_draw_id bigint not null,
  with_draw_number varchar(64),
  member_id varchar(255),
  member_short_id bigint,
  store_id bigint,
  is_head integer,
  is_supplier integer,
  amount decimal(19,2),
  channel_service_fee decimal(19,2),
  transfer_amount decimal(19,2),
  status integer,
  failed_reason varchar(255),
  recipient_bank_type integer,
  recipient_number varchar(64),
  recipient_owner varchar(64),
  recipient_bank_name varchar(128),
  channel_type integer,
  transfer_offline_voucher varchar(500),
  transfer_id varchar(64),
  apply_time bigint,
  is_delete integer not null default 0,
  primary key (with_draw_id)
);
CREATE TABLE IF NOT EXISTS community.fm_with_draw_yx (
  with_draw_id bigint not null,
  with_draw_number varchar(64),
  member_id varchar(255),
  member_short_id bigint,
  store_id bigint,
  is_head integer,
  is_supplier integer,
  amount decimal(19,2),
  channel_service_fee decimal(19,2),
  transfer_amount decimal(19,2),
  status integer,
  failed_reason varchar(255),
  recipient_bank_type integer,
  recipient_number varchar(64),
  recipient_owner varchar(64),
  recipient_bank_name varchar(128),
  channel_type integer,
  transfer_offline_voucher varchar(500),
  transfer_id varchar(64),
  apply_time bigint,
  is_delete integer not null default 0,
  primary key (with_draw_id)
);
-- 资金监控日报（平台对账写入）
CREATE TABLE IF NOT EXISTS community.fm_capital_monitor (
  store_id bigint not null,
  store_name varchar(255),
  biz_date varchar(32),
  joinpay_order_amount decimal(19,2),
  joinpay_coupon_amount decimal(19,2),
  joinpay_actual_amount decimal(19,2),
  head_commission decimal(19,2),
  head_with_draw decimal(19,2),
  head_with_draw_fee decimal(19,2),
  head_balance decimal(19,2),
  supplier_payment_goods decimal(19,2),
  supplier_with_draw decimal(19,2),
  supplier_with_draw_fee decimal(19,2),
  supplier_balance decimal(19,2),
  platform_service_fee decimal(19,2),
  platform_with_draw decimal(19,2),
  platform_joinpay_service_fee decimal(19,2),
  platform_balance decimal(19,2),
  sales_platform_responsibility decimal(19,2),
  platform_income decimal(19,2),
  joinpay_balance decimal(19,2),
  difference decimal(19,2),
  id bigint not null,
  create_time bigint,
  update_time bigint,
  primary key (id)
);
-- 供应商售后扣款
CREATE TABLE IF NOT EXISTS community.fm_supplier_after_sale_deduct (
  id bigint not null,
  store_id bigint,
  supplier_id bigint,
  supplier_name varchar(255),
  after_sale_service_voucher_number varchar(64),
  deduct_amount decimal(19,6),
  create_time bigint,
  primary key (id)
);
-- 银行卡
CREATE TABLE IF NOT EXISTS community.fm_bank_card_info (
  card_id bigint not null,
  member_id varchar(255),
  is_delete integer,
  delete_time bigint,
  primary key (card_id)
);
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
-- == end team ==

-- == reports-bigdata ==
-- 报表数据源、报表模板（没有任务写入，由使用者放入）
CREATE TABLE IF NOT EXISTS community.sys_report_data_source (
  report_data_source_id BIGINT NOT NULL PRIMARY KEY,
  report_data_source_name VARCHAR(255),
  report_data_source_conent TEXT
);
CREATE TABLE IF NOT EXISTS community.sys_report_template (
  report_template_id BIGINT NOT NULL PRIMARY KEY,
  report_template_name VARCHAR(255),
  report_template_content TEXT,
  report_data_source_id BIGINT
);
-- == end reports-bigdata ==
