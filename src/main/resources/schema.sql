CREATE DATABASE IF NOT EXISTS community DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS manager DEFAULT CHARACTER SET utf8mb4;

-- 实体修改日志（SEntityModifyLogs）
CREATE TABLE IF NOT EXISTS community.s_entity_modify_logs (
  log_id BIGINT NOT NULL PRIMARY KEY,
  business_type INT,
  entity_name VARCHAR(100),
  entity_id BIGINT,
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
