package stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.HttpRequestHandler;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Stand-in, as a fallback only, for the parts of the user centre (roles, user info) and of the
 * system-parameter service (region codes) that the store-room jobs reach. These paths belong to the
 * auth-stores-params stand-in: they are mapped here by bean name, which Spring asks only after the
 * annotated mappings, so once that stand-in serves a path, its answer wins and this one is unused.
 * Roles are kept in memory; users and regions are read from uc_user and the sys_* tables.
 */
@Configuration
public class LogisticsStoreRoomsUserCenterFallback {

    private static final AtomicLong ROLE_IDS = new AtomicLong(System.currentTimeMillis());
    /** role id -> {id, name, description, appId} */
    private static final Map<String, Map<String, Object>> ROLES = new ConcurrentHashMap<>();
    /** user id -> role ids */
    private static final Map<String, List<String>> USER_ROLES = new ConcurrentHashMap<>();

    @Autowired
    private JdbcTemplate jdbc;

    @Bean(name = {"/usercenter/role/save", "/usercenter/role/queryList", "/usercenter/role/saveRoleUser",
            "/usercenter/role/getRoleUserList", "/usercenter/user/getUserInfo", "/sys/param/getAdcodeDetail"})
    public HttpRequestHandler logisticsStoreRoomsUserCenter(ObjectMapper json) {
        return (request, response) -> {
            String path = request.getRequestURI();
            Object reply;
            if (path.endsWith("/role/save")) {
                String id = String.valueOf(ROLE_IDS.incrementAndGet());
                Map<String, Object> role = new LinkedHashMap<>();
                role.put("id", id);
                role.put("name", request.getParameter("name"));
                role.put("description", request.getParameter("description"));
                role.put("appId", request.getParameter("appId"));
                ROLES.put(id, role);
                reply = Replies.ok(id);
            } else if (path.endsWith("/role/queryList")) {
                List<Map<String, Object>> list = ROLES.values().stream()
                        .filter(r -> String.valueOf(r.get("appId")).equals(request.getParameter("appId")))
                        .collect(Collectors.toList());
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("total", list.size());
                page.put("pages", 1);
                page.put("pageNum", 1);
                page.put("pageSize", list.size());
                page.put("list", list);
                reply = Replies.ok(page);
            } else if (path.endsWith("/role/saveRoleUser")) {
                String roleIds = request.getParameter("roleIds");
                USER_ROLES.put(request.getParameter("userId"),
                        roleIds == null || roleIds.isEmpty() ? new ArrayList<>() : Arrays.asList(roleIds.split(",")));
                reply = Replies.ok(true);
            } else if (path.endsWith("/role/getRoleUserList")) {
                reply = Replies.ok(USER_ROLES.getOrDefault(request.getParameter("userId"), new ArrayList<>()));
            } else if (path.endsWith("/user/getUserInfo")) {
                List<Map<String, Object>> users = jdbc.queryForList("SELECT user_id userId, real_name realname"
                        + " FROM community.uc_user WHERE user_id = ?", request.getParameter("userId"));
                reply = users.isEmpty() ? Replies.fail("用户不存在") : Replies.ok(users.get(0));
            } else {
                Object id = json.readValue(request.getInputStream(), Map.class).get("id");
                List<Map<String, Object>> codes = jdbc.queryForList("SELECT p.province_id provinceCode, p.province provinceName,"
                        + " c.city_id cityCode, c.city cityName, a.area_id districtCode, a.area districtName"
                        + " FROM community.sys_area a JOIN community.sys_city c ON c.city_id = a.father"
                        + " JOIN community.sys_province p ON p.province_id = c.father WHERE a.area_id = ?", id);
                reply = codes.isEmpty() ? Replies.fail("地区不存在") : Replies.ok(codes.get(0));
            }
            response.setContentType("application/json;charset=UTF-8");
            json.writeValue(response.getOutputStream(), reply);
        };
    }
}
