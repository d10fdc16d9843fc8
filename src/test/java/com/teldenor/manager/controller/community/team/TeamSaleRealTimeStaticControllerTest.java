/*
 * Drives the real-time sale endpoints with the head and orders seeded by TeamSaleTestSupport: a
 * manual refresh for today, then the paged detail, the summation and the export over a range at
 * the current instant. The expected 4 goods and 23.00 add O1's open lines (2 + 1 goods, 10.00 +
 * 5.00) to the mailed O3 (1 good, 8.00). So both order types count, while the retired O2 stays
 * out.
 */
package com.teldenor.manager.controller.community.team;

import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

public class TeamSaleRealTimeStaticControllerTest extends TeamSaleTestSupport {

    private static final String BASE = "/manager/community/team/sale/real/";

    @Test
    public void theRealTimeListTotalsAndExportSumBothOrderTypesPerHeadAndDay() throws Exception {
        seedHeadAndOrders();
        // The refresh for today fills the statistic rows before any read, and its reply is not
        // checked here.
        call("/manager/community/team/sale/teamRefreshList?key=teamRefreshList&createDates=" + today, "");
        long now = System.currentTimeMillis();
        String range = "\"startDateTime\":" + now + ",\"endDateTime\":" + now;
        call(BASE + "detail", "{\"currentPage\":1,\"pageSize\":10," + range + "}")
                .andExpect(jsonPath("$.data.totalCount").value(1))
                .andExpect(jsonPath("$.data.list[0].realName").value("王团长"))
                .andExpect(jsonPath("$.data.list[0].headDriverLine").value("东线"))
                .andExpect(jsonPath("$.data.list[0].totalGoodCount").value(4))
                .andExpect(jsonPath("$.data.list[0].totalActualAmount").value(23.00));
        // averagePrice 11.50 is 23.00 over the two counted orders, O1 and O3. The summation gives
        // its sums as strings, where the detail gives numbers.
        call(BASE + "summation", "{\"teamName\":\"王团长\"," + range + "}")
                .andExpect(jsonPath("$.data.summationGoodCount").value(4))
                .andExpect(jsonPath("$.data.summationActualAmount").value("23.00"))
                .andExpect(jsonPath("$.data.hasOrderTeamCount").value(1))
                .andExpect(jsonPath("$.data.averagePrice").value("11.50"));
        call(BASE + "export", "{" + range + "}").andExpect(header().string("Content-Disposition", startsWith("attachment")));
        // an export that matches nothing answers ok without a file
        call(BASE + "export", "{\"headNum\":\"none\"," + range + "}")
                .andExpect(header().doesNotExist("Content-Disposition")).andExpect(jsonPath("$.status").value(200));
    }
}
