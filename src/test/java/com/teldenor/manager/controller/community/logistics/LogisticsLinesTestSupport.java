package com.teldenor.manager.controller.community.logistics;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.mock.web.MockMultipartFile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldenor.manager.ManagerTestBase;

/** Helpers of the logistics-lines tests: unique ids, JSON replies, rooms and spreadsheets. */
public abstract class LogisticsLinesTestSupport extends ManagerTestBase {

    protected static final String BASE = "/manager/community/logistics/";

    private static final String USER = "logistics-lines-admin";

    private String token;

    /**
     * Signs in a group administrator of this area's own: the sign-in keeps one token per user, so a
     * user shared with other test runs on the same Redis would lose its token to them.
     */
    @Override
    protected String token() throws Exception {
        if (token == null) {
            jdbcTemplate.update("INSERT IGNORE INTO community.uc_user (user_id, user_name, password, real_name, app_id, status)"
                    + " VALUES (?, ?, ?, '管理员', 'manager', 0)", USER, USER, USER);
            jdbcTemplate.update("INSERT IGNORE INTO community.s_manager_admin (id, user_id) VALUES (?, ?)", USER, USER);
            token = login(USER, USER);
        }
        return token;
    }

    /** A number no other test run uses, for ids and names. */
    protected static long unique() {
        return System.currentTimeMillis() * 1000 + ThreadLocalRandom.current().nextInt(1000);
    }

    /** POSTs a JSON body to BASE + path and answers the parsed reply. */
    protected JSONObject call(String path, Object body) throws Exception {
        return JSON.parseObject(postJson(BASE + path, body).andReturn().getResponse().getContentAsString());
    }

    /** POSTs a JSON body to an export and answers the sheet it downloads. */
    protected Sheet export(String path, Object body) throws Exception {
        byte[] bytes = postJson(BASE + path, body).andReturn().getResponse().getContentAsByteArray();
        return new HSSFWorkbook(new ByteArrayInputStream(bytes)).getSheetAt(0);
    }

    /** Uploads a workbook as the multipart "file" of an import. */
    protected JSONObject upload(String path, Workbook workbook) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        MockMultipartFile file = new MockMultipartFile("file", "import.xls", "application/vnd.ms-excel", out.toByteArray());
        return JSON.parseObject(mockMvc.perform(fileUpload(BASE + path).file(file).header("token", token()))
                .andReturn().getResponse().getContentAsString());
    }

    /** A workbook with a header row and the given rows of text (null leaves a cell blank). */
    protected static Workbook sheet(List<String[]> rows) {
        Workbook workbook = new HSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        sheet.createRow(0).createCell(0).setCellValue("header");
        for (int r = 0; r < rows.size(); r++) {
            Row row = sheet.createRow(r + 1);
            for (int c = 0; c < rows.get(r).length; c++) {
                if (rows.get(r)[c] != null) {
                    row.createCell(c).setCellValue(rows.get(r)[c]);
                }
            }
        }
        return workbook;
    }

    /** A store room of the administrator's store (0), as the storerooms service keeps it. */
    protected long room() {
        long id = unique();
        jdbcTemplate.update("INSERT INTO community.l_logistics_store_room (store_room_id, store_room_name, store_id,"
                + " is_delete_time, create_time, update_time) VALUES (?, ?, 0, 0, 0, 0)", id, "仓库" + id);
        return id;
    }

    /** A paid order of a team in a room and one goods record of it, as the order sync writes them. */
    protected String order(long roomId, String teamId, long payTime, long skuId, String goodName, int buyNum) {
        String orderId = "O" + unique();
        jdbcTemplate.update("INSERT INTO community.l_logistics_order (order_id, order_pay_time, store_id, store_room_id, team_id)"
                + " VALUES (?, ?, 0, ?, ?)", orderId, payTime, roomId, teamId);
        jdbcTemplate.update("INSERT INTO community.l_logistics_good_record (good_record_id, order_id, good_id, good_sku_id,"
                + " good_no, good_name, good_sku_name, good_buy_num, generate_status, pay_status, pick_up_time)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0, 1, 0)", orderId, orderId, skuId, skuId, "G" + skuId, goodName,
                goodName, buyNum);
        return orderId;
    }
}
