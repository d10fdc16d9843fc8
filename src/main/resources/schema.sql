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

-- 团长（订单列表、详情的团长信息；团长销售统计）
CREATE TABLE IF NOT EXISTS community.u_user_member_head (
  id bigint not null auto_increment,
  adcode varchar(255),
  address varchar(255),
  address_detail varchar(255),
  city varchar(255),
  city_code integer,
  community varchar(255),
  district varchar(255),
  district_code integer,
  emergency_number varchar(255),
  geo_hash varchar(255),
  head_num varchar(255),
  is_delete integer,
  is_virtual integer,
  latitude double precision,
  longitude double precision,
  member_id varchar(255),
  mobile varchar(255),
  province varchar(255),
  province_code integer,
  real_name varchar(255),
  recommend varchar(255),
  start_time bigint,
  status integer,
  primary key (id)
);

-- 直邮团长（邮寄订单详情）
CREATE TABLE IF NOT EXISTS community.u_user_member_head_zhiyou (
  id bigint not null,
  audit_time bigint,
  company_id bigint,
  company_name varchar(255),
  create_date datetime,
  head_num varchar(255),
  is_delete integer,
  member_id varchar(255),
  mobile varchar(255),
  operator_id varchar(255),
  operator_long_id bigint,
  operator_tel varchar(255),
  real_name varchar(255),
  recommend varchar(255),
  status integer,
  weixin varchar(255),
  yx_recommend varchar(255),
  primary key (id)
);

-- 会员（邮寄订单导出、团长注册手机）
CREATE TABLE IF NOT EXISTS community.u_user_member_base (
  id bigint not null,
  avatar_url varchar(255),
  is_delete integer,
  member_id varchar(255),
  mobile varchar(255),
  nick_name varchar(255),
  register_time bigint,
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

-- 司机与团长（团长销售统计按司机筛选）
CREATE TABLE IF NOT EXISTS community.l_logistics_driver_team (
  team_id varchar(255) not null,
  driver_id bigint,
  operator_user_id varchar(255),
  sort integer,
  primary key (team_id)
);

-- 物流商品记录（采购订单列表2、导出2）
CREATE TABLE IF NOT EXISTS community.l_logistics_good_record (
  good_record_id varchar(255) not null,
  generate_status integer,
  generate_time bigint,
  good_buy_num integer,
  good_cost_price decimal(19,2),
  good_group_cost_price decimal(19,2),
  good_group_id bigint,
  good_id bigint,
  good_name varchar(255),
  good_no varchar(255),
  good_price decimal(19,2),
  good_sku_id bigint,
  good_sku_name varchar(255),
  good_thumbnail varchar(255),
  good_type integer,
  order_id varchar(255),
  pay_status integer,
  pick_up_time bigint,
  pre_good_type integer,
  refund_time bigint,
  supplier_id bigint,
  primary key (good_record_id)
);

-- 仓库（采购订单的仓库名称）
CREATE TABLE IF NOT EXISTS community.l_logistics_store_room (
  store_room_id bigint not null,
  create_time bigint,
  create_user_id varchar(255),
  is_delete_time bigint,
  operator_user_id varchar(255),
  store_contact_moblie varchar(255),
  store_contact_name varchar(255),
  store_contact_phone varchar(255),
  store_id bigint,
  store_room_address varchar(255),
  store_room_area bigint,
  store_room_city bigint,
  store_room_lat decimal(19,2),
  store_room_lng decimal(19,2),
  store_room_name varchar(255),
  store_room_no varchar(255),
  store_room_province bigint,
  store_room_status integer,
  update_time bigint,
  primary key (store_room_id)
);

-- 供应商（采购订单的供应商名称）
CREATE TABLE IF NOT EXISTS community.m_malls_supplier (
  supplier_id bigint not null,
  account varchar(255),
  available_good_groups varchar(255),
  balance decimal(19,2),
  contact varchar(255),
  create_time bigint,
  is_deleted integer,
  is_show integer,
  member_id varchar(255),
  mobile varchar(255),
  parent_supplier_id bigint,
  pwd varchar(255),
  sort integer,
  store_id bigint,
  supplier_code varchar(255),
  supplier_name varchar(255),
  supplier_type integer,
  telephone varchar(255),
  primary key (supplier_id)
);

-- 商品（订单导出的商品编码、改地址的可售区域）
CREATE TABLE IF NOT EXISTS community.g_goods (
  good_id bigint not null,
  after_sale_type varchar(255),
  cost_price decimal(19,2),
  good_code varchar(255),
  good_group integer,
  goods_category_id bigint,
  goods_category_parent_id bigint,
  goods_detail_oss varchar(255),
  goods_sales_begin_time bigint,
  goods_sales_end_time bigint,
  goods_show_begin_time bigint,
  goods_show_end_time bigint,
  goods_tag varchar(255),
  group_price decimal(19,2),
  group_stock integer,
  is_delete_time bigint,
  is_skued integer,
  original_price decimal(19,2),
  price decimal(19,2),
  relation_good_id bigint,
  short_title varchar(255),
  sort integer,
  status integer,
  store_id bigint,
  supplier_id bigint,
  sync_time bigint,
  title varchar(255),
  type integer,
  primary key (good_id)
);

-- 商品销售规则（改地址的不可售区域）
CREATE TABLE IF NOT EXISTS community.g_goods_community_sales_rules (
  id bigint not null,
  good_id bigint,
  is_white integer,
  type integer,
  value varchar(255),
  primary key (id)
);

-- 商户参数（退款申请的休市时间）
CREATE TABLE IF NOT EXISTS community.sys_parameter (
  id bigint not null,
  param_key varchar(255),
  param_value varchar(255),
  remark varchar(255),
  store_id bigint,
  update_name varchar(255),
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
-- == end aftersale-settle-education ==

-- == finance ==
-- == end finance ==

-- == team ==
-- == end team ==

-- == reports-bigdata ==
-- == end reports-bigdata ==
