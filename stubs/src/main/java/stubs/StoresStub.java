package stubs;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the store service (store-service): creates, edits, lists and looks up the stores in
 * s_store_info, the table the manager reads. The manager writes app_id itself after creating the
 * store's app.
 */
@RestController
public class StoresStub {

    @Autowired
    private JdbcTemplate jdbc;

    /** Inserts the store (its admin's user-centre id is a new id) and answers the new store id. */
    @PostMapping("/stores/info/preAdd")
    public Map<String, Object> preAdd(@RequestBody Map<String, Object> dto) {
        long id = System.currentTimeMillis() * 1000 + ThreadLocalRandom.current().nextInt(1000);
        jdbc.update("INSERT INTO community.s_store_info (id, user_id, uid, store_name, logo_url, province, province_code,"
                        + " city, city_code, district, district_code, good_group, available_good_groups, is_deleted)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, IFNULL(?, '1'), 0)",
                id, dto.get("userId"), "store-" + id, dto.get("storeName"), dto.get("logoUrl"), dto.get("province"),
                dto.get("provinceCode"), dto.get("city"), dto.get("cityCode"), dto.get("district"),
                dto.get("districtCode"), dto.get("goodGroup"), dto.get("availableGoodGroups"));
        return Replies.ok(id);
    }

    /** Updates the fields that are sent. */
    @PostMapping("/stores/info/edit")
    public Map<String, Object> edit(@RequestBody Map<String, Object> dto) {
        int rows = jdbc.update("UPDATE community.s_store_info SET store_name = IFNULL(?, store_name),"
                        + " logo_url = IFNULL(?, logo_url), province = IFNULL(?, province),"
                        + " province_code = IFNULL(?, province_code), city = IFNULL(?, city), city_code = IFNULL(?, city_code),"
                        + " district = IFNULL(?, district), district_code = IFNULL(?, district_code),"
                        + " good_group = IFNULL(?, good_group), available_good_groups = IFNULL(?, available_good_groups)"
                        + " WHERE id = ? AND is_deleted = 0",
                dto.get("storeName"), dto.get("logoUrl"), dto.get("province"), dto.get("provinceCode"), dto.get("city"),
                dto.get("cityCode"), dto.get("district"), dto.get("districtCode"), dto.get("goodGroup"),
                dto.get("availableGoodGroups"), dto.get("id"));
        return rows == 0 ? Replies.fail("商户不存在") : Replies.ok(null);
    }

    /** The live stores. */
    @PostMapping("/stores/info/slimlist")
    public Map<String, Object> slimlist() {
        return Replies.ok(jdbc.queryForList("SELECT CAST(id AS CHAR) id, store_name storeName, user_id userId, uid,"
                + " app_id appId, city_code cityCode, good_group goodGroup,"
                + " IFNULL(available_good_groups, '1') availableGoodGroups"
                + " FROM community.s_store_info WHERE is_deleted = 0 ORDER BY id"));
    }

    /** The live stores of the given ids. */
    @PostMapping("/stores/info/getStoreInfos")
    @SuppressWarnings("unchecked")
    public Map<String, Object> getStoreInfos(@RequestBody Map<String, Object> dto) {
        List<Object> ids = (List<Object>) dto.get("ids");
        if (ids == null || ids.isEmpty()) {
            return Replies.ok(Collections.emptyList());
        }
        return Replies.ok(jdbc.queryForList("SELECT id, store_name storeName, good_group goodGroup FROM community.s_store_info"
                + " WHERE is_deleted = 0 AND id IN (" + String.join(",", Collections.nCopies(ids.size(), "?")) + ")", ids.toArray()));
    }
}
