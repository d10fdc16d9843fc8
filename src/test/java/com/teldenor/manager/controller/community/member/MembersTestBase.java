/*
 * Gives the member tests their own administrator login and a set of row builders that write
 * straight to the community schema. It also reads JSON responses and exported sheets and writes
 * sheets for upload. Every builder keys its rows on nanoTime or on tag, so repeated or parallel
 * runs do not collide on ids or names. district chains province, city and area ids derived from
 * one number. review fills a review table with optional extra columns and generates their
 * placeholders.
 */
package com.teldenor.manager.controller.community.member;

import java.io.ByteArrayOutputStream;
import java.sql.Timestamp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldenor.manager.ManagerTestBase;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.mock.web.MockMultipartFile;

/**
 * Rows of the members area that no job writes (members who signed up, bindings, reviews, regions),
 * each with a unique suffix so that tests share the database safely.
 */
public abstract class MembersTestBase extends ManagerTestBase {

    protected static final String MEMBERS_ADMIN = "members-admin";

    /**
     * JUnit 4 creates a new instance per test method, so each test gets its own suffix.
     */
    protected final String tag = Long.toString(System.nanoTime(), 36);

    private String membersToken;

    /**
     * A group administrator of its own: a sign-in elsewhere with the shared administrator would
     * end this test's login (one live token per user) or change its store.
     */
    @Override
    protected String token() throws Exception {
        // The login runs once per instance. INSERT IGNORE leaves the user and admin rows as they
        // are when an earlier test already created them.
        if (membersToken == null) {
            jdbcTemplate.update("INSERT IGNORE INTO community.uc_user (user_id, user_name, password, real_name, app_id, status)"
                    + " VALUES (?, ?, 'members-pass', '会员管理员', 'manager', 0)", MEMBERS_ADMIN, MEMBERS_ADMIN);
            jdbcTemplate.update("INSERT IGNORE INTO community.s_manager_admin (id, user_id) VALUES (?, ?)", MEMBERS_ADMIN, MEMBERS_ADMIN);
            membersToken = login(MEMBERS_ADMIN, "members-pass");
        }
        return membersToken;
    }

    /** A member who signed up; answers its member number (u_user_member_base.id). */
    protected long member(String memberId, String nickName, String mobile) {
        // The modulo keeps the number below 10^12; for example, a nanoTime of 1234567890123456
        // gives 567890123456.
        long no = System.nanoTime() % 1_000_000_000_000L;
        jdbcTemplate.update("INSERT INTO community.u_user_member_base (id, member_id, nick_name, mobile, register_time, is_delete)"
                + " VALUES (?, ?, ?, ?, ?, 0)", no, memberId, nickName, mobile, System.currentTimeMillis());
        return no;
    }

    protected void bind(String memberId, String headId) {
        jdbcTemplate.update("INSERT INTO community.u_user_member_customer (member_id, head_id, is_delete) VALUES (?, ?, 0)", memberId, headId);
    }

    /** A district (and its city and province) with a centre for reverse geocoding; served by a store room when served. */
    protected int district(double lng, double lat, boolean served) {
        // For a non-negative nanoTime the area id falls in 100000–899999. The province and city
        // ids add 1,000,000 and 2,000,000, so the three ranges never overlap: area 345678 gives
        // province 1345678 and city 2345678.
        int area = (int) (100000 + System.nanoTime() % 800000);
        jdbcTemplate.update("INSERT INTO community.sys_province (province_id, province) VALUES (?, ?)", area + 1_000_000, "省" + tag);
        jdbcTemplate.update("INSERT INTO community.sys_city (city_id, city, father) VALUES (?, ?, ?)", area + 2_000_000, "市" + tag, area + 1_000_000);
        jdbcTemplate.update("INSERT INTO community.sys_area (area_id, area, father, status) VALUES (?, ?, ?, 0)", area, "区" + tag, area + 2_000_000);
        // This row supplies the centre that reverse geocoding matches a coordinate against.
        jdbcTemplate.update("INSERT INTO community.stub_geo_district (area_id, longitude, latitude) VALUES (?, ?, ?)", area, lng, lat);
        if (served) {
            jdbcTemplate.update("INSERT INTO community.l_logistics_store_room_area (store_room_area_id, store_room_id, area_id) VALUES (?, 1, ?)",
                    System.nanoTime(), area);
        }
        return area;
    }

    protected long review(String table, String memberId, String realName, String extraCols, Object... extra) {
        // The first three arguments fill member_id, real_name and create_date. The extra values
        // follow in the order of extraCols, which must start with a comma.
        Object[] args = new Object[3 + extra.length];
        args[0] = memberId;
        args[1] = realName;
        args[2] = new Timestamp(System.currentTimeMillis());
        System.arraycopy(extra, 0, args, 3, extra.length);
        // The char array of extra.length NULs becomes one ", ?" per extra value: four extras give
        // ", ?, ?, ?, ?".
        jdbcTemplate.update("INSERT INTO community." + table + " (member_id, real_name, create_date, audit_status, is_delete" + extraCols
                + ") VALUES (?, ?, ?, 0, 0" + new String(new char[extra.length]).replace("\0", ", ?") + ")", args);
        // Returns the highest id for the member, which is the row just inserted as long as ids
        // grow.
        return jdbcTemplate.queryForObject("SELECT MAX(id) FROM community." + table + " WHERE member_id = ?", Long.class, memberId);
    }

    protected JSONObject data(org.springframework.test.web.servlet.ResultActions result) throws Exception {
        return JSON.parseObject(result.andReturn().getResponse().getContentAsString());
    }

    /** Rows of an exported sheet, the header not counted. */
    protected int exportedRows(org.springframework.test.web.servlet.ResultActions result) throws Exception {
        // getLastRowNum is zero-based, so with the header in row 0 it equals the number of data
        // rows: a header and two rows give 2.
        return org.apache.poi.ss.usermodel.WorkbookFactory.create(new java.io.ByteArrayInputStream(
                result.andReturn().getResponse().getContentAsByteArray())).getSheetAt(0).getLastRowNum();
    }

    protected MockMultipartFile xlsx(Object[]... rows) throws Exception {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            org.apache.poi.ss.usermodel.Sheet sheet = book.createSheet();
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    // Every value is written as text through String.valueOf, so 1 becomes the cell
                    // "1".
                    row.createCell(c).setCellValue(String.valueOf(rows[r][c]));
                }
            }
            book.write(out);
            // The multipart part is named file and has no content type set.
            return new MockMultipartFile("file", "sheet.xlsx", null, out.toByteArray());
        }
    }
}
