/*
 * Serves user-centre endpoints from tables in the community schema through JdbcTemplate. Sign-in
 * returns the first uc_user row whose user_name and password match and whose status is 0.
 * Resources and roles are kept per app, and a user's resources are found by joining through the
 * uc_user_role and uc_role_resource links. Each save makes a new dashless UUID as the id, and both
 * list endpoints go through the page helper, which runs a count query and then a LIMIT/OFFSET
 * select with the same arguments. Deleting a resource or role also removes its link rows, even
 * when no row of that app matched.
 */
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the user centre (sign-in, users, tags, resources and roles): a plain stand-in that
 * checks a user row in uc_user and keeps each app's resources and roles, and their links to users
 * (uc_user_role) and resources (uc_role_resource); it does not rebuild an account system.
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

    @PostMapping("/usercenter/user/getUserInfo")
    public Map<String, Object> getUserInfo(@RequestParam(required = false) String userId) {
        List<Map<String, Object>> users = jdbc.queryForList(
                "SELECT user_id userId, real_name realname FROM community.uc_user WHERE user_id = ?", userId);
        return users.isEmpty() ? Replies.fail("用户不存在") : Replies.ok(users.get(0));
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

    private static final String RESOURCE_COLUMNS = "id, resource_code resourceCode, resource_name resourceName,"
            + " description, resource_type resourceType, IFNULL(parent_id, '') parentId, order_num orderNum";

    @PostMapping("/usercenter/resource/save")
    public Map<String, Object> saveResource(@RequestParam(required = false) String resourceCode,
                                            @RequestParam(required = false) String resourceName,
                                            @RequestParam(required = false) String description,
                                            @RequestParam(required = false) String resourceType,
                                            @RequestParam(required = false) Boolean isCascade,
                                            @RequestParam(required = false) String parentId,
                                            @RequestParam(required = false) String parameterRestriction,
                                            @RequestParam(required = false) Integer orderNum,
                                            @RequestParam(required = false) String appId) {
        String id = newId();
        jdbc.update("INSERT INTO community.uc_resource (id, resource_code, resource_name, description, resource_type,"
                        + " is_cascade, parent_id, parameter_restriction, order_num, app_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                id, resourceCode, resourceName, description, resourceType, Boolean.TRUE.equals(isCascade) ? 1 : 0,
                parentId, parameterRestriction, orderNum == null ? 0 : orderNum, appId);
        return Replies.ok(idOf(id));
    }

    /** Changes only the fields that are sent. */
    @PostMapping("/usercenter/resource/update")
    public Map<String, Object> updateResource(@RequestParam(required = false) String id,
                                              @RequestParam(required = false) String resourceCode,
                                              @RequestParam(required = false) String resourceName,
                                              @RequestParam(required = false) String description,
                                              @RequestParam(required = false) String resourceType,
                                              @RequestParam(required = false) Boolean isCascade,
                                              @RequestParam(required = false) String parentId,
                                              @RequestParam(required = false) String parameterRestriction,
                                              @RequestParam(required = false) Integer orderNum,
                                              @RequestParam(required = false) String appId) {
        int rows = jdbc.update("UPDATE community.uc_resource SET resource_code = IFNULL(?, resource_code),"
                        + " resource_name = IFNULL(?, resource_name), description = IFNULL(?, description),"
                        + " resource_type = IFNULL(?, resource_type), is_cascade = IFNULL(?, is_cascade),"
                        + " parent_id = IFNULL(?, parent_id), parameter_restriction = IFNULL(?, parameter_restriction),"
                        + " order_num = IFNULL(?, order_num) WHERE id = ? AND app_id = ?",
                resourceCode, resourceName, description, resourceType, isCascade == null ? null : isCascade ? 1 : 0,
                parentId, parameterRestriction, orderNum, id, appId);
        return rows == 0 ? Replies.fail("资源不存在") : Replies.ok(idOf(id));
    }

    @PostMapping("/usercenter/resource/delete")
    public Map<String, Object> deleteResource(@RequestParam(required = false) String id,
                                              @RequestParam(required = false) String appId) {
        int rows = jdbc.update("DELETE FROM community.uc_resource WHERE id = ? AND app_id = ?", id, appId);
        jdbc.update("DELETE FROM community.uc_role_resource WHERE resource_id = ?", id);
        return rows == 0 ? Replies.fail("资源不存在") : Replies.ok(idOf(id));
    }

    @PostMapping("/usercenter/resource/selectById")
    public Map<String, Object> selectResource(@RequestParam(required = false) String id,
                                              @RequestParam(required = false) String appId) {
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT " + RESOURCE_COLUMNS
                + " FROM community.uc_resource WHERE id = ? AND app_id = ?", id, appId);
        return rows.isEmpty() ? Replies.fail("资源不存在") : Replies.ok(rows.get(0));
    }

    @PostMapping("/usercenter/resource/resourceList")
    public Map<String, Object> resourceList(@RequestParam(required = false) Integer pageNum,
                                            @RequestParam(required = false) Integer pageSize,
                                            @RequestParam(required = false) String resourceType,
                                            @RequestParam(required = false) String appId) {
        String where = " FROM community.uc_resource WHERE app_id = ? AND (? IS NULL OR resource_type = ?)";
        return Replies.ok(page(pageNum, pageSize, "SELECT " + RESOURCE_COLUMNS + where + " ORDER BY order_num, id",
                "SELECT COUNT(*)" + where, appId, resourceType, resourceType));
    }

    /** The app's resources as a tree; leaves have an empty children list. */
    @PostMapping("/usercenter/resource/getResourceAuthList")
    public Map<String, Object> resourceAuthList(@RequestParam(required = false) String roleId,
                                                @RequestParam(required = false) String appId) {
        List<Map<String, Object>> all = jdbc.queryForList("SELECT " + RESOURCE_COLUMNS
                + " FROM community.uc_resource WHERE app_id = ? ORDER BY order_num, id", appId);
        Map<Object, List<Map<String, Object>>> byParent = new LinkedHashMap<>();
        all.forEach(r -> byParent.computeIfAbsent(r.get("parentId"), k -> new ArrayList<>()).add(r));
        all.forEach(r -> r.put("children", byParent.getOrDefault(r.get("id"), new ArrayList<>())));
        return Replies.ok(byParent.getOrDefault("", new ArrayList<>()));
    }

    /** The resources the user holds through its roles. */
    @PostMapping("/usercenter/resource/getUserResources")
    public Map<String, Object> userResources(@RequestParam(required = false) String userId) {
        return Replies.ok(userResources(userId, null));
    }

    @PostMapping("/usercenter/resource/getUserResourcesByResourceType")
    public Map<String, Object> userResourcesByType(@RequestParam(required = false) String userId,
                                                   @RequestParam(required = false) String resourceType) {
        return Replies.ok(userResources(userId, resourceType));
    }

    private List<Map<String, Object>> userResources(String userId, String resourceType) {
        return jdbc.queryForList("SELECT DISTINCT " + RESOURCE_COLUMNS
                + " FROM community.uc_resource r JOIN community.uc_role_resource rr ON rr.resource_id = r.id"
                + " JOIN community.uc_user_role ur ON ur.role_id = rr.role_id"
                + " WHERE ur.user_id = ? AND (? IS NULL OR r.resource_type = ?)", userId, resourceType, resourceType);
    }

    @PostMapping("/usercenter/role/save")
    public Map<String, Object> saveRole(@RequestParam(required = false) String name,
                                        @RequestParam(required = false) String description,
                                        @RequestParam(required = false) String appId) {
        String id = newId();
        jdbc.update("INSERT INTO community.uc_role (id, name, description, app_id) VALUES (?, ?, ?, ?)",
                id, name, description, appId);
        return Replies.ok(idOf(id));
    }

    @PostMapping("/usercenter/role/update")
    public Map<String, Object> updateRole(@RequestParam(required = false) String roleId,
                                          @RequestParam(required = false) String name,
                                          @RequestParam(required = false) String description,
                                          @RequestParam(required = false) String appId) {
        int rows = jdbc.update("UPDATE community.uc_role SET name = ?, description = ? WHERE id = ? AND app_id = ?",
                name, description, roleId, appId);
        return rows == 0 ? Replies.fail("角色不存在") : Replies.ok(idOf(roleId));
    }

    @PostMapping("/usercenter/role/delete")
    public Map<String, Object> deleteRole(@RequestParam(required = false) String roleId,
                                          @RequestParam(required = false) String appId) {
        int rows = jdbc.update("DELETE FROM community.uc_role WHERE id = ? AND app_id = ?", roleId, appId);
        jdbc.update("DELETE FROM community.uc_user_role WHERE role_id = ?", roleId);
        jdbc.update("DELETE FROM community.uc_role_resource WHERE role_id = ?", roleId);
        return rows == 0 ? Replies.fail("角色不存在") : Replies.ok(idOf(roleId));
    }

    @PostMapping("/usercenter/role/queryList")
    public Map<String, Object> queryRoles(@RequestParam(required = false) Integer pageNum,
                                          @RequestParam(required = false) Integer pageSize,
                                          @RequestParam(required = false) String appId) {
        String where = " FROM community.uc_role WHERE app_id = ?";
        return Replies.ok(page(pageNum, pageSize, "SELECT id, name, description" + where + " ORDER BY id",
                "SELECT COUNT(*)" + where, appId));
    }

    /** Replaces the user's roles with roleIds (comma separated; none when empty). */
    @PostMapping("/usercenter/role/saveRoleUser")
    public Map<String, Object> saveRoleUser(@RequestParam(required = false) String userId,
                                            @RequestParam(required = false) String roleIds) {
        jdbc.update("DELETE FROM community.uc_user_role WHERE user_id = ?", userId);
        if (roleIds != null) {
            for (String roleId : roleIds.split(",")) {
                jdbc.update("INSERT IGNORE INTO community.uc_user_role (user_id, role_id) VALUES (?, ?)", userId, roleId);
            }
        }
        return Replies.ok(idOf(userId));
    }

    @PostMapping("/usercenter/role/getRoleUserList")
    public Map<String, Object> roleUserList(@RequestParam(required = false) String userId) {
        return Replies.ok(jdbc.queryForList("SELECT role_id FROM community.uc_user_role WHERE user_id = ?",
                String.class, userId));
    }

    /** {total, pages, pageNum, pageSize, list}; pages start at 1, 10 rows by default. */
    private Map<String, Object> page(Integer pageNum, Integer pageSize, String select, String count, Object... args) {
        int num = pageNum == null || pageNum < 1 ? 1 : pageNum;
        int size = pageSize == null || pageSize < 1 ? 10 : pageSize;
        int total = jdbc.queryForObject(count, Integer.class, args);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", total);
        page.put("pages", (total + size - 1) / size);
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("list", jdbc.queryForList(select + " LIMIT " + size + " OFFSET " + (num - 1) * size, args));
        return page;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static Map<String, Object> idOf(String id) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        return data;
    }
}
