package stubs;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the goods service's catalogue (hsyx-goods): categories, stores' show categories,
 * spec types and values, and goods tags, written to the tables that the manager lists.
 */
@RestController
public class GoodsCatalogStub {

    @Autowired
    private JdbcTemplate jdbc;

    @PostMapping({"/underline/goods/category/addOrUpdate", "/underline/goods/category/addOrUpdateCmt"})
    public Map<String, Object> category(@RequestBody Map<String, Object> dto) {
        Object isEnable = dto.get("isEnable") == null ? 1 : dto.get("isEnable");
        if (dto.get("categoryId") == null) {
            jdbc.update("INSERT INTO community.g_goods_category (pid, good_group, name, is_enable) VALUES (?,?,?,?)",
                    dto.get("pid"), dto.get("goodGroup"), dto.get("name"), isEnable);
        } else if (jdbc.update("UPDATE community.g_goods_category SET pid = ?, good_group = ?, name = ?, is_enable = ?"
                + " WHERE category_id = ?", dto.get("pid"), dto.get("goodGroup"), dto.get("name"), isEnable, dto.get("categoryId")) == 0) {
            return Replies.fail("分类不存在");
        }
        return Replies.ok(null);
    }

    @PostMapping("/underline/goods/category/show/addOrEdit")
    public Map<String, Object> showCategory(@RequestBody Map<String, Object> dto) {
        String where = dto.get("id") != null ? "id = ?" : "store_id = ? AND good_group = ?";
        Object[] key = dto.get("id") != null ? new Object[]{dto.get("id")} : new Object[]{dto.get("storeId"), dto.get("goodGroup")};
        if (jdbc.update("UPDATE community.g_goods_category_show SET category_list = ? WHERE " + where,
                prepend(dto.get("categoryList"), key)) == 0) {
            jdbc.update("INSERT INTO community.g_goods_category_show (store_id, good_group, category_list) VALUES (?,?,?)",
                    dto.get("storeId"), dto.get("goodGroup"), dto.get("categoryList"));
        }
        return Replies.ok(jdbc.queryForList("SELECT id, store_id storeId, good_group goodGroup, category_list categoryList"
                + " FROM community.g_goods_category_show WHERE store_id = ? AND good_group = ?",
                dto.get("storeId"), dto.get("goodGroup")).get(0));
    }

    @PostMapping("/underline/goods/spec/type/add")
    public Map<String, Object> addSpecType(@RequestBody Map<String, Object> dto) {
        jdbc.update("INSERT INTO community.g_goods_spec_type (category_id, name, need_image, is_enable) VALUES (?,?,?,1)",
                dto.get("categoryId"), dto.get("name"), dto.get("needImage") == null ? 0 : dto.get("needImage"));
        return Replies.ok(null);
    }

    @PostMapping("/underline/goods/spec/type/updateEnable")
    public Map<String, Object> updateTypeEnable(@RequestBody Map<String, Object> dto) {
        jdbc.update("UPDATE community.g_goods_spec_type SET is_enable = ? WHERE id = ?", dto.get("isEnable"), dto.get("id"));
        return Replies.ok(null);
    }

    @PostMapping("/underline/goods/spec/value/add")
    public Map<String, Object> addSpecValue(@RequestBody Map<String, Object> dto) {
        jdbc.update("INSERT INTO community.g_goods_spec_value (spec_type_id, value, image, key_word, sort) VALUES (?,?,?,?,?)",
                dto.get("specTypeId"), dto.get("value"), dto.get("image"), dto.get("keyWord"),
                dto.get("sort") == null ? 0 : dto.get("sort"));
        return Replies.ok(null);
    }

    @PostMapping("/underline/goods/tag/addOrUpdate")
    public Map<String, Object> tag(@RequestBody Map<String, Object> dto) {
        Object isEnable = dto.get("isEnable") == null ? 1 : dto.get("isEnable");
        Object sort = dto.get("sort") == null ? 0 : dto.get("sort");
        if (dto.get("id") == null) {
            jdbc.update("INSERT INTO community.g_goods_tag (good_group, name, is_enable, sort) VALUES (?,?,?,?)",
                    dto.get("goodGroup"), dto.get("name"), isEnable, sort);
        } else {
            jdbc.update("UPDATE community.g_goods_tag SET good_group = ?, name = ?, is_enable = ?, sort = ? WHERE id = ?",
                    dto.get("goodGroup"), dto.get("name"), isEnable, sort, dto.get("id"));
        }
        return Replies.ok(null);
    }

    private static Object[] prepend(Object first, Object[] rest) {
        Object[] all = new Object[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }
}
