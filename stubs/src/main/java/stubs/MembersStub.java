package stubs;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the members service (member-service): heads, direct-mail heads, head reviews,
 * member and base lookups, on the manager's u_user_member_* tables. Head edits write the edit log
 * that the manager's modifyLog reads; a passed review creates the head.
 */
@RestController
public class MembersStub {

    private static final int COMMUNITY = 1;
    private static final int PARCEL = 2;
    private static final int PENDING = 0;
    private static final int PASS = 1;

    /** Columns of the head that the manager sends in UserMemberHeadVO (same names in camelCase). */
    private static final List<String> HEAD = Arrays.asList("member_id", "real_name", "mobile", "head_num", "community",
            "address", "address_detail", "emergency_number", "province", "city", "district", "province_code", "city_code",
            "district_code", "adcode", "longitude", "latitude", "is_virtual", "recommend");
    private static final List<String> ZHIYOU = Arrays.asList("member_id", "real_name", "mobile", "weixin", "head_num",
            "company_id", "company_name", "operator_id", "operator_long_id", "operator_tel", "audit_time");
    private static final List<String> REVIEW = Arrays.asList("member_id", "store_id", "real_name", "mobile", "community",
            "address", "address_detail", "province", "city", "district", "province_code", "city_code", "district_code",
            "adcode", "longitude", "latitude", "is_virtual", "recommend", "member_number", "audit_status", "audit_view",
            "audit_time", "auditor", "auditor_name", "create_date");
    private static final List<String> REVIEW_ZHIYOU = Arrays.asList("member_id", "real_name", "mobile", "weixin",
            "hsrj_user_id", "operator_long_id", "operator_tel", "company_name", "audit_status", "audit_view", "audit_time",
            "auditor", "auditor_name", "create_date");
    private static final List<String> AUDIT = Arrays.asList("audit_status", "audit_view", "audit_time", "auditor", "auditor_name");

    @Autowired
    private JdbcTemplate jdbc;

    private final ObjectMapper json = new ObjectMapper();

    // ---------- 会员 ----------

    @PostMapping("/members/base/get")
    public Map<String, Object> baseGet(@RequestBody Map<String, Object> dto) {
        return Replies.ok(first("SELECT id, member_id memberId, nick_name nickName, mobile, avatar_url avatarUrl,"
                + " register_time registerTime FROM community.u_user_member_base WHERE member_id = ? AND is_delete = 0", dto.get("memberId")));
    }

    @PostMapping("/members/member/get")
    public Map<String, Object> memberGet(@RequestBody Map<String, Object> dto) {
        return Replies.ok(first("SELECT id, store_id storeId, member_id memberId, nick_name nickName, real_name realName,"
                + " register_mobile registerMobile, register_time registerTime, mobile, province, city, district, address,"
                + " community, head_name headName, head_mobile headMobile, fake_head_id fakeHeadId"
                + " FROM community.view_member_info WHERE member_id = ?", dto.get("memberId")));
    }

    // ---------- 团购团长 ----------

    @PostMapping({"/members/head/get", "/members/head/getDetail"})
    public Map<String, Object> headGet(@RequestBody Map<String, Object> dto) {
        return Replies.ok(head(dto.get("memberId")));
    }

    @PostMapping("/members/head/getMemberCount")
    public Map<String, Object> memberCount(@RequestBody Map<String, Object> dto) {
        return Replies.ok(jdbc.queryForObject("SELECT COUNT(*) FROM community.u_user_member_customer WHERE head_id = ? AND is_delete = 0",
                Integer.class, dto.get("memberId")));
    }

    @PostMapping("/members/head/add")
    public Map<String, Object> headAdd(@RequestBody Map<String, Object> vo) {
        if (head(vo.get("memberId")) != null) {
            return Replies.fail("该会员已是团长");
        }
        return Replies.ok(addHead(vo));
    }

