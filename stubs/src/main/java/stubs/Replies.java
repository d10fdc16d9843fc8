package stubs;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The platform services' reply shape, {status, msg, data}, that the manager's JsonResult and
 * JsonResult.fromJSONObject read. Part of the stand-in (see StubsApplication).
 */
public final class Replies {

    private Replies() {
    }

    public static Map<String, Object> ok(Object data) {
        return reply(200, "操作成功", data);
    }

    public static Map<String, Object> fail(String msg) {
        return reply(500, msg, null);
    }

    public static Map<String, Object> reply(int status, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", status);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }
}
