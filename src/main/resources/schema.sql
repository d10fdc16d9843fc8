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
WHERE k.is_delete_time = 0 AND k.sku_id <> k.good_id;
-- 以下属参数与地区（auth-stores-params，其省市视图另含省表），商品的提货与售卖区域读取它们
CREATE TABLE IF NOT EXISTS community.sys_parameter (
  id BIGINT NOT NULL PRIMARY KEY,
  store_id BIGINT,
  param_key VARCHAR(64),
  param_value TEXT,
  remark VARCHAR(255),
  update_name VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS community.sys_city (
  city_id BIGINT NOT NULL PRIMARY KEY,
  city VARCHAR(64),
  father VARCHAR(16)
);
CREATE VIEW IF NOT EXISTS community.sys_province_view AS
  SELECT CAST(city_id AS SIGNED) id, city label, CAST(father AS SIGNED) parent_id FROM community.sys_city;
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
