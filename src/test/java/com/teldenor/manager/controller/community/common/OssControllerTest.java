/*
 * Checks two endpoints under /underline/oss. The content one must return data containing a "<div"
 * fragment. The web upload one, posted with an empty body, must answer 200 with a non-null policy
 * and signature.
 */
package com.teldenor.manager.controller.community.common;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.notNullValue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import com.teldenor.manager.ManagerTestBase;

public class OssControllerTest extends ManagerTestBase {

    @Test
    public void theOssContentAndAWebUploadTokenAreServed() throws Exception {
        postJson("/underline/oss/get", "{}").andExpect(jsonPath("$.data").value(containsString("<div")));
        postJson("/underline/oss/getTokenForWeb", "").andExpect(jsonPath("$.status").value(200))
                .andExpect(jsonPath("$.data.policy").value(notNullValue()))
                .andExpect(jsonPath("$.data.signature").value(notNullValue()));
    }
}
