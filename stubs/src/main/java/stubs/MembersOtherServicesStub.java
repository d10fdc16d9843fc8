package stubs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the other services that the members jobs call: system parameters (regions and the
 * districts that store rooms serve), store info, reverse
 * geocoding (nearest district centre in stub_geo_district) and the user centre's tag binding.
 */
@RestController
public class MembersOtherServicesStub {

    @Autowired
    private JdbcTemplate jdbc;

    /** 小程序地区数据：按城市分组的区县；id 为 1 时只含有仓库服务的区县 */
    @PostMapping("/sys/param/getMiniProgramSelectData")
    public Map<String, Object> miniProgramSelectData(@RequestBody Map<String, Object> dto) {
        TreeMap<String, Object> areas = new TreeMap<>();
        jdbc.queryForList("SELECT a.area_id id, a.area name, a.father FROM community.sys_area a WHERE a.status = 0"
                + (Integer.valueOf(1).equals(dto.get("id")) ? " AND a.area_id IN (SELECT area_id FROM community.l_logistics_store_room_area)" : "")
                + " ORDER BY a.area_id").forEach(row -> {
                    @SuppressWarnings("unchecked")
                    List<Object> list = (List<Object>) areas.computeIfAbsent(String.valueOf(row.get("father")), k -> new java.util.ArrayList<>());
                    Map<String, Object> area = new LinkedHashMap<>();
                    area.put("id", String.valueOf(row.get("id")));
                    area.put("name", row.get("name"));
                    list.add(area);
                });
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("areas", areas);
        return Replies.ok(data);
    }

    @PostMapping("/stores/info/get")
    public Map<String, Object> storeGet(@RequestBody Map<String, Object> dto) {
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT id, store_name storeName, good_group goodGroup"
                + " FROM community.s_store_info WHERE id = ? AND is_deleted = 0", dto.get("id"));
        return rows.isEmpty() ? Replies.fail("商户不存在") : Replies.ok(rows.get(0));
    }

    /** 逆地址解析：离坐标最近的区县中心 */
    @GetMapping("/geocoder/v2/")
    public Map<String, Object> reverseGeocoding(@RequestParam("location") String location) {
        // Unlike the real reverse-geocoding service, which resolves the coordinates to an actual
        // address and returns a formatted address and a full address component, this stub only
        // picks the row of stub_geo_district with the smallest squared degree distance to the
        // given latitude and longitude. It always answers with status 0 and only the adcode, or an
        // empty adcode when that table has no rows.
        String[] latLng = location.split(",");
        List<String> adcodes = jdbc.queryForList("SELECT area_id FROM community.stub_geo_district"
                        + " ORDER BY POW(latitude - ?, 2) + POW(longitude - ?, 2) LIMIT 1", String.class,
                Double.valueOf(latLng[0]), Double.valueOf(latLng[1]));
        Map<String, Object> component = new LinkedHashMap<>();
        component.put("adcode", adcodes.isEmpty() ? "" : adcodes.get(0));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("addressComponent", component);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 0);
        reply.put("result", result);
        return reply;
    }

    @PostMapping("/usercenter/tag/bindUser")
    public Map<String, Object> bindUser(@RequestParam(required = false) String userId, @RequestParam(required = false) String tagId) {
        jdbc.update("INSERT IGNORE INTO community.uc_tag_user (tag_id, user_id) VALUES (?, ?)", tagId, userId);
        return Replies.ok(null);
    }

    @PostMapping("/usercenter/tag/unbindUser")
    public Map<String, Object> unbindUser(@RequestParam(required = false) String userId, @RequestParam(required = false) String tagId) {
        jdbc.update("DELETE FROM community.uc_tag_user WHERE tag_id = ? AND user_id = ?", tagId, userId);
        return Replies.ok(null);
    }
}
