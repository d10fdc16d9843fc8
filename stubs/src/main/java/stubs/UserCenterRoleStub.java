package stubs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the user centre's roles, as far as the manager reads them (whether a user holds a
 * role such as 仓库管理员): the roles of an app (uc_role) and the role ids of a user (uc_user_role).
 * A plain stand-in that lets the code run.
 */
@RestController
public class UserCenterRoleStub {

    @Autowired
    private JdbcTemplate jdbc;

    @PostMapping("/usercenter/role/queryList")
    public Map<String, Object> queryList(@RequestParam(required = false) Integer pageNum,
                                         @RequestParam(required = false) Integer pageSize,
                                         @RequestParam(required = false) String appId) {
        int num = pageNum == null ? 1 : pageNum;
        int size = pageSize == null ? 10 : pageSize;
        List<Map<String, Object>> roles = jdbc.queryForList("SELECT id, name, description"
                + " FROM community.uc_role WHERE app_id = ? ORDER BY id LIMIT ?, ?", appId, (num - 1) * size, size);
        Integer total = jdbc.queryForObject("SELECT COUNT(*) FROM community.uc_role WHERE app_id = ?", Integer.class, appId);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", total);
        page.put("pages", (total + size - 1) / size);
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("list", roles);
        return Replies.ok(page);
    }

    @PostMapping("/usercenter/role/getRoleUserList")
    public Map<String, Object> getRoleUserList(@RequestParam(required = false) String userId) {
        return Replies.ok(jdbc.queryForList("SELECT role_id FROM community.uc_user_role WHERE user_id = ?",
                String.class, userId));
    }
}
