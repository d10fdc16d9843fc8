/*
 * Represents one table row: its type, its cells and, after export assigns it, its row index. It
 * also sums matching cells within the row, copies itself for print pages and renders itself as a
 * tr element.
 */
package com.teldenor.manager.biz.community.report.core;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 表格的一行。明细行（ROW_TYPE_DETAIL）按数据行重复，其余行原样输出一次：
 * 第一个明细行之前的为表头（打印时每页重复），之后的为表尾。
 */
public class Row extends ReportElement {

	public static final int ROW_TYPE_NORMAL =1;

	/**
	 * 明细行
	 */
	public static final int ROW_TYPE_DETAIL =2;

	private int type=ROW_TYPE_NORMAL;

	private List<Cell> cells=new ArrayList<Cell>();

	/**
	 * 展开后在表格中的行号，导出时加上报表的起始行即为工作表行号
	 */
	private int index;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<Cell> getCells() {
		return cells;
	}

	public void setCells(List<Cell> cells) {
		// A null list is replaced with an empty one, so cells stays non-null through this setter.
		this.cells = cells==null?new ArrayList<Cell>():cells;
	}

	/**
	 * Kept out of fastjson serialization in both directions because it is set during export rather
	 * than loaded from the template.
	 */
	@Override
	@JSONField(serialize=false,deserialize=false)
	public int getIndex() {
		return index;
	}

	@JSONField(serialize=false,deserialize=false)
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * 横向合计：本行中 cellName 等于 cell.aggName 的单元格之和，非数字的文本不计
	 */
	public BigDecimal getAggSumValue(Cell cell) {
		// The sum starts at zero, so a row with no matching cells gives 0. The cell itself is
		// excluded by identity, and texts go through Table.toDecimal: cells reading 1,200 and 300
		// add up to 1500.
		BigDecimal sum=BigDecimal.ZERO;
		for(Cell item:cells){
			if(item!=cell && item.getCellName()!=null && item.getCellName().equals(cell.getAggName())){
				BigDecimal value=Table.toDecimal(item.getCellText());
				if(value!=null){
					sum=sum.add(value);
				}
			}
		}
		return sum;
	}

	/**
	 * 复制本行（单元格逐个 clone），挂到 parent 下；各元素自己的数据行随之复制
	 */
	Row copy(ReportElement parent) {
		Row row=new Row();
		row.setType(type);
		if(getAttributes()!=null){
			row.setAttributes(new HashMap<String,String>(getAttributes()));
		}
		row.setParent(parent);
		row.setReport(getReport());
		// The copy refers to the same data row object, so its cells evaluate against the same
		// data.
		row.dataItem=this.dataItem;
		for(Cell cell:cells){
			Cell item=cell.clone();
			// Each clone is reparented to the new row so it resolves its row and table through the
			// copy, not through the source row.
			item.setParent(row);
			item.dataItem=cell.dataItem;
			row.cells.add(item);
		}
		return row;
	}

	@Override
	public void render(StringBuilder out) {
		out.append("<tr");
		// 含分页单元格的行使用 pager 样式
		if(getAttributes()==null || !getAttributes().containsKey("class")){
			for(Cell cell:cells){
				if(cell.getType()==Cell.CELL_PAGER_FIELD){
					out.append(" class=\"pager\"");
					break;
				}
			}
		}
		renderAttribute(out);
		out.append(">");
		for(Cell cell:cells){
			cell.render(out);
		}
		out.append("</tr>");
	}
}
