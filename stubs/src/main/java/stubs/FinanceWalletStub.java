package stubs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the wallet service (Feign service "hsyx-wallet": WalletFeignClient, BalanceFeignClient
 * and AllocateAccountFeignClient) and the system-parameter lookup of sys-param-service. Accounts, flows
 * and withdrawals live in fm_account_info / fm_balance_flow / fm_with_draw (the community wallet)
 * and their _yx twins (accountType 1, the new wallet). A flow moves the account's balance and is
 * recorded with the member's store; an audit sets the withdrawal's status, and a reject puts the
 * amount back on the balance. The suppliers' allocate account debits m_malls_supplier.balance and
 * keeps its withdrawals and deposits in stub_allocate_supplier_tx / stub_allocate_supplier_promise.
 */
@RestController
public class FinanceWalletStub {

    /** The wallet's BalanceFlowTradeTypeEnum. */
    private static final String[] TRADE_TYPES = {null, "分佣收入", "余额调整增加", "余额调整扣除", "优享活动奖励"};

    @Autowired
    private JdbcTemplate jdbc;

    @PostMapping("/underline/fm/balance/getBalanceFlowTradeType")
    public Map<String, Object> getBalanceFlowTradeType() {
        Map<Integer, String> types = new LinkedHashMap<>();
        for (int i = 1; i < TRADE_TYPES.length; i++) {
            types.put(i, TRADE_TYPES[i]);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tradeTypes", types);
        return Replies.ok(data);
    }

    /** 余额流水：余额调整扣除（3）减少余额，其余类型增加余额 */
    @Transactional
    @PostMapping("/underline/fm/balance/addBalanceFlow")
    public Map<String, Object> addBalanceFlow(@RequestBody Map<String, Object> dto) {
        String yx = Integer.valueOf(1).equals(dto.get("accountType")) ? "_yx" : "";
        Object memberId = dto.get("memberId");
        BigDecimal amount = new BigDecimal(String.valueOf(dto.get("variationBalance")));
        int direction = Integer.valueOf(3).equals(dto.get("tradeType")) ? -1 : 1;
        BigDecimal before = balance(yx, memberId);
        BigDecimal after = before.add(amount.multiply(BigDecimal.valueOf(direction)));
        long now = System.currentTimeMillis();
        jdbc.update("UPDATE community.fm_account_info" + yx + " SET balance = ?, update_time = ? WHERE member_id = ?", after, now, memberId);
        List<Map<String, Object>> member = jdbc.queryForList("SELECT id, store_id FROM community.view_member_info WHERE member_id = ?", memberId);
        jdbc.update("INSERT INTO community.fm_balance_flow" + yx + " (flow_id, member_id, member_short_id, store_id, trade_type, associate_id,"
                        + " variation_balance, direction, before_balance, after_balance, create_time, remark, adjust_vouchers)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id(), memberId,
                member.isEmpty() ? null : member.get(0).get("id"), member.isEmpty() ? null : member.get(0).get("store_id"),
                dto.get("tradeType"), dto.get("associateId"), amount, direction, before, after, now, dto.get("remark"), dto.get("adjustVouchers"));
        return Replies.ok(null);
    }

    @Transactional
    @PostMapping("/underline/fm/witDraw/withDrawAudit")
    public Map<String, Object> withDrawAudit(@RequestBody Map<String, Object> dto) {
        return audit("", dto.get("withDrawId"), dto);
    }

    @Transactional
    @PostMapping("/underline/fm/witDraw/withDrawAuditForNewWallet")
    public Map<String, Object> withDrawAuditForNewWallet(@RequestBody Map<String, Object> dto) {
        return audit("_yx", dto.get("withDrawId"), dto);
    }

    /** 批量审核：一条不能审核则全部不变 */
    @Transactional
    @PostMapping("/underline/fm/witDraw/withDrawBatchAudit")
    public Map<String, Object> withDrawBatchAudit(@RequestBody Map<String, Object> dto) {
        return batchAudit("", dto);
    }

    @Transactional
    @PostMapping("/underline/fm/witDraw/withDrawBatchAuditForNewWallet")
    public Map<String, Object> withDrawBatchAuditForNewWallet(@RequestBody Map<String, Object> dto) {
        return batchAudit("_yx", dto);
    }

    /** 提现详情：不带钱包类型，两张提现表都查 */
    @PostMapping("/underline/fm/witDraw/getWithDrawDetailForMiniProgram")
    public Map<String, Object> getWithDrawDetail(@RequestBody Map<String, Object> dto) {
        for (String yx : new String[] {"", "_yx"}) {
            List<Map<String, Object>> rows = jdbc.queryForList("SELECT CAST(with_draw_id AS CHAR) withDrawId, with_draw_number withDrawNumber,"
                    + " member_id memberId, amount, channel_service_fee channelServiceFee, transfer_amount transferAmount, status,"
                    + " recipient_bank_type recipientBankType, recipient_number recipientNumber, recipient_owner recipientOwner,"
                    + " recipient_bank_name recipientBankName, channel_type channelType, failed_reason failedReason,"
                    + " transfer_offline_voucher transferOfflineVoucher, transfer_id transferId, apply_time applyTime"
                    + " FROM community.fm_with_draw" + yx + " WHERE with_draw_id = ? AND is_delete = 0", dto.get("id"));
            if (!rows.isEmpty()) {
                rows.get(0).put("statusDesc", WITH_DRAW_STATUS[((Number) rows.get(0).get("status")).intValue()]);
                return Replies.ok(rows.get(0));
            }
        }
        return Replies.fail("提现申请不存在");
    }

    private static final String[] WITH_DRAW_STATUS = {null, "待审核", "审核拒绝", "待转账", "转账成功", "转账失败", "线下转账"};

    private Map<String, Object> batchAudit(String yx, Map<String, Object> dto) {
        for (Object id : (List<?>) dto.get("withDrawIds")) {
            Map<String, Object> reply = audit(yx, id, dto);
            if (!Integer.valueOf(200).equals(reply.get("status"))) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return reply;
            }
        }
        return Replies.ok(true);
    }

