/*
 * Checks that a GET on the monitor info endpoint answers 200 with one exact fixed text, so any
 * change to that text, even a single character, fails the test.
 */
package com.teldenor.manager;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;

public class MonitorControllerTest extends ManagerTestBase {

    @Test
    public void infoAnswersThatTheServerIsUp() throws Exception {
        mockMvc.perform(get("/monitor/info"))
                .andExpect(status().isOk())
                .andExpect(content().string("server is ok20191012"));
    }
}
