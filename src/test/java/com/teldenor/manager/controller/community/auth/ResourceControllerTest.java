/*
 * Walks the resource endpoints through one scenario: three menus are saved, one under another,
 * then updated, listed, reordered, granted to a role and deleted. Role links are written with SQL.
 * The role's view is then checked with userToken after switching to a store whose uid is the role
 * id. Names and ids carry nanoTime, so each check picks out this run's rows.
 */
package com.teldenor.manager.controller.community.auth;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import com.alibaba.fastjson.JSON;
import com.teldenor.manager.controller.community.stores.StoreTestSupport;

public class ResourceControllerTest extends StoreTestSupport {

    /**
     * Saves a menu whose code and name are both the given name. It adds parentId only when one is
     * given and returns the new id from data.id.
     */
    private String save(String name, String parentId) throws Exception {
        return JSON.parseObject(postJson("/manager/community/auth/resource/save", "{\"resourceCode\":\"" + name
                + "\",\"resourceName\":\"" + name + "\",\"resourceType\":\"menu\",\"isCascade\":false"
                + (parentId == null ? "" : ",\"parentId\":\"" + parentId + "\"") + "}")
                .andReturn().getResponse().getContentAsString()).getJSONObject("data").getString("id");
    }

    @Test
    public void menusAreAddedEditedSortedGrantedThroughRolesAndDeleted() throws Exception {
        String n = "" + System.nanoTime();
        // root and other are top level; child sits under root.
        String root = save("根" + n, null), child = save("子" + n, root), other = save("另" + n, null);
        String url = "/manager/community/auth/resource/";
        postJson(url + "update", "{\"id\":\"" + child + "\",\"resourceName\":\"改" + n + "\"}").andExpect(jsonPath("$.status").value(200));
        postJson(url + "selectById", "{\"id\":\"" + child + "\"}").andExpect(jsonPath("$.data.resourceName").value("改" + n))
                .andExpect(jsonPath("$.data.parentId").value(root));
        postJson(url + "resourceList", "{\"currentPage\":1,\"pageSize\":1000,\"resourceType\":\"menu\"}")
                .andExpect(jsonPath("$.data.list[*].id").value(hasItems(root, child, other)));
        // resort takes the names as one comma-separated request parameter, not JSON; other is
        // listed before root.
        mockMvc.perform(MockMvcRequestBuilders.post(url + "resort").header("token", token()).param("menuNames", "另" + n + ",根" + n));
        // other, named first, gets orderNum 10 and root gets 20, while child is absent from the
        // root menus.
        postJson(url + "rootMenus", "{}").andExpect(jsonPath("$.data[?(@.id=='" + other + "')].orderNum").value(hasItem(10)))
                .andExpect(jsonPath("$.data[?(@.id=='" + root + "')].orderNum").value(hasItem(20)))
                .andExpect(jsonPath("$.data[?(@.id=='" + child + "')]", hasSize(0)));

        // 角色与资源的关联没有接口写入：直接写入统一登录的关联表
        jdbcTemplate.update("INSERT INTO community.uc_user_role (user_id, role_id) VALUES (?, ?)", n, n);
        // User n holds role n, which is granted only child, yet getMenus returns root with child
        // beneath it.
        jdbcTemplate.update("INSERT INTO community.uc_role_resource (role_id, resource_id) VALUES (?, ?)", n, child);
        String user = "{\"userId\":\"" + n + "\",\"resourceType\":\"menu\"}";
        postJson(url + "getUserResource", user).andExpect(jsonPath("$.data[*].id").value(hasItem(child)));
        postJson(url + "getMenus", user).andExpect(jsonPath("$.data[0].id").value(root))
                .andExpect(jsonPath("$.data[0].children[0].id").value(child));

        long store = store(region());
        // Sets the store's uid to n, then switches userToken's session to that store before
        // reading role n's grants.
        jdbcTemplate.update("UPDATE community.s_store_info SET uid = ? WHERE id = ?", n, store);
        String token = userToken();
        post("/manager/community/store/changeStore", token, "{\"id\":" + store + "}");
        // root shows with child among its children, and other is left out.
        post(url + "getResourceAuthList", token, "{\"roleId\":\"" + n + "\"}")
                .andExpect(jsonPath("$.data[?(@.id=='" + root + "')].children[*].id").value(hasItem(child)))
                .andExpect(jsonPath("$.data[?(@.id=='" + other + "')]", hasSize(0)));

        // child is deleted before its parent root.
        for (String id : new String[] {child, root, other}) {
            postJson(url + "delete", "{\"id\":\"" + id + "\"}").andExpect(jsonPath("$.status").value(200));
        }
        // A deleted id is no longer found, so selectById answers 500.
        postJson(url + "selectById", "{\"id\":\"" + child + "\"}").andExpect(jsonPath("$.status").value(500));
    }

    @Test
    public void anUpdateWithoutAnIdIsRefused() throws Exception {
        postJson("/manager/community/auth/resource/update", "{}").andExpect(jsonPath("$.msg").value("ID必填"));
    }
}
