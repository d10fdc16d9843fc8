/*
 * Exports and imports spreadsheet rows by reflection over a bean class. getColumnFields fixes the
 * field order, and both downloadExcel and readDataExcel use that list. Export writes a bold header
 * row, one row per item, then optional totals, and streams the workbook to the response. Import
 * maps header text to column indexes, converts each non-blank cell with convert, and keeps rows
 * that set at least one field. Reflection and parse errors are rethrown as IllegalStateException
 * on export and as IOException on import.
 */
package com.teldenor.common.biz.utils;

import com.teldenor.common.currency.annotation.ExcelColumn;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * Excel 导出与导入（xlsx）。
 * 列取类上带 @ExcelColumn 的字段，按 col 从小到大排列，表头为 value；类上没有 @ExcelColumn 时取全部字段，表头为字段名。
 */
public class ExcelUtils {

    /**
     * Used when writing Date values, when reading date-formatted cells, and when convert parses
     * long date text. Exported dates therefore read back to the second.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 把 list 写成一个 xlsx 文件，作为附件 fileName.xlsx 输出到 response
     */
    public static <T> void downloadExcel(HttpServletResponse response, String fileName, String sheetName, List<T> list, Class<T> clazz) {
        downloadExcel(response, fileName, sheetName, list, clazz, null);
    }

    /**
     * 同上，并在数据之后空一行，每个 summationMap 条目写一行合计（名称、数值）
     */
    public static <T> void downloadExcel(HttpServletResponse response, String fileName, String sheetName, List<T> list, Class<T> clazz, Map<String, Object> summationMap) {
        List<Field> fields = getColumnFields(clazz);
        // try-with-resources closes the workbook even when writing fails.
        try (Workbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet(sheetName);
            CellStyle headerStyle = workbook.createCellStyle();
            Font font = workbook.createFont();
            font.setBold(true);
            headerStyle.setFont(font);

            Row header = sheet.createRow(0);
            for (int i = 0; i < fields.size(); i++) {
                Cell cell = header.createCell(i);
                cell.setCellValue(getHeader(fields.get(i)));
                cell.setCellStyle(headerStyle);
            }

            int rowIndex = 1;
            // A null list still produces a file with only the header row.
            if (list != null) {
                for (T item : list) {
                    Row row = sheet.createRow(rowIndex++);
                    for (int i = 0; i < fields.size(); i++) {
                        // Field i always goes to column i, whatever its col number. For example,
                        // col values 1, 5 and 9 fill columns A, B and C with no gaps.
                        setCellValue(row.createCell(i), fields.get(i).get(item));
                    }
                }
            }

            if (summationMap != null && !summationMap.isEmpty()) {
                // Skipping one index leaves a blank row. With 3 items, the data fills rows 1 to 3
                // (0-based), row 4 stays empty and totals start at row 5.
                rowIndex++;
                // Totals follow the map's iteration order, so a LinkedHashMap keeps them in
                // insertion order.
                for (Map.Entry<String, Object> entry : summationMap.entrySet()) {
                    Row row = sheet.createRow(rowIndex++);
                    Cell nameCell = row.createCell(0);
                    nameCell.setCellValue(entry.getKey());
                    nameCell.setCellStyle(headerStyle);
                    setCellValue(row.createCell(1), entry.getValue());
                }
            }

            // URLEncoder turns spaces into +, so they are replaced with %20 to give standard
            // percent-encoding. For example, "a b" becomes a%20b.xlsx, used for both filename and
            // filename*.
            String encodedName = URLEncoder.encode(fileName, "UTF-8").replaceAll("\\+", "%20") + ".xlsx";
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setCharacterEncoding("UTF-8");
            response.setHeader("Content-Disposition", "attachment;filename=" + encodedName + ";filename*=UTF-8''" + encodedName);
            // The headers are set before the body is written, because writing the body commits the
            // response.
            OutputStream out = response.getOutputStream();
            workbook.write(out);
            out.flush();
            out.close();
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException("导出Excel失败:" + fileName, e);
        }
    }

