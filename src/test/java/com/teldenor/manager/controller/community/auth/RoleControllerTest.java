/*
 * Tests the role endpoints. A role named with nanoTime is saved, renamed, found in the list with
 * systemRole 0, given to a user, then deleted, after which that user's role list is empty. The
 * role name also serves as the user id, and no user row is written.
 */
package com.teldenor.manager.controller.community.auth;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.teldenor.manager.ManagerTestBase;

public class RoleControllerTest extends ManagerTestBase {

    @Test
    public void aRoleIsAddedListedRenamedGivenToAUserAndDeleted() throws Exception {
        String name = "角色" + System.nanoTime();
        String id = JSON.parseObject(postJson("/manager/community/auth/role/save", "{\"name\":\"" + name + "\"}")
                .andReturn().getResponse().getContentAsString()).getJSONObject("data").getString("id");
        postJson("/manager/community/auth/role/update", "{\"roleId\":\"" + id + "\",\"name\":\"" + name + "改\"}")
                .andExpect(jsonPath("$.status").value(200));
        postJson("/manager/community/auth/role/queryList", "{\"currentPage\":1,\"pageSize\":1000}")
                .andExpect(jsonPath("$.data.list[?(@.id=='" + id + "')].name").value(hasItem(name + "改")))
                .andExpect(jsonPath("$.data.list[?(@.id=='" + id + "')].systemRole").value(hasItem(0)));

        String user = "{\"userId\":\"" + name + "\"}";
        // roleIds carries the single id as a string, and getRoleUserList answers role ids, so
        // data[0] is the id itself.
        postJson("/manager/community/auth/role/saveRoleUser", "{\"userId\":\"" + name + "\",\"roleIds\":\"" + id + "\"}")
                .andExpect(jsonPath("$.status").value(200));
        postJson("/manager/community/auth/role/getRoleUserList", user).andExpect(jsonPath("$.data[0]").value(id));
        postJson("/manager/community/auth/role/delete", "{\"roleId\":\"" + id + "\"}").andExpect(jsonPath("$.status").value(200));
        // Deleting the role also drops it from the user's role list.
        postJson("/manager/community/auth/role/getRoleUserList", user).andExpect(jsonPath("$.data", hasSize(0)));
    }

    @Test
    public void aRoleWithoutANameIsRefused() throws Exception {
        // A save with no name is refused with the role-name-required message.
        postJson("/manager/community/auth/role/save", "{}").andExpect(jsonPath("$.msg").value("角色名必填"));
    }
}