    @PostMapping("/members/head/edit")
    public Map<String, Object> headEdit(@RequestBody Map<String, Object> vo) throws Exception {
        Map<String, Object> pre = head(vo.get("memberId"));
        if (pre == null) {
            return Replies.fail("团长不存在");
        }
        if (Integer.valueOf(0).equals(vo.get("adcode"))) {
            // 编辑时 adcode 为 0 表示未选地区，保留原值
            vo.remove("adcode");
        }
        update("community.u_user_member_head", HEAD, vo, "member_id = ? AND is_delete = 0", vo.get("memberId"));
        editLog(vo, pre, head(vo.get("memberId")), COMMUNITY);
        return Replies.ok(String.valueOf(pre.get("id")));
    }

    /** 取消团长：团长行置删除，绑定的会员解绑 */
    @PostMapping("/members/head/disable")
    public Map<String, Object> headDisable(@RequestBody Map<String, Object> dto) {
        if (jdbc.update("UPDATE community.u_user_member_head SET is_delete = 1 WHERE member_id = ? AND is_delete = 0", dto.get("memberId")) == 0) {
            return Replies.fail("团长不存在");
        }
        jdbc.update("UPDATE community.u_user_member_customer SET head_id = NULL WHERE head_id = ?", dto.get("memberId"));
        return Replies.ok(null);
    }

    @PostMapping("/members/head/stop")
    public Map<String, Object> headStop(@RequestBody Map<String, Object> dto) {
        return headStatus(dto.get("memberId"), 1);
    }

    @PostMapping("/members/head/resume")
    public Map<String, Object> headResume(@RequestBody Map<String, Object> dto) {
        return headStatus(dto.get("memberId"), 0);
    }

    @PostMapping("/members/head/saveNoticeConf")
    public Map<String, Object> saveNotice(@RequestBody Map<String, Object> vo) {
        jdbc.update("REPLACE INTO community.stub_head_notice_conf (store_id, order_notice, arrive_notice) VALUES (?, ?, ?)",
                vo.get("storeId"), vo.get("orderNotice"), vo.get("arriveNotice"));
        return Replies.ok(null);
    }

    @PostMapping("/members/head/getNoticeConf")
    public Map<String, Object> getNotice(@RequestBody Map<String, Object> dto) {
        return Replies.ok(first("SELECT store_id storeId, order_notice orderNotice, arrive_notice arriveNotice"
                + " FROM community.stub_head_notice_conf WHERE store_id = ?", dto.get("id")));
    }

    @PostMapping("/members/head/getRoles")
    public Map<String, Object> roles(@RequestBody Map<String, Object> dto) {
        Map<String, Object> roles = new LinkedHashMap<>();
        roles.put("isHead", head(dto.get("memberId")) != null ? 1 : 0);
        roles.put("isZhiyouHead", jdbc.queryForObject("SELECT COUNT(*) FROM community.u_user_member_head_zhiyou"
                + " WHERE member_id = ? AND is_delete = 0 AND status <> 2", Integer.class, dto.get("memberId")) > 0 ? 1 : 0);
        return Replies.ok(roles);
    }

    /** 替身没有会员信息缓存，无事可做 */
    @PostMapping("/members/head/refreshMemberInfoCache")
    public Map<String, Object> refreshCache() {
        return Replies.ok(null);
    }

    // ---------- 团长申请审核 ----------

    @PostMapping("/members/headReview/get")
    public Map<String, Object> reviewGet(@RequestBody Map<String, Object> dto) {
        return Replies.ok(first(select(REVIEW) + " FROM community.u_user_member_head_review WHERE id = ?", dto.get("id")));
    }

    @PostMapping("/members/headReview/getZhiyou")
    public Map<String, Object> reviewGetZhiyou(@RequestBody Map<String, Object> dto) {
        return Replies.ok(first(select(REVIEW_ZHIYOU) + " FROM community.u_user_member_head_review_zhiyou WHERE id = ?", dto.get("id")));
    }

