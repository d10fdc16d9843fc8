/*
 * Adds an app under a nanoTime-unique name and takes its appId from the reply's data field. It
 * then expects the direct-children list to hold that name with that id; the filter yields a list,
 * hence hasItem.
 */
package com.teldenor.manager.controller.community.auth;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.teldenor.manager.ManagerTestBase;

public class AppCenterControllerTest extends ManagerTestBase {

    @Test
    public void anAddedAppIsListedAmongTheManagersChildren() throws Exception {
        String name = "应用" + System.nanoTime();
        String appId = JSON.parseObject(postJson("/manager/community/appcenter/addApp", "{\"appName\":\"" + name + "\"}")
                .andReturn().getResponse().getContentAsString()).getString("data");
        postJson("/manager/community/appcenter/getDirectChildren", "{}")
                .andExpect(jsonPath("$.data[?(@.appName=='" + name + "')].appId").value(hasItem(appId)));
    }
}
