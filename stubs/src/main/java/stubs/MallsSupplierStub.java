package stubs;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the supplier service (hsyx-supplier): suppliers and their sale men, kept in
 * community.m_malls_supplier and community.m_malls_supplier_men, which the manager reads. A supplier
 * added by the group (store 0) is a group supplier; parent_supplier_id is 0 when none is given.
 */
@RestController
public class MallsSupplierStub {

    @Autowired
    private JdbcTemplate jdbc;

    @PostMapping("/underline/supplier/addOrEdit")
    public Map<String, Object> addOrEdit(@RequestBody Map<String, Object> s) {
        Object id = s.get("supplierId");
        boolean add = MallsStub.blank(id);
        if (s.get("supplierCode") != null && jdbc.queryForObject("SELECT COUNT(1) FROM community.m_malls_supplier"
                + " WHERE supplier_code = ? AND is_deleted = 0 AND supplier_id <> ?", Integer.class,
                s.get("supplierCode"), add ? 0 : id) > 0) {
            return Replies.fail("供应商编码已存在");
        }
        Object[] values = {s.get("supplierName"), s.get("supplierCode"), s.get("supplierType"), s.get("contact"),
                s.get("mobile"), s.get("telephone"), s.get("availableGoodGroups"), s.get("memberId"),
                s.get("parentSupplierId"), s.get("account"), s.get("pwd"), s.get("sort"), s.get("isShow")};
        if (add) {
            id = MallsStub.insert(jdbc, "INSERT INTO community.m_malls_supplier (supplier_name, supplier_code, supplier_type,"
                    + " contact, mobile, telephone, available_good_groups, member_id, parent_supplier_id, account, pwd, sort,"
                    + " is_show, store_id, balance, create_time, is_deleted)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, COALESCE(?, 0), ?, ?, COALESCE(?, 0), COALESCE(?, 1), ?, 0, ?, 0)",
                    concat(values, s.get("storeId"), System.currentTimeMillis()));
        } else if (jdbc.update("UPDATE community.m_malls_supplier SET supplier_name = COALESCE(?, supplier_name),"
                + " supplier_code = COALESCE(?, supplier_code), supplier_type = COALESCE(?, supplier_type),"
                + " contact = COALESCE(?, contact), mobile = COALESCE(?, mobile), telephone = COALESCE(?, telephone),"
                + " available_good_groups = COALESCE(?, available_good_groups), member_id = COALESCE(?, member_id),"
                + " parent_supplier_id = COALESCE(?, parent_supplier_id), account = COALESCE(?, account),"
                + " pwd = COALESCE(?, pwd), sort = COALESCE(?, sort), is_show = COALESCE(?, is_show)"
                + " WHERE supplier_id = ? AND store_id = ? AND is_deleted = 0", concat(values, id, s.get("storeId"))) == 0) {
            return Replies.fail("供应商不存在");
        }
        @SuppressWarnings("unchecked")
        List<String> men = (List<String>) s.get("saleManIds");
        if (men != null) {
            jdbc.update("UPDATE community.m_malls_supplier_men SET is_deleted = 1 WHERE supplier_id = ?", id);
            for (String man : men) {
                jdbc.update("INSERT INTO community.m_malls_supplier_men (supplier_id, member_id, is_deleted) VALUES (?, ?, 0)", id, man);
            }
        }
        return Replies.ok(String.valueOf(id));
    }

    @PostMapping("/underline/supplier/showable")
    public Map<String, Object> showable(@RequestParam String supplierId, @RequestParam Boolean showable,
                                        @RequestParam Long storeId) {
        return MallsStub.done(jdbc.update("UPDATE community.m_malls_supplier SET is_show = ? WHERE supplier_id = ?"
                + " AND store_id = ? AND is_deleted = 0", showable ? 1 : 0, supplierId, storeId), supplierId, "供应商不存在");
    }

    @PostMapping("/underline/supplier/delete")
    public Map<String, Object> delete(@RequestParam String supplierId, @RequestParam Long storeId) {
        return MallsStub.done(jdbc.update("UPDATE community.m_malls_supplier SET is_deleted = 1 WHERE supplier_id = ?"
                + " AND store_id = ? AND is_deleted = 0", supplierId, storeId), supplierId, "供应商不存在");
    }

    private static Object[] concat(Object[] values, Object... more) {
        Object[] all = java.util.Arrays.copyOf(values, values.length + more.length);
        System.arraycopy(more, 0, all, values.length, more.length);
        return all;
    }
}
