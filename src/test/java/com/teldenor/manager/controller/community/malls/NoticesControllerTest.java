/*
 * Exercises the notice endpoints with the group administrator's token. It covers the full add,
 * list, edit, hide and delete path, a start and end time filter on the list, and the reply to a
 * malformed notice id. Titles carry sfx, so the title filter only counts notices made by this test
 * instance.
 */
package com.teldenor.manager.controller.community.malls;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class NoticesControllerTest extends MallsTestBase {

    private static final String N = "/manager/community/notices/";

    @Test
    public void noticesAreAddedListedEditedShownAndDeleted() throws Exception {
        String t = group();
        String first = data(postJson(t, N + "add", "{\"title\":\"n-" + sfx + "\",\"content\":\"c\",\"level\":1,\"sort\":5}")
                .andExpect(jsonPath("$.status").value(200)));
        // The second notice has no content; addOrEdit without noticeId adds it and answers its id.
        String second = data(postJson(t, N + "addOrEdit", "{\"title\":\"n2-" + sfx + "\",\"level\":2,\"sort\":9}"));
        // The title filter matches the sfx inside both titles, and the later, higher-sort notice
        // comes first.
        postJson(t, N + "list", "{\"title\":\"" + sfx + "\"}")
                .andExpect(jsonPath("$.data.totalCount").value(2))
                .andExpect(jsonPath("$.data.list[0].noticeId").value(second));
        postJson(t, N + "edit", "{\"noticeId\":\"" + first + "\",\"content\":\"c2\",\"sort\":20}")
                .andExpect(jsonPath("$.status").value(200));
        // addOrEdit with a noticeId edits, and sends only level, so the level filter below finds
        // this notice alone while the first stays at level 1.
        postJson(t, N + "addOrEdit", "{\"noticeId\":\"" + second + "\",\"level\":3}");
        postJson(t, N + "list", "{\"title\":\"" + sfx + "\",\"level\":3}")
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].noticeId").value(second));
        postParams(t, N + "showable", "noticeId", first, "showable", "false").andExpect(jsonPath("$.status").value(200));
        // Filtering by noticeId with isShow 0 finds the first notice only once it is hidden, and
        // the row still carries the content and sort from the edit.
        postJson(t, N + "list", "{\"noticeId\":\"" + first + "\",\"isShow\":0}")
                .andExpect(jsonPath("$.data.list[0].content").value("c2"))
                .andExpect(jsonPath("$.data.list[0].sort").value(20));
        postParams(t, N + "del", "noticeId", second).andExpect(jsonPath("$.status").value(200));
        postJson(t, N + "list", "{\"title\":\"" + sfx + "\"}").andExpect(jsonPath("$.data.totalCount").value(1));
        // A deleted notice's detail answers 400 with a not-found message.
        postParams(t, N + "detail", "noticeId", second)
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("未找到相关的公告信息"));
    }

    @Test
    public void theTimeFilterAppliesOnlyWithBothBounds() throws Exception {
        postJson(group(), N + "add", "{\"title\":\"n-" + sfx + "\",\"sort\":1}");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The bounds are one hour before, one hour after and two hours after now, so the notice
        // added just above lies between past and future but before future and later.
        String past = f.format(new Date(System.currentTimeMillis() - 3600000));
        String future = f.format(new Date(System.currentTimeMillis() + 3600000));
        String later = f.format(new Date(System.currentTimeMillis() + 7200000));
        String q = "{\"title\":\"" + sfx + "\",\"startTime\":\"%s\",\"endTime\":\"%s\"}";
        // With a start time and an empty end the filter is not applied, so the notice is counted
        // even though it lies before the start.
        postJson(group(), N + "list", String.format(q, future, "")).andExpect(jsonPath("$.data.totalCount").value(1));
        // With both bounds set, the window from now+1h to now+2h leaves the notice out.
        postJson(group(), N + "list", String.format(q, future, later)).andExpect(jsonPath("$.data.totalCount").value(0));
        postJson(group(), N + "list", String.format(q, past, future)).andExpect(jsonPath("$.data.totalCount").value(1));
    }

    @Test
    public void aNonNumericNoticeIdIsRefused() throws Exception {
        // A non-numeric id is answered with status 400 and a message instead of an exception.
        postParams(group(), N + "detail", "noticeId", "abc")
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("公告ID有误"));
    }
}
