package stubs;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the two lookups that the malls jobs make: the store service's store by id (from
 * community.s_store_info) and the member service's member by member id (from
 * community.u_user_member_base).
 */
@RestController
public class MallsLookupStub {

    @Autowired
    private JdbcTemplate jdbc;

    @PostMapping("/stores/info/get")
    public Map<String, Object> store(@RequestBody Map<String, Object> dto) {
        return first(jdbc.queryForList("SELECT id, store_name storeName, good_group goodGroup FROM community.s_store_info"
                + " WHERE id = ? AND is_deleted = 0", dto.get("id")), "商户不存在");
    }

    @PostMapping("/members/member/get")
    public Map<String, Object> member(@RequestBody Map<String, Object> dto) {
        return first(jdbc.queryForList("SELECT id, member_id memberId, nick_name nickName, mobile, register_time registerTime"
                + " FROM community.u_user_member_base WHERE member_id = ? AND is_delete = 0", dto.get("memberId")), "会员不存在");
    }

    private static Map<String, Object> first(List<Map<String, Object>> rows, String msg) {
        return rows.isEmpty() ? Replies.fail(msg) : Replies.ok(rows.get(0));
    }
}
