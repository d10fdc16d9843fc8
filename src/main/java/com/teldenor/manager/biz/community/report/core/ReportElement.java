/*
 * Common base for report, table, row and cell: it holds the tree links, the HTML attributes and an
 * optional data row, and provides the attribute rendering and HTML escaping that subclasses use.
 * Data lookup climbs the parent links, so a row's data item is visible to all its cells unless a
 * cell sets its own. Subclasses supply getIndex and render.
 */
package com.teldenor.manager.biz.community.report.core;

import com.alibaba.fastjson.annotation.JSONField;
import com.tsc9526.monalisa.tools.datatable.DataMap;

import java.util.Map;

/**
 * 报表元素（报表、表格、行、单元格）的公共部分：父元素、所属报表、HTML 属性与数据行。
 * parent、report 与数据行在解析模板后由 Report.init 与表格展开时设置，不来自模板 JSON。
 */
public abstract class ReportElement {

	private ReportElement parent;

	private Report report;

	/**
	 * 输出到 HTML 标签上的属性，如 align、bgcolor、style；导出 Excel 时按 ExcelStyle 转为单元格样式
	 */
	private Map<String,String> attributes;

	/**
	 * 本元素自己的数据行；为空时取父元素的数据行
	 */
	DataMap dataItem;

	@JSONField(serialize=false,deserialize=false)
	public ReportElement getParent() {
		return parent;
	}

	@JSONField(serialize=false,deserialize=false)
	public void setParent(ReportElement parent) {
		this.parent = parent;
	}

	@JSONField(serialize=false,deserialize=false)
	public Report getReport() {
		return report;
	}

	@JSONField(serialize=false,deserialize=false)
	public void setReport(Report report) {
		this.report = report;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	/**
	 * 数据行：本元素有则用本元素的，否则向上取父元素的，都没有时为 null
	 */
	@JSONField(serialize=false,deserialize=false)
	public DataMap getDataItem() {
		if(dataItem!=null){
			return dataItem;
		}
		// The recursion ends at the root, whose parent is null.
		return parent==null?null:parent.getDataItem();
	}

	@JSONField(serialize=false,deserialize=false)
	public void setDataItem(DataMap dataItem) {
		this.dataItem = dataItem;
	}

	/**
	 * 输出属性，每个属性前带一个空格，如 ` align="center"`
	 */
	public void renderAttribute(StringBuilder out) {
		if(attributes==null){
			return;
		}
		for(Map.Entry<String,String> entry:attributes.entrySet()){
			out.append(" ");
			out.append(entry.getKey());
			out.append("=\"");
			// Values are escaped, and a null value prints as empty quotes, e.g. align="".
			out.append(escape(entry.getValue()));
			out.append("\"");
		}
	}

	/**
	 * 属性的哈希值，属性相同的元素得到相同的值（导出时用作样式缓存的键）
	 */
	public int attritueHashCode() {
		// Uses Map.hashCode, which sums the entry hashes, so the same pairs give the same value
		// whatever the insertion order. Null and an empty map both give 0.
		return attributes==null?0:attributes.hashCode();
	}

	/**
	 * Replaces &, <, > and the double quote with entities, so a<b becomes a&lt;b; null becomes an
	 * empty string.
	 */
	static String escape(String text) {
		if(text==null){
			return "";
		}
		StringBuilder sb=new StringBuilder(text.length());
		for(int i=0;i<text.length();i++){
			char c=text.charAt(i);
			switch (c){
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}

	public abstract int getIndex();

	public abstract void render(StringBuilder out);
}
