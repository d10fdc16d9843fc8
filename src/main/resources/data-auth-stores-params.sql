-- 集团（商户0）的默认系统参数：新建商户与修复数据时复制给商户
INSERT IGNORE INTO community.sys_parameter (id, store_id, param_key, param_value, remark) VALUES
  (1, 0, 'base_set', '{"productDefaultArea":""}', '基础设置'),
  (2, 0, 'pay_set', '{"restStartTime":"00:00","restEndTime":"00:00","planPickgoodTimeOne":1,"autoCloseNotPayOrder":30}', '交易设置'),
  (3, 0, 'share_set', '{"shareTitle":"","shareImage":""}', '分享设置'),
  (4, 0, 'commission_set', '{"leaderCommission":0,"recommendLeaderCommission":0}', '佣金设置'),
  (5, 0, 'notice_set', '{"orderNotice":0,"deliveryNotice":0}', '通知设置'),
  (6, 0, 'contact_set', '{"contactName":"","contactMobile":"","contactWechat":""}', '联系人信息');
