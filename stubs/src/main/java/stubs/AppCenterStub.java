package stubs;

import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the app centre: a plain stand-in that records the apps it creates (ac_app), each
 * under its parent app, and answers the new app id; it checks no signature.
 */
@RestController
public class AppCenterStub {

    @Autowired
    private JdbcTemplate jdbc;

    /** data is the new app's id, as a bare string. */
    @PostMapping("/appcenter/app/addApp")
    public Map<String, Object> addApp(@RequestParam(required = false) String appName,
                                      @RequestParam(required = false) String logo,
                                      @RequestParam(required = false) String publicKey,
                                      @RequestParam(required = false) String parentId,
                                      @RequestParam(required = false) String creator) {
        String appId = UUID.randomUUID().toString().replace("-", "");
        jdbc.update("INSERT INTO community.ac_app (app_id, app_name, logo, public_key, parent_id, creator)"
                + " VALUES (?, ?, ?, ?, ?, ?)", appId, appName, logo, publicKey, parentId, creator);
        return Replies.ok(appId);
    }

    @PostMapping("/appcenter/app/getDirectChildren")
    public Map<String, Object> getDirectChildren(@RequestParam(required = false) String appId) {
        return Replies.ok(jdbc.queryForList("SELECT app_id appId, app_name appName, logo, parent_id parentId, creator"
                + " FROM community.ac_app WHERE parent_id = ? ORDER BY app_name", appId));
    }
}
