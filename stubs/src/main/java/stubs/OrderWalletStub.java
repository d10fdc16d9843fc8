package stubs;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the wallet's balance flow (Feign service "hsyx-wallet", BalanceFeignClient and
 * WalletFeignClient addBalanceFlow): inserts an fm_balance_flow row and moves the member's
 * fm_account_info balance (opened at 0 when missing). A balance deduction (trade type 3) goes
 * down, every other trade type up.
 */
@RestController
public class OrderWalletStub {

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() * 1000);

    @Autowired
    private JdbcTemplate jdbc;

    @Transactional
    @PostMapping("/underline/fm/balance/addBalanceFlow")
    public Map<String, Object> addBalanceFlow(@RequestBody Map<String, Object> dto) {
        long now = System.currentTimeMillis();
        List<BigDecimal> balances = jdbc.queryForList("SELECT balance FROM community.fm_account_info WHERE member_id = ? FOR UPDATE",
                BigDecimal.class, dto.get("memberId"));
        if (balances.isEmpty()) {
            jdbc.update("INSERT INTO community.fm_account_info (account_id, member_id, balance, cashed_balance, create_time, update_time)"
                    + " VALUES (?, ?, 0, 0, ?, ?)", IDS.incrementAndGet(), dto.get("memberId"), now, now);
        }
        BigDecimal before = balances.isEmpty() || balances.get(0) == null ? BigDecimal.ZERO : balances.get(0);
        BigDecimal amount = new BigDecimal(String.valueOf(dto.get("variationBalance")));
        int direction = Integer.valueOf(3).equals(dto.get("tradeType")) ? -1 : 1;
        BigDecimal after = direction > 0 ? before.add(amount) : before.subtract(amount);
        jdbc.update("INSERT INTO community.fm_balance_flow (flow_id, member_id, trade_type, associate_id, variation_balance, direction,"
                + " before_balance, after_balance, create_time, remark, adjust_vouchers) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                IDS.incrementAndGet(), dto.get("memberId"), dto.get("tradeType"), dto.get("associateId"), amount, direction,
                before, after, now, dto.get("remark"), dto.get("adjustVouchers"));
        jdbc.update("UPDATE community.fm_account_info SET balance = ?, update_time = ? WHERE member_id = ?", after, now, dto.get("memberId"));
        return Replies.ok(null);
    }
}