    /** 待审核的申请才能审核：拒绝时金额退回余额，线下转账计入已提现 */
    private Map<String, Object> audit(String yx, Object id, Map<String, Object> dto) {
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT member_id, amount, status FROM community.fm_with_draw" + yx
                + " WHERE with_draw_id = ? AND is_delete = 0 FOR UPDATE", id);
        if (rows.isEmpty()) {
            return Replies.fail("提现申请不存在");
        }
        if (((Number) rows.get(0).get("status")).intValue() != 1) {
            return Replies.fail("提现申请不是待审核状态");
        }
        Object status = dto.get("auditStatus");
        jdbc.update("UPDATE community.fm_with_draw" + yx + " SET status = ?, failed_reason = ?, transfer_offline_voucher = ? WHERE with_draw_id = ?",
                status, Integer.valueOf(2).equals(status) ? dto.get("rejectReson") : null, dto.get("transferOfflineVoucher"), id);
        Object memberId = rows.get(0).get("member_id");
        BigDecimal amount = (BigDecimal) rows.get(0).get("amount");
        if (Integer.valueOf(2).equals(status)) {
            jdbc.update("UPDATE community.fm_account_info" + yx + " SET balance = ?, update_time = ? WHERE member_id = ?",
                    balance(yx, memberId).add(amount), System.currentTimeMillis(), memberId);
        } else if (Integer.valueOf(6).equals(status)) {
            balance(yx, memberId);
            jdbc.update("UPDATE community.fm_account_info" + yx + " SET cashed_balance = IFNULL(cashed_balance, 0) + ?, update_time = ?"
                    + " WHERE member_id = ?", amount, System.currentTimeMillis(), memberId);
        }
        return Replies.ok(true);
    }

    /** The member's balance, locked; an account is opened at 0 when the member has none. */
    private BigDecimal balance(String yx, Object memberId) {
        List<BigDecimal> balances = jdbc.queryForList("SELECT balance FROM community.fm_account_info" + yx + " WHERE member_id = ? FOR UPDATE",
                BigDecimal.class, memberId);
        if (balances.isEmpty()) {
            long now = System.currentTimeMillis();
            jdbc.update("INSERT INTO community.fm_account_info" + yx + " (account_id, member_id, balance, cashed_balance, create_time, update_time)"
                    + " VALUES (?, ?, 0, 0, ?, ?)", id(), memberId, now, now);
        }
        return balances.isEmpty() || balances.get(0) == null ? BigDecimal.ZERO : balances.get(0);
    }

    private static long id() {
        return ThreadLocalRandom.current().nextLong(1L << 40, Long.MAX_VALUE);
    }

    /** 供应商提现：从供应商余额中扣除并记一笔提现 */
    @Transactional
    @PostMapping("/underline/fm/allocateaccount/supplier/launch")
    public Map<String, Object> launch(@RequestBody Map<String, Object> dto) {
        BigDecimal amount = dto.get("amount") == null ? null : new BigDecimal(String.valueOf(dto.get("amount")));
        if (amount == null || amount.signum() <= 0) {
            return Replies.fail("提现金额必须大于0");
        }
        if (jdbc.update("UPDATE community.m_malls_supplier SET balance = balance - ? WHERE supplier_id = ? AND is_deleted = 0 AND balance >= ?",
                amount, dto.get("supplierId"), amount) == 0) {
            return Replies.fail("供应商不存在或余额不足");
        }
        jdbc.update("INSERT INTO community.stub_allocate_supplier_tx (supplier_id, amount, user_id, user_name, create_time) VALUES (?, ?, ?, ?, ?)",
                dto.get("supplierId"), amount, dto.get("userId"), dto.get("userName"), System.currentTimeMillis());
        return Replies.ok(null);
    }

    @PostMapping("/underline/fm/allocateaccount/supplier/queryList")
    public Map<String, Object> queryList(@RequestBody Map<String, Object> dto) {
        return pager("SELECT CAST(t.id AS CHAR) id, t.supplier_id supplierId, s.supplier_name supplierName, t.amount, t.user_name userName,"
                + " t.create_time createTime FROM community.stub_allocate_supplier_tx t LEFT JOIN community.m_malls_supplier s"
                + " ON s.supplier_id = t.supplier_id WHERE (? IS NULL OR t.supplier_id = ?) ORDER BY t.id DESC", dto);
    }

    @PostMapping("/underline/fm/allocateaccount/supplier/queryBalance")
    public Map<String, Object> queryBalance(@RequestBody Map<String, Object> dto) {
        return pager("SELECT s.supplier_id supplierId, s.supplier_name supplierName, IFNULL(s.balance, 0) balance,"
                + " IFNULL(p.promise_amount, 0) promiseAmount FROM community.m_malls_supplier s LEFT JOIN community.stub_allocate_supplier_promise p"
                + " ON p.supplier_id = s.supplier_id WHERE s.is_deleted = 0 AND (? IS NULL OR s.supplier_id = ?) ORDER BY s.supplier_id", dto);
    }

    @PostMapping("/underline/fm/allocateaccount/supplier/setSupplierPromiseAmount")
    public Map<String, Object> setSupplierPromiseAmount(@RequestBody Map<String, Object> dto) {
        if (jdbc.queryForObject("SELECT COUNT(*) FROM community.m_malls_supplier WHERE supplier_id = ? AND is_deleted = 0",
                Integer.class, dto.get("supplierId")) == 0) {
            return Replies.fail("供应商不存在");
        }
        jdbc.update("INSERT INTO community.stub_allocate_supplier_promise (supplier_id, promise_amount) VALUES (?, ?)"
                + " ON DUPLICATE KEY UPDATE promise_amount = VALUES(promise_amount)", dto.get("supplierId"), dto.get("promiseAmount"));
        return Replies.ok(null);
    }

    /** A page of rows filtered by the supplier id (both ? of the SQL), as the Pager the manager reads. */
    private Map<String, Object> pager(String sql, Map<String, Object> dto) {
        Object supplierId = dto.get("supplierId");
        int page = dto.get("currentPage") == null ? 1 : Math.max(((Number) dto.get("currentPage")).intValue(), 1);
        int size = dto.get("pageSize") == null ? 10 : ((Number) dto.get("pageSize")).intValue();
        long total = jdbc.queryForObject("SELECT COUNT(*) FROM (" + sql + ") t", Long.class, supplierId, supplierId);
        Map<String, Object> pager = new LinkedHashMap<>();
        pager.put("content", jdbc.queryForList(sql + " LIMIT " + (page - 1) * size + ", " + size, supplierId, supplierId));
        pager.put("totalElements", total);
        pager.put("currentPage", page);
        pager.put("pageSize", size);
        pager.put("totalPages", (total + size - 1) / size);
        return Replies.ok(pager);
    }

    /** 按商户与参数键取系统参数；没有时 data 为空 */
    @PostMapping("/sys/param/findParamKey")
    public Map<String, Object> findParamKey(@RequestBody Map<String, Object> dto) {
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT id, store_id storeId, param_key paramKey, param_value paramValue, remark,"
                + " update_name updateName FROM community.sys_parameter WHERE store_id = ? AND param_key = ? ORDER BY id", dto.get("storeId"), dto.get("paramKey"));
        return Replies.ok(rows.isEmpty() ? null : rows.get(0));
    }
}
