/*
 * Drives the ad endpoints through MockMvc with tokens from MallsTestBase. The group
 * administrator's own ads go through add, list, edit, hide, detail and delete. A store's ad is
 * then checked against the group's token, and a malformed id against its error reply. Lists are
 * filtered by this instance's sfx, so rows left by other tests or runs are not counted.
 */
package com.teldenor.manager.controller.community.malls;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

public class AdControllerTest extends MallsTestBase {

    private static final String AD = "/manager/community/ad/";

    @Test
    public void theGroupAddsListsEditsShowsAndDeletesItsAds() throws Exception {
        String t = group();
        // data answers the reply's data field as text, here the new ad's id, which later requests
        // send back as adId.
        String first = data(postJson(t, AD + "add", "{\"title\":\"ad-" + sfx + "\",\"type\":1,\"sort\":5}")
                .andExpect(jsonPath("$.status").value(200)));
        // addOrEdit without an adId adds; with one, as further down, it edits.
        String second = data(postJson(t, AD + "addOrEdit", "{\"title\":\"ad2-" + sfx + "\",\"type\":2,\"sort\":9}"));
        // The title filter matches part of the title, so the sfx finds both ads. The second ad is
        // listed before the first, and the group's ads carry store id 0.
        postJson(t, AD + "list", "{\"title\":\"" + sfx + "\"}")
                .andExpect(jsonPath("$.data.totalCount").value(2))
                .andExpect(jsonPath("$.data.list[0].adId").value(second))
                .andExpect(jsonPath("$.data.list[1].adId").value(first))
                .andExpect(jsonPath("$.data.list[1].storeId").value(0));
        // edit sends only title and sort; the type set at add time stays 1, which the type filter
        // below relies on.
        postJson(t, AD + "edit", "{\"adId\":\"" + first + "\",\"title\":\"ad-" + sfx + "-x\",\"sort\":20}")
                .andExpect(jsonPath("$.status").value(200));
        postJson(t, AD + "addOrEdit", "{\"adId\":\"" + second + "\",\"linkUrl\":\"/l\"}");
        // Only the first ad has type 1, and its title shows the edit above was kept.
        postJson(t, AD + "list", "{\"title\":\"" + sfx + "\",\"type\":1}")
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].title").value("ad-" + sfx + "-x"));
        // Hiding with showable=false shows up as isShow 0 in the detail.
        postParams(t, AD + "showable", "adId", first, "showable", "false").andExpect(jsonPath("$.status").value(200));
        postParams(t, AD + "detail", "adId", first)
                .andExpect(jsonPath("$.data.sort").value(20))
                .andExpect(jsonPath("$.data.isShow").value(0));
        postParams(t, AD + "del", "adId", second).andExpect(jsonPath("$.status").value(200));
        postJson(t, AD + "list", "{\"title\":\"" + sfx + "\"}")
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].adId").value(first));
        // The deleted ad's detail answers status 400 with a not-found message rather than an empty
        // success.
        postParams(t, AD + "detail", "adId", second)
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("未找到相关的广告信息"));
    }

    @Test
    public void anotherStoresAdIsRefusedInDetail() throws Exception {
        String store = signInStore(newStoreId(), 1);
        String id = data(postJson(store, AD + "add", "{\"title\":\"ad-" + sfx + "\",\"type\":1,\"sort\":1}"));
        postParams(store, AD + "detail", "adId", id).andExpect(jsonPath("$.data.title").value("ad-" + sfx));
        // The group token belongs to store 0, so the store's ad is refused in detail and left out
        // of the group's list, though both share the sfx title.
        postParams(group(), AD + "detail", "adId", id)
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("广告不属于当前商户，不能查看"));
        postJson(group(), AD + "list", "{\"title\":\"" + sfx + "\"}").andExpect(jsonPath("$.data.totalCount").value(0));
    }

    @Test
    public void aNonNumericAdIdIsRefused() throws Exception {
        // A non-numeric id is answered with status 400 and a message instead of an exception.
        postParams(group(), AD + "detail", "adId", "abc")
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("广告ID有误"));
    }
}
