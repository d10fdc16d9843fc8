/*
 * Root of the template tree parsed from JSON: tables hold rows, and rows hold cells. After
 * parsing, init links each element to its parent and to this report, and render writes the tables
 * as HTML. During Excel export the report also carries per-workbook state: the current start row
 * and a cache of cell styles keyed by string, which lets callers reuse a style instead of creating
 * it again.
 */
package com.teldenor.manager.biz.community.report.core;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.CellStyle;

/**
 * 报表模板（sys_report_template.report_template_content 的 JSON）：若干表格，每个表格由若干行、每行由若干单元格组成。
 * <pre>
 * {"tables":[{"name":"销售","dataSourceName":"sale","pageSize":20,"columnWidths":[120,80],
 *   "rows":[{"cells":[{"value":"团长"},{"value":"金额"}]},
 *           {"type":2,"cells":[{"type":2,"value":"head_name","dataSourceName":"sale"},
 *                              {"type":2,"value":"amount","cellName":"amount","formatType":"number","newFormat":"0.00"}]},
 *           {"cells":[{"value":"合计"},{"type":3,"value":"","aggName":"amount","formatType":"number","newFormat":"0.00"}]}]}]}
 * </pre>
 * 每个单元格都要有 value（文本单元格为文字，字段单元格为字段名，合计单元格可为空串）。
 */
public class Report extends ReportElement {

	private List<Table> tables=new ArrayList<Table>();

	/**
	 * 导出时当前表格在工作表中的起始行
	 */
	private int sheetStartRowIndex;

	/**
	 * 导出时的样式缓存，一个报表对象对应一个工作簿
	 */
	private Map<String,CellStyle> cellStyles=new HashMap<String,CellStyle>();

	/**
	 * Guards init, so a second call does nothing.
	 */
	private boolean initialized;

	public List<Table> getTables() {
		return tables;
	}

	public void setTables(List<Table> tables) {
		this.tables = tables==null?new ArrayList<Table>():tables;
	}

	@JSONField(serialize=false,deserialize=false)
	public int getSheetStartRowIndex() {
		return sheetStartRowIndex;
	}

	@JSONField(serialize=false,deserialize=false)
	public void setSheetStartRowIndex(int sheetStartRowIndex) {
		this.sheetStartRowIndex = sheetStartRowIndex;
	}

	/**
	 * Returns null when no style is cached under the key.
	 */
	public CellStyle getCellStyle(String key) {
		return cellStyles.get(key);
	}

	public void addCellStyle(String key,CellStyle style) {
		cellStyles.put(key,style);
	}

	/**
	 * 解析模板后调用一次：设置父元素与报表的链接，再对每个单元格调用一次 Cell.init。
	 */
	public void init() {
		if(initialized){
			return;
		}
		initialized=true;

		// The report is its own report, so getReport works on every element, the root included.
		this.setReport(this);

		for(Table table:tables){
			table.setParent(this);
			table.setReport(this);
			for(Row row:table.getRows()){
				row.setParent(table);
				row.setReport(this);
				for(Cell cell:row.getCells()){
					cell.setParent(row);
					cell.setReport(this);
				}
			}
		}

		// A second pass, so every Cell.init runs after the parent and report links of the whole
		// tree are set, not just those of earlier cells.
		for(Table table:tables){
			for(Row row:table.getRows()){
				for(Cell cell:row.getCells()){
					cell.init();
				}
			}
		}
	}

	@Override
	public int getIndex() {
		// The root always reports index 0.
		return 0;
	}

	/**
	 * 依次输出各表格，表格之间以 splitTableSymbol 分隔；表格须已展开（Table.expand）并预渲染。
	 */
	@Override
	public void render(StringBuilder out) {
		for(int i=0;i<tables.size();i++){
			if(i>0){
				// Two tables render as table, separator div, table; there is no separator before
				// the first table or after the last.
				out.append("<div class=\"splitTableSymbol\"></div>");
			}
			tables.get(i).render(out);
		}
	}
}
