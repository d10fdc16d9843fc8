package com.teldenor.manager.controller.community.goods;

import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;


public class MgrSubjectCouponControllerTest extends GoodsTestBase {

    private static final String URL = "/manager/community/goods/subject/";

    @Test
    public void couponsAreImportedSummedListedRemovedAndExported() throws Exception {
        String reply = postJson("/manager/community/goods/base/edit", "{\"title\":\"kdb-" + System.nanoTime()
                + "\",\"type\":1,\"qty\":0,\"price\":1,\"costPrice\":1,\"originalPrice\":1}").andReturn().getResponse().getContentAsString();
        long good = com.alibaba.fastjson.JSON.parseObject(reply).getJSONObject("data").getLongValue("goodId");
        // One SKU with 9 units; its spec value comes back below as the summary's skuName.
        postJson("/manager/community/goods/addSkus", "{\"goodId\":" + good + ",\"goodGroup\":3,\"skus\":[{\"price\":1,\"costPrice\":1,"
                + "\"originalPrice\":1,\"totalQty\":9,\"specExtends\":[{\"specTypeId\":1,\"name\":\"版本\",\"specValueId\":3,\"value\":\"年卡\"}]}]}");
        // 课代表商品来自课代表商户（商户服务），这里直接标为课代表产品线
        jdbcTemplate.update("UPDATE community.g_goods SET good_group = 3 WHERE good_id = ?", good);
        // The good's only SKU, found by leaving out any row whose sku_id equals the good id.
        Long sku = jdbcTemplate.queryForObject("SELECT sku_id FROM community.g_goods_sku WHERE good_id = ? AND sku_id <> good_id",
                Long.class, good);

        String code = "CP" + System.nanoTime();
        HSSFWorkbook book = new HSSFWorkbook();
        Sheet sheet = book.createSheet();
        sheet.createRow(0).createCell(0).setCellValue("商品ID");
        // Row 0 is the header. Rows 1 to 3 hold good id, sku id and a code, and row 3 reuses
        // suffix 1, so it repeats row 1's code and the import answers 2 successes and 1 failure.
        for (int i = 1; i <= 3; i++) {
            Row row = sheet.createRow(i);
            row.createCell(0).setCellValue(String.valueOf(good));
            row.createCell(1).setCellValue(String.valueOf(sku));
            row.createCell(2).setCellValue(code + (i == 3 ? 1 : i));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        // The sheet goes up as the multipart part named file, with the token header of the
        // signed-in administrator.
        mockMvc.perform(fileUpload(URL + "coupons/import").file(new MockMultipartFile("file", "c.xls", null, out.toByteArray()))
                .header("token", token())).andExpect(jsonPath("$.data.successCount").value(2))
                .andExpect(jsonPath("$.data.failCount").value(1));

        // The summary reports the 2 imported codes, the spec value as skuName, and 9 as currentQty
        // from the SKU's total.
        postJson(URL + "summary", "{\"goodId\":\"" + good + "\"}").andExpect(jsonPath("$.data.list[0].couponCount").value(2))
                .andExpect(jsonPath("$.data.list[0].skuName").value("年卡")).andExpect(jsonPath("$.data.list[0].currentQty").value(9));
        String coupons = postJson(URL + "coupons", "{\"goodId\":" + good + ",\"skuId\":" + sku + "}")
                .andExpect(jsonPath("$.data.list", hasSize(2))).andReturn().getResponse().getContentAsString();
        // The id of the first listed code, which is removed next.
        long first = com.alibaba.fastjson.JSON.parseObject(coupons).getJSONObject("data").getJSONArray("list").getJSONObject(0)
                .getLongValue("couponId");
        // Arrays.asList prints as [id], which is already a JSON array.
        postJson(URL + "coupons/remove", "{\"ids\":" + Arrays.asList(first) + "}").andExpect(jsonPath("$.status").value(200));
        postJson(URL + "coupons", "{\"goodId\":" + good + ",\"skuId\":" + sku + "}").andExpect(jsonPath("$.data.list", hasSize(1)));
        // Export without a skuId is answered with 400 and the SKU-required message.
        postJson(URL + "coupons/export", "{\"goodId\":" + good + "}").andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.msg").value("SKUID不能为空哦"));
        byte[] sheetBytes = postJson(URL + "coupons/export", "{\"goodId\":" + good + ",\"skuId\":" + sku + "}")
                .andReturn().getResponse().getContentAsByteArray();
        // 已移除的兑换码不导出：表头之外只剩一行
        org.junit.Assert.assertEquals(1, new HSSFWorkbook(new java.io.ByteArrayInputStream(sheetBytes)).getSheetAt(0).getLastRowNum());
    }
}
