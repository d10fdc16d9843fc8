/*
 * Exports a list of beans to an .xls download and imports beans from an uploaded .xls or .xlsx.
 * Both directions are driven by the fields that excelFields collects and sorts by @ExcelColumn
 * col. Export writes those fields to consecutive columns starting at 0, while import reads cell
 * col - 1. Values travel as text both ways: export calls toString, and import converts the trimmed
 * display text to the field type with Hutool Convert.
 */
package com.teldenor.common.currency.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.springframework.web.multipart.MultipartFile;

import com.teldenor.common.currency.annotation.ExcelColumn;

import cn.hutool.core.convert.Convert;

/**
 * Excel 导入导出：按字段上的 @ExcelColumn（表头与列序号）读写
 */
public class ExcelUtils {

    /**
     * 把 list 写成一个 .xls 文件下载：第一行为表头，之后每行一条数据
     */
    public static <T> void downloadExcel(HttpServletResponse response, String fileName, String sheetName, List<T> list, Class<T> clazz) {
        List<Field> fields = excelFields(clazz);
        try (Workbook workbook = new HSSFWorkbook()) {
            Sheet sheet = workbook.createSheet(sheetName);
            Row header = sheet.createRow(0);
            // Header cell i takes the value of the i-th sorted field, so fields with col 1 and col
            // 5 end up in adjacent columns 0 and 1.
            for (int i = 0; i < fields.size(); i++) {
                header.createCell(i).setCellValue(fields.get(i).getAnnotation(ExcelColumn.class).value());
            }
            int rowIndex = 1;
            for (T item : list) {
                Row row = sheet.createRow(rowIndex++);
                for (int i = 0; i < fields.size(); i++) {
                    // Private fields can be read here because excelFields made them accessible.
                    Object value = fields.get(i).get(item);
                    if (value instanceof Date) {
                        // Dates become yyyy-MM-dd HH:mm:ss text. Every other type, numbers
                        // included, is written as its toString in a string cell.
                        value = DateUtils.formatDate((Date) value, DateUtils.DATE_FORMAT_DATETIME);
                    }
                    row.createCell(i).setCellValue(value == null ? "" : value.toString());
                }
            }
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            // The name is URL-encoded as UTF-8 so non-ASCII names survive in the header. Because
            // .xls is appended, fileName should be passed without an extension.
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xls");
            OutputStream out = response.getOutputStream();
            // The workbook is written out before try-with-resources closes it.
            workbook.write(out);
            out.close();
        } catch (IOException | IllegalAccessException e) {
            // Reflection and I/O failures surface as an unchecked exception, so callers need no
            // throws clause.
            throw new IllegalStateException("导出Excel失败:" + fileName, e);
        }
    }

    /**
     * 读取上传的 Excel（.xls 或 .xlsx）第一个工作表：第一行为表头，之后每行按列序号填入一个对象，空行跳过
     */
    public static <T> List<T> readExcel(MultipartFile file, Class<T> clazz) throws IOException {
        List<Field> fields = excelFields(clazz);
        List<T> result = new ArrayList<>();
        DataFormatter formatter = new DataFormatter();
        // WorkbookFactory detects the format from the stream, which is why both .xls and .xlsx are
        // accepted.
        try (InputStream in = file.getInputStream(); Workbook workbook = WorkbookFactory.create(in)) {
            Sheet sheet = workbook.getSheetAt(0);
            // Starts one row below the first physical row, which is treated as the header. With
            // the header on row 0 and data on rows 1 to 10, r runs from 1 to 10.
            for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                // Rows that were never created in the sheet come back null.
                if (row == null) {
                    continue;
                }
                // The bean class needs an accessible no-argument constructor.
                T item = clazz.newInstance();
                boolean empty = true;
                for (Field field : fields) {
                    // col counts from 1 and POI cells from 0, so col 3 reads cell index 2.
                    Cell cell = row.getCell(field.getAnnotation(ExcelColumn.class).col() - 1);
                    // DataFormatter returns the text as displayed, so a numeric cell showing 12
                    // gives "12" rather than "12.0".
                    String text = cell == null ? "" : formatter.formatCellValue(cell).trim();
                    if (!text.isEmpty()) {
                        empty = false;
                        // A blank cell leaves the field at its constructor default instead of
                        // converting an empty string.
                        field.set(item, Convert.convert(field.getType(), text));
                    }
                }
                // A row whose annotated cells are all blank is dropped, even if other columns hold
                // data.
                if (!empty) {
                    result.add(item);
                }
            }
        } catch (InvalidFormatException | InstantiationException | IllegalAccessException e) {
            // Checked reflection and format errors are rethrown as IOException to match the
            // method's throws clause.
            throw new IOException("读取Excel失败", e);
        }
        return result;
    }

    private static List<Field> excelFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class up through its superclasses, stopping before Object, so inherited
        // annotated fields count too; subclass fields are collected first.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(ExcelColumn.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        // List.sort is stable, so fields that share a col keep their collection order, with
        // subclass fields ahead of inherited ones.
        fields.sort(Comparator.comparingInt(f -> f.getAnnotation(ExcelColumn.class).col()));
        return fields;
    }
}