    /** 审核申请；通过时新增团长，tag 区分团购与直邮 */
    @PostMapping("/members/headReview/audit")
    public Map<String, Object> audit(@RequestBody Map<String, Object> vo) {
        boolean zhiyou = String.valueOf(vo.get("tag")).contains("直邮");
        String table = zhiyou ? "community.u_user_member_head_review_zhiyou" : "community.u_user_member_head_review";
        List<String> cols = new ArrayList<>(zhiyou ? Arrays.asList("real_name", "mobile", "weixin") : HEAD.subList(1, HEAD.size()));
        cols.remove("head_num");
        cols.remove("emergency_number");
        if (!zhiyou) {
            cols.add("member_number");
        }
        cols.addAll(AUDIT);
        if (update(table, cols, vo, "id = ? AND audit_status = " + PENDING, vo.get("id")) == 0) {
            return Replies.fail("审核无效，该团长已审核");
        }
        if (Integer.valueOf(PASS).equals(vo.get("auditStatus"))) {
            if (zhiyou) {
                addZhiyou(vo);
            } else {
                addHead(vo);
            }
        }
        return Replies.ok(null);
    }

    @PostMapping("/members/headReview/isAutoAudit")
    public Map<String, Object> isAutoAudit() {
        return Replies.ok(jdbc.queryForObject("SELECT COUNT(*) FROM community.u_user_member_review_config WHERE id = 1 AND is_auto_audit = 1",
                Integer.class) > 0);
    }

    @PostMapping("/members/headReview/autoAudit")
    public Map<String, Object> autoAudit(@RequestBody Map<String, Object> dto) {
        jdbc.update("INSERT INTO community.u_user_member_review_config (id, is_auto_audit) VALUES (1, ?)"
                + " ON DUPLICATE KEY UPDATE is_auto_audit = VALUES(is_auto_audit)", dto.get("id"));
        return Replies.ok(null);
    }

    // ---------- 直邮团长 ----------

    @PostMapping("/members/zhiyouHead/add")
    public Map<String, Object> zhiyouAdd(@RequestBody Map<String, Object> vo) {
        if (jdbc.queryForObject("SELECT COUNT(*) FROM community.u_user_member_head_zhiyou WHERE member_id = ? AND is_delete = 0 AND status <> 2",
                Integer.class, vo.get("memberId")) > 0) {
            return Replies.fail("该会员已是直邮团长");
        }
        return Replies.ok(addZhiyou(vo));
    }

    @PostMapping("/members/zhiyouHead/edit")
    public Map<String, Object> zhiyouEdit(@RequestBody Map<String, Object> vo) throws Exception {
        String sql = select(ZHIYOU) + " FROM community.u_user_member_head_zhiyou WHERE member_id = ? AND is_delete = 0";
        Map<String, Object> pre = first(sql, vo.get("memberId"));
        if (pre == null) {
            return Replies.fail("团长不存在");
        }
        update("community.u_user_member_head_zhiyou", Arrays.asList("real_name", "mobile", "head_num", "weixin"), vo,
                "member_id = ? AND is_delete = 0", vo.get("memberId"));
        editLog(vo, pre, first(sql, vo.get("memberId")), PARCEL);
        return Replies.ok(String.valueOf(pre.get("id")));
    }

    /** 取消直邮团长：状态置 2（已取消） */
    @PostMapping("/members/zhiyouHead/disable")
    public Map<String, Object> zhiyouDisable(@RequestBody Map<String, Object> dto) {
        return jdbc.update("UPDATE community.u_user_member_head_zhiyou SET status = 2 WHERE member_id = ? AND is_delete = 0 AND status <> 2",
                dto.get("memberId")) == 0 ? Replies.fail("团长不存在") : Replies.ok(null);
    }

    @PostMapping("/members/zhiyouHead/setIsOpen")
    public Map<String, Object> setIsOpen(@RequestBody Map<String, Object> dto) {
        jdbc.update("REPLACE INTO community.stub_member_setting (name, value) VALUES ('zhiyouHeadOpen', ?)", dto.get("id"));
        return Replies.ok(true);
    }

    @PostMapping("/members/zhiyouHead/isOpen")
    public Map<String, Object> isOpen() {
        return Replies.ok(jdbc.queryForObject("SELECT COUNT(*) FROM community.stub_member_setting WHERE name = 'zhiyouHeadOpen' AND value = 1",
                Integer.class) > 0);
    }

    // ---------- helpers ----------