    /**
     * 读取上传文件（xls 或 xlsx）第一个工作表。第一行为表头：字段按表头文字与 @ExcelColumn 的 value 对应，
     * 表头里找不到时按 col（从 1 开始）取列；没有 @ExcelColumn 的类按字段顺序取列。空行跳过。
     */
    public static <T> List<T> readDataExcel(MultipartFile file, Class<T> clazz) throws IOException {
        List<Field> fields = getColumnFields(clazz);
        List<T> result = new ArrayList<>();
        // WorkbookFactory detects xls or xlsx from the content. Both the stream and the workbook
        // are closed on exit.
        try (InputStream in = file.getInputStream(); Workbook workbook = WorkbookFactory.create(in)) {
            Sheet sheet = workbook.getSheetAt(0);
            Row header = sheet.getRow(sheet.getFirstRowNum());
            if (header == null) {
                return result;
            }
            Map<String, Integer> headerIndex = new HashMap<>();
            for (Cell cell : header) {
                String text = getCellText(cell);
                if (text != null) {
                    // If the same header text appears in several columns, the last column wins,
                    // because later puts overwrite earlier ones.
                    headerIndex.put(text, cell.getColumnIndex());
                }
            }
            int[] columns = new int[fields.size()];
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                ExcelColumn column = field.getAnnotation(ExcelColumn.class);
                // The lookup uses getHeader, so the trimmed header text must exactly equal the
                // annotation value, or the field name for classes without annotations.
                Integer index = headerIndex.get(getHeader(field));
                if (index != null) {
                    columns[i] = index;
                } else if (column != null) {
                    // col is treated as 1-based here: col 3 reads column C (index 2).
                    columns[i] = column.col() - 1;
                } else {
                    // Without annotations, the field's position is its column: the third field
                    // reads column C.
                    columns[i] = i;
                }
            }

            for (int r = header.getRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                if (row == null) {
                    // Missing rows between the header and the last row are skipped.
                    continue;
                }
                // Needs an accessible no-arg constructor. Failures are wrapped as IOException.
                T item = clazz.newInstance();
                boolean hasValue = false;
                for (int i = 0; i < fields.size(); i++) {
                    String text = getCellText(row.getCell(columns[i]));
                    if (text == null) {
                        // A blank cell leaves the field at whatever value the constructor set.
                        continue;
                    }
                    fields.get(i).set(item, convert(text, fields.get(i).getType()));
                    hasValue = true;
                }
                // A row whose mapped cells are all blank is dropped, even if its other columns
                // hold data.
                if (hasValue) {
                    result.add(item);
                }
            }
        } catch (InvalidFormatException e) {
            throw new IOException("无法识别的Excel文件", e);
        } catch (InstantiationException | IllegalAccessException | ParseException | NumberFormatException e) {
            throw new IOException("解析Excel失败:" + e.getMessage(), e);
        }
        return result;
    }

    /**
     * Collects instance fields parent-first, skipping static and synthetic ones. If any field
     * carries ExcelColumn, only annotated fields are returned.
     */
    private static List<Field> getColumnFields(Class<?> clazz) {
        List<Field> annotated = new ArrayList<>();
        List<Field> all = new ArrayList<>();
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            // Inserting at index 0 reverses the upward walk, so the top superclass comes first.
            hierarchy.add(0, c);
        }
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                // Makes private fields readable on export and writable on import.
                field.setAccessible(true);
                all.add(field);
                if (field.isAnnotationPresent(ExcelColumn.class)) {
                    annotated.add(field);
                }
            }
        }
        if (annotated.isEmpty()) {
            return all;
        }
        // List.sort is stable, so fields with equal col values keep their parent-first declaration
        // order.
        annotated.sort(Comparator.comparingInt(f -> f.getAnnotation(ExcelColumn.class).col()));
        return annotated;
    }

    private static String getHeader(Field field) {
        ExcelColumn column = field.getAnnotation(ExcelColumn.class);
        return column != null ? column.value() : field.getName();
    }

    private static void setCellValue(Cell cell, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte
                || value instanceof Double || value instanceof Float || value instanceof BigDecimal) {
            // Long 与 BigInteger 多为ID或时间戳，超过 15 位会丢精度，按文本写出
            cell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            cell.setCellValue((Boolean) value);
        } else if (value instanceof Date) {
            // Dates are written as text, so on import they come back through the STRING branch of
            // getCellText.
            cell.setCellValue(new SimpleDateFormat(DATE_PATTERN).format((Date) value));
        } else {
            // Long, BigInteger, enums and every other type are written as toString text.
            cell.setCellValue(value.toString());
        }
    }

    /**
     * 单元格的文本，空单元格或空白文本返回 null。数值不带科学计数法与多余的小数零。
     */
    private static String getCellText(Cell cell) {
        if (cell == null) {
            return null;
        }
        CellType type = cell.getCellTypeEnum();
        if (type == CellType.FORMULA) {
            // For formula cells, the cached result type is used, so the last computed value is
            // read rather than the formula.
            type = cell.getCachedFormulaResultTypeEnum();
        }
        String text;
        switch (type) {
            case NUMERIC:
                if (DateUtil.isCellDateFormatted(cell)) {
                    text = new SimpleDateFormat(DATE_PATTERN).format(cell.getDateCellValue());
                } else {
                    // For example, 12.0 becomes "12" and 1.5E7 becomes "15000000", so integer
                    // fields parse without a decimal point.
                    text = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
                }
                break;
            case STRING:
                text = cell.getStringCellValue();
                break;
            case BOOLEAN:
                text = String.valueOf(cell.getBooleanCellValue());
                break;
            default:
                text = null;
        }
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return text.trim();
    }

    private static Object convert(String text, Class<?> type) throws ParseException {
        if (type == String.class) {
            return text;
        }
        if (type == Integer.class || type == int.class) {
            // Parsing through BigDecimal accepts text like "12.0". intValue drops the fraction, so
            // "3.7" becomes 3.
            return new BigDecimal(text).intValue();
        }
        if (type == Long.class || type == long.class) {
            return new BigDecimal(text).longValue();
        }
        if (type == Double.class || type == double.class) {
            return Double.valueOf(text);
        }
        if (type == Float.class || type == float.class) {
            return Float.valueOf(text);
        }
        if (type == BigDecimal.class) {
            return new BigDecimal(text);
        }
        if (type == BigInteger.class) {
            return new BigDecimal(text).toBigInteger();
        }
        if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(text);
        }
        if (type == Date.class) {
            // Text longer than 10 characters selects the full pattern; a date-only text of 10
            // characters uses yyyy-MM-dd. ParseException is wrapped by the caller.
            String pattern = text.length() > 10 ? DATE_PATTERN : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern).parse(text);
        }
        return text;
    }
}
