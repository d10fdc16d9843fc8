package stubs;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the user centre (sign-in, users and tags): a plain stand-in that checks a user row
 * in uc_user; it does not rebuild an account system.
 */
@RestController
public class UserCenterStub {

    @Autowired
    private JdbcTemplate jdbc;

    @PostMapping("/usercenter/user/bgSignIn")
    public Map<String, Object> bgSignIn(@RequestParam(required = false) String password,
                                        @RequestParam(required = false) String username) {
        List<Map<String, Object>> users = jdbc.queryForList(
                "SELECT user_id userId, app_id appId, real_name realname FROM community.uc_user"
                        + " WHERE user_name = ? AND password = ? AND status = 0", username, password);
        return users.isEmpty() ? Replies.fail("用户名或密码错误") : Replies.ok(users.get(0));
    }

    @PostMapping("/usercenter/tag/selectList")
    public Map<String, Object> selectTags(@RequestParam(required = false) String appId) {
        return Replies.ok(jdbc.queryForList(
                "SELECT id, tag_key tagKey, tag_title tagTitle FROM community.uc_tag WHERE app_id = ?", appId));
    }

    @PostMapping("/usercenter/tag/findByTagId")
    public Map<String, Object> findByTagId(@RequestParam(required = false) String tagId) {
        return Replies.ok(jdbc.queryForList(
                "SELECT user_id userId FROM community.uc_tag_user WHERE tag_id = ?", tagId));
    }
}