    private Map<String, Object> head(Object memberId) {
        return first(select(HEAD) + ", status FROM community.u_user_member_head WHERE member_id = ? AND is_delete = 0", memberId);
    }

    private Map<String, Object> headStatus(Object memberId, int status) {
        return jdbc.update("UPDATE community.u_user_member_head SET status = ? WHERE member_id = ? AND is_delete = 0", status, memberId) == 0
                ? Replies.fail("团长不存在") : Replies.ok(null);
    }

    /** 新增团长；会员有已取消的团长行时恢复该行 */
    private String addHead(Map<String, Object> vo) {
        List<String> cols = new ArrayList<>(HEAD);
        cols.addAll(Arrays.asList("status", "is_delete", "start_time"));
        vo.put("status", 0);
        vo.put("isDelete", 0);
        vo.put("startTime", System.currentTimeMillis());
        if (update("community.u_user_member_head", cols, vo, "member_id = ?", vo.get("memberId")) == 0) {
            insert("community.u_user_member_head", cols, vo);
        }
        return String.valueOf(head(vo.get("memberId")).get("id"));
    }

    /** 新增直邮团长；会员有已取消的直邮团长行时恢复该行 */
    private String addZhiyou(Map<String, Object> vo) {
        List<String> cols = new ArrayList<>(ZHIYOU);
        cols.addAll(Arrays.asList("status", "is_delete", "create_date"));
        vo.put("status", 0);
        vo.put("isDelete", 0);
        vo.put("createDate", new Timestamp(System.currentTimeMillis()));
        if (update("community.u_user_member_head_zhiyou", cols, vo, "member_id = ?", vo.get("memberId")) == 0) {
            insert("community.u_user_member_head_zhiyou", cols, vo);
        }
        return String.valueOf(jdbc.queryForObject("SELECT MAX(id) FROM community.u_user_member_head_zhiyou WHERE member_id = ?",
                Long.class, vo.get("memberId")));
    }

    private void editLog(Map<String, Object> vo, Map<String, Object> pre, Map<String, Object> curr, int source) throws Exception {
        String diff = curr.keySet().stream().filter(k -> !String.valueOf(curr.get(k)).equals(String.valueOf(pre.get(k))))
                .collect(Collectors.joining(","));
        jdbc.update("INSERT INTO community.u_user_head_edit_log (member_id, pre, curr, diff, operator_id, operator_name, source, create_date)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", vo.get("memberId"), json.writeValueAsString(pre), json.writeValueAsString(curr),
                diff, vo.get("userId"), vo.get("userName"), source, new Timestamp(System.currentTimeMillis()));
    }

    private void insert(String table, List<String> cols, Map<String, Object> vo) {
        jdbc.update("INSERT INTO " + table + " (" + String.join(", ", cols) + ") VALUES ("
                + cols.stream().map(c -> "?").collect(Collectors.joining(", ")) + ")", cols.stream().map(c -> vo.get(camel(c))).toArray());
    }

    /** 只改 vo 里有值的列 */
    private int update(String table, List<String> cols, Map<String, Object> vo, String where, Object key) {
        List<String> given = cols.stream().filter(c -> vo.get(camel(c)) != null).collect(Collectors.toList());
        if (given.isEmpty()) {
            return jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE " + where, Integer.class, key);
        }
        List<Object> args = given.stream().map(c -> vo.get(camel(c))).collect(Collectors.toList());
        args.add(key);
        return jdbc.update("UPDATE " + table + " SET " + given.stream().map(c -> c + " = ?").collect(Collectors.joining(", "))
                + " WHERE " + where, args.toArray());
    }

    private Map<String, Object> first(String sql, Object... args) {
        List<Map<String, Object>> rows = jdbc.queryForList(sql, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String select(List<String> cols) {
        return "SELECT id, " + cols.stream().filter(c -> !"id".equals(c)).map(c -> c + " " + camel(c)).collect(Collectors.joining(", "));
    }

    private static String camel(String column) {
        StringBuilder sb = new StringBuilder();
        for (String part : column.split("_")) {
            sb.append(sb.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return sb.toString();
    }
}
