/*
 * Reads the region endpoints with a fresh user's token, over a province, a city and two districts
 * created by region().
 */
package com.teldenor.manager.controller.community.param;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import com.teldenor.manager.controller.community.stores.StoreTestSupport;

public class SysAdcodeControllerTest extends StoreTestSupport {

    @Test
    public void regionTreesListTheRegionsAndTheGroupGetsNoCityOfItsOwn() throws Exception {
        int p = region();
        String token = userToken(), url = "/manager/community/sys/adcode/";
        // The view tree nests city p+100 under province p as a child labelled with the city's
        // name.
        mockMvc.perform(get(url + "getViewJson").header("token", token))
                .andExpect(jsonPath("$.data[?(@.id==" + p + ")].children[*].label").value(hasItem("市" + p)));
        // The select map is keyed by parent code: 86 holds provinces, p holds its cities and p+100
        // holds its districts. District p+102, inserted with status 1, is left out.
        mockMvc.perform(get(url + "getSelectJson").header("token", token))
                .andExpect(jsonPath("$.data['86']['" + p + "']").value("省" + p))
                .andExpect(jsonPath("$.data['" + p + "']['" + (p + 100) + "']").value("市" + p))
                .andExpect(jsonPath("$.data['" + (p + 100) + "']['" + (p + 101) + "']").value("区" + p))
                .andExpect(jsonPath("$.data['" + (p + 100) + "']['" + (p + 102) + "']").doesNotExist());
        // This user has not switched to any store, so the store-scoped map comes back empty.
        mockMvc.perform(get(url + "getSelectJsonByStore").header("token", token))
                .andExpect(content().string(containsString("\"data\":{}")));
    }
}
