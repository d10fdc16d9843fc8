package stubs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the system-parameter service (sys-param-service): region codes from the manager's
 * sys_province, sys_city and sys_area tables, and writes of a store's parameter row in
 * sys_parameter.
 */
@RestController
public class SysParamStub {

    @Autowired
    private JdbcTemplate jdbc;

    /** The province, city and district of a district code (id). */
    @PostMapping("/sys/param/getAdcodeDetail")
    public Map<String, Object> getAdcodeDetail(@RequestBody Map<String, Object> dto) {
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT p.province_id provinceCode, p.province provinceName,"
                + " c.city_id cityCode, c.city cityName, a.area_id districtCode, a.area districtName"
                + " FROM community.sys_area a JOIN community.sys_city c ON c.city_id = a.father"
                + " JOIN community.sys_province p ON p.province_id = c.father WHERE a.area_id = ?", dto.get("id"));
        return rows.isEmpty() ? Replies.fail("行政编码不存在") : Replies.ok(rows.get(0));
    }

    /** Writes the value of the store's parameter, adding the row where the store has none. */
    @PostMapping("/sys/param/update")
    public Map<String, Object> update(@RequestBody Map<String, Object> dto) {
        int rows = jdbc.update("UPDATE community.sys_parameter SET param_value = ?, update_name = ?, remark = ?"
                        + " WHERE store_id = ? AND param_key = ?", dto.get("paramValue"), dto.get("updateName"),
                dto.get("remark"), dto.get("storeId"), dto.get("paramKey"));
        if (rows == 0) {
            jdbc.update("INSERT INTO community.sys_parameter (id, store_id, param_key, param_value, remark, update_name)"
                            + " VALUES (?, ?, ?, ?, ?, ?)", ThreadLocalRandom.current().nextLong(1L << 40, Long.MAX_VALUE),
                    dto.get("storeId"), dto.get("paramKey"), dto.get("paramValue"), dto.get("remark"), dto.get("updateName"));
        }
        return Replies.ok(null);
    }
}
