package stubs;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the malls service (hsyx-malls): ads (per store) and notices (global), kept in
 * community.m_malls_ad and community.m_malls_notices, which the manager's lists and details read.
 */
@RestController
public class MallsStub {

    @Autowired
    private JdbcTemplate jdbc;

    @PostMapping("/underline/malls/ad/add")
    public Map<String, Object> addAd(@RequestBody Map<String, Object> ad) {
        return Replies.ok(String.valueOf(insert(jdbc, "INSERT INTO community.m_malls_ad (store_id, title, type, img_url, link_url,"
                        + " sort, is_show, is_deleted, create_time) VALUES (?, ?, ?, ?, ?, ?, COALESCE(?, 1), 0, ?)",
                ad.get("storeId"), ad.get("title"), ad.get("type"), ad.get("imgUrl"), ad.get("linkUrl"), ad.get("sort"),
                ad.get("isShow"), System.currentTimeMillis())));
    }

    @PostMapping("/underline/malls/ad/edit")
    public Map<String, Object> editAd(@RequestBody Map<String, Object> ad) {
        return done(jdbc.update("UPDATE community.m_malls_ad SET title = COALESCE(?, title), type = COALESCE(?, type),"
                        + " img_url = COALESCE(?, img_url), link_url = COALESCE(?, link_url), sort = COALESCE(?, sort),"
                        + " is_show = COALESCE(?, is_show) WHERE ad_id = ? AND store_id = ? AND is_deleted = 0",
                ad.get("title"), ad.get("type"), ad.get("imgUrl"), ad.get("linkUrl"), ad.get("sort"), ad.get("isShow"),
                ad.get("adId"), ad.get("storeId")), ad.get("adId"), "广告不存在");
    }

    @PostMapping("/underline/malls/ad/addOrEdit")
    public Map<String, Object> addOrEditAd(@RequestBody Map<String, Object> ad) {
        return blank(ad.get("adId")) ? addAd(ad) : editAd(ad);
    }

    @PostMapping("/underline/malls/ad/showable")
    public Map<String, Object> showAd(@RequestParam String adId, @RequestParam Boolean showable, @RequestParam Long storeId) {
        return done(jdbc.update("UPDATE community.m_malls_ad SET is_show = ? WHERE ad_id = ? AND store_id = ? AND is_deleted = 0",
                showable ? 1 : 0, adId, storeId), adId, "广告不存在");
    }

    @PostMapping("/underline/malls/ad/delete")
    public Map<String, Object> deleteAd(@RequestParam String adId, @RequestParam Long storeId) {
        return done(jdbc.update("UPDATE community.m_malls_ad SET is_deleted = 1 WHERE ad_id = ? AND store_id = ? AND is_deleted = 0",
                adId, storeId), adId, "广告不存在");
    }

    @PostMapping("/underline/malls/notices/add")
    public Map<String, Object> addNotice(@RequestBody Map<String, Object> n) {
        return Replies.ok(String.valueOf(insert(jdbc, "INSERT INTO community.m_malls_notices (title, content, level, sort, is_show,"
                        + " is_deleted, create_time) VALUES (?, ?, ?, ?, COALESCE(?, 1), 0, ?)",
                n.get("title"), n.get("content"), n.get("level"), n.get("sort"), n.get("isShow"), System.currentTimeMillis())));
    }

    @PostMapping("/underline/malls/notices/edit")
    public Map<String, Object> editNotice(@RequestBody Map<String, Object> n) {
        return done(jdbc.update("UPDATE community.m_malls_notices SET title = COALESCE(?, title), content = COALESCE(?, content),"
                        + " level = COALESCE(?, level), sort = COALESCE(?, sort), is_show = COALESCE(?, is_show)"
                        + " WHERE notice_id = ? AND is_deleted = 0",
                n.get("title"), n.get("content"), n.get("level"), n.get("sort"), n.get("isShow"), n.get("noticeId")),
                n.get("noticeId"), "公告不存在");
    }

    @PostMapping("/underline/malls/notices/addOrEdit")
    public Map<String, Object> addOrEditNotice(@RequestBody Map<String, Object> n) {
        return blank(n.get("noticeId")) ? addNotice(n) : editNotice(n);
    }

    @PostMapping("/underline/malls/notices/showable")
    public Map<String, Object> showNotice(@RequestParam String noticeId, @RequestParam Boolean showable) {
        return done(jdbc.update("UPDATE community.m_malls_notices SET is_show = ? WHERE notice_id = ? AND is_deleted = 0",
                showable ? 1 : 0, noticeId), noticeId, "公告不存在");
    }

    @PostMapping("/underline/malls/notices/delete")
    public Map<String, Object> deleteNotice(@RequestParam String noticeId) {
        return done(jdbc.update("UPDATE community.m_malls_notices SET is_deleted = 1 WHERE notice_id = ? AND is_deleted = 0",
                noticeId), noticeId, "公告不存在");
    }

    /** Runs an INSERT and answers the generated id. */
    static long insert(JdbcTemplate jdbc, String sql, Object... args) {
        KeyHolder key = new GeneratedKeyHolder();
        jdbc.update(con -> {
            PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            return ps;
        }, key);
        return key.getKey().longValue();
    }

    /** An update that touched a row answers the id, one that touched none fails with msg. */
    static Map<String, Object> done(int rows, Object id, String msg) {
        return rows > 0 ? Replies.ok(String.valueOf(id)) : Replies.fail(msg);
    }

    static boolean blank(Object id) {
        return id == null || id.toString().trim().isEmpty();
    }
}
