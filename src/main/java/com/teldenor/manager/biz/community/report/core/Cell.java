/*
 * A report table cell that turns a value into either an HTML td element or a populated Excel cell.
 * The expected order is init once, preRender for each data item, then render or export. init
 * normalizes the value, registers aggregate and cross cells with the table and compiles
 * expressions. preRender sets cellText according to the type and hands named cells to the table
 * for aggregation. The parent is cast to Row and the grandparent to Table throughout. Aggregate
 * cells take their text from sums at render time and from a table formula at export time.
 */
package com.teldenor.manager.biz.community.report.core;

import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Sheet;
import org.springframework.util.StringUtils;

public class Cell extends ReportElement {

	/**
	 * The type code decides the behaviour in init, preRender, render and export. Text cells show
	 * value as it is, field cells look value up in the current data item, and aggregate cells are
	 * filled from sums.
	 */
	public static final int CELL_TYPE_TEXT =1;

	public static final int CELL_TYPE_FIELD =2;

	public static final int CELL_AGG_FIELD =3;

	/**
	 * 交叉字段
	 */
	public static final int CELL_CROSS_FIELD =4;

	/**
	 * 分页字段
	 */
	public static final int CELL_PAGER_FIELD =5;

	/**
	 * 表达式,如 'aaa'+field+'ccc'==null?0:field
	 */
	public static final int CELL_EXPRESSION_FIELD =6;



	private String cellName;

	/**
	 * Stays at -1 until it is set. export uses it as the POI column index, so it must be assigned
	 * before export.
	 */
	private int columnIndex=-1;

	private String cellText;

	private String value;

	private String aggName; //聚合字段　

	private int aggDir=1;//1:纵向聚合  其他:横向聚合


	private String dataSourceName;

	private int type=CELL_TYPE_TEXT;

	private DataFormatType formatType= DataFormatType.plain;

	/**
	 * orgFormat and newFormat are both passed to the formatter in render. In export, newFormat is
	 * also the Excel data format string and part of the style cache key.
	 */
	private String orgFormat;

	private String newFormat;

	private int rowspan=1;

	private int colspan=1;


	private int rmerge; //记录列合并　，　表示合并多少列

	private int hmerge; //记录行合并　，　表示合并多少行
	
	private String realValue;
	
	/**
	 * Compiled in init, and only for expression cells. clone shares it rather than copying it.
	 */
	private StringExpression stringExpression;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}



	public DataFormatType getFormatType() {
		return formatType;
	}

	public void setFormatType(DataFormatType formatType) {
		this.formatType = formatType;
	}

	public String getOrgFormat() {
		return orgFormat;
	}

	public void setOrgFormat(String orgFormat) {
		this.orgFormat = orgFormat;
	}

	public String getNewFormat() {
		return newFormat;
	}

	public void setNewFormat(String newFormat) {
		this.newFormat = newFormat;
	}

	public int getRowspan() {
		return rowspan;
	}

	public void setRowspan(int rowspan) {
		this.rowspan = rowspan;
	}

	public int getColspan() {
		return colspan;
	}

	public void setColspan(int colspan) {
		this.colspan = colspan;
	}

	public int getRmerge() {
		return rmerge;
	}

	public void setRmerge(int rmerge) {
		this.rmerge = rmerge;
	}

	public int getHmerge() {
		return hmerge;
	}

	public void setHmerge(int hmerge) {
		this.hmerge = hmerge;
	}


	public int getColumnIndex() {
		return columnIndex;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public String getAggName() {
		return aggName;
	}

	public void setAggName(String aggName) {
		this.aggName = aggName;
	}

	public String getCellName() {
		return cellName;
	}

	public void setCellName(String cellName) {
		this.cellName = cellName;
	}

	public String getCellText() {
		return cellText;
	}

	public void setCellText(String cellText) {
		this.cellText = cellText;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	public int getAggDir() {
		return aggDir;
	}

	public void setAggDir(int aggDir) {
		this.aggDir = aggDir;
	}

	public String getRealValue() {
		return realValue;
	}

	public void setRealValue(String realValue) {
		this.realValue = realValue;
	}

	/**
	 * Vertical aggregates sum over the table, or over its owner when it has one. Other aggregates
	 * sum over the row. The sum is cut to two decimals with DOWN, which rounds toward zero, so
	 * 12.349 becomes "12.34" and -1.239 becomes "-1.23". The pager shows index+1, so a table with
	 * index 0 reads "第 1 页".
	 */
	@Override
	public void render(StringBuilder out) {
		if(this.type==CELL_AGG_FIELD){
			if(aggDir==1){ //纵向聚合
				Table table=((Table) this.getParent().getParent());
				if(table.getOwner()!=null){
					table=table.getOwner();
				}
				cellText=table.getAggSumValue(this).setScale(2,RoundingMode.DOWN).toString();
			}else{
				Row row=((Row) this.getParent());
				cellText=row.getAggSumValue(this).setScale(2,RoundingMode.DOWN).toString();
			}
		}else if(this.type==CELL_PAGER_FIELD){
			Table table=((Table) this.getParent().getParent());
			cellText="第 "+(table.getIndex()+1)+" 页　　 "+table.getTotalPage()+"-"+table.getPageIndex()+"";	
		}		
		out.append("<td ");

		if(colspan>1){
			out.append(" colspan=\"");
			out.append(colspan);
			out.append("\"");
		}

		if(rowspan>1){
			out.append(" rowspan=\"");
			out.append(rowspan);
			out.append("\"");
		}

		super.renderAttribute(out);

		out.append(">");

		// For the other types, cellText comes from preRender, so preRender must run first. The
		// formatter converts the text from orgFormat to newFormat.
		out.append(formatType.getFormator().format(cellText,orgFormat,newFormat));

		out.append("</td>");
	}

	/**
	 * The attribute map is copied into a new HashMap, so editing the clone's attributes leaves the
	 * source untouched. The parent, report and expression are shared references. columnIndex,
	 * cellText and realValue are not copied, so columnIndex starts at -1 again.
	 */
	@Override
	public Cell clone() {

		Cell cell=new Cell();

		if(this.getAttributes()!=null){
			Map<String,String> atts=new HashMap<String,String>();
			for(Map.Entry<String,String> entry: this.getAttributes().entrySet()){
				atts.put(entry.getKey(),entry.getValue());
			}
			cell.setAttributes(atts);
		}

		cell.setColspan(this.colspan);
		cell.setFormatType(this.formatType);
		cell.setOrgFormat(this.orgFormat);
		cell.setNewFormat(this.newFormat);
		cell.setHmerge(this.hmerge);
		cell.setRmerge(this.rmerge);
		cell.setRowspan(this.rowspan);
		cell.setType(this.type);
		cell.setValue(this.value);

		cell.setReport(this.getReport());
		cell.setParent(this.getParent());

		cell.setCellName(this.cellName);
		cell.setAggName(this.aggName);

		cell.setDataSourceName(this.dataSourceName);
		// 表达式类型的单元格需要复制表达式
		cell.stringExpression = this.stringExpression;

		cell.setAggDir(this.aggDir);

		return cell;
	}



	/**
	 * value must be non-null, because isEmpty is called on it. Dots become underscores, for
	 * example "order.amount" becomes "order_amount". Aggregate and cross cells are registered with
	 * the grandparent Table here.
	 */
	public void init() {

		if(!value.isEmpty()){
			value=value.replaceAll("\\.","_");
		}

		Table table=null;
		switch (type){
			case CELL_AGG_FIELD:
				table=(Table) this.getParent().getParent();
				table.addAggCell(this);
				break;
			case CELL_CROSS_FIELD:
				table=(Table) this.getParent().getParent();
				table.addCrossCell(this);
				break;
			case CELL_EXPRESSION_FIELD:
				stringExpression = new StringExpression(value);
				break;
			default:
				break;
		}
	}

	/**
	 * A field cell with no data item, or with a null value, shows an empty string. Any other type
	 * not listed, including aggregate and cross cells, gets the placeholder "-". render overwrites
	 * that placeholder for aggregate cells.
	 */
	public void preRender() {
		switch (type){
			case CELL_TYPE_TEXT:
				cellText=value;
				break;
			case CELL_TYPE_FIELD:
				if(this.getDataItem()!=null){
					cellText=this.getDataItem().getString(value);
					if(cellText==null){
						cellText="";
					}
				}else{
					cellText="";
				}
				break;
			case CELL_PAGER_FIELD:
				cellText="";
				break;
			case CELL_EXPRESSION_FIELD:
				cellText = stringExpression.getValue(this, this.getDataItem());
				break;
			default:
				cellText="-";
		}

		// Named cells are reported to the table only after cellText is set, so the table
		// aggregates the final text.
		if(cellName!=null){
			Table table=((Table) this.getParent().getParent());
			table.appendAggDataCell(this);
		}
	}

	public int getIndex() {
		return this.getColumnIndex();
	}

	/**
	 * An aggregate cell first replaces its text with the table's formula. A cell with empty text
	 * is skipped entirely, so it gets neither a value nor a style.
	 */
	public void export(HSSFWorkbook wb,Sheet sheet){
		
		if(type==Cell.CELL_AGG_FIELD){
			Table table=null;
			
			table=(Table) this.getParent().getParent();			
			cellText=table.getAggFormula(this);
		}
		
		if(StringUtils.isEmpty(cellText)){
			return;
		}

		// The sheet row is the parent's index offset by the report's start row. The POI row and
		// cell must already exist here, since getRow and getCell return null for undefined ones.
		org.apache.poi.ss.usermodel.Row row=sheet.getRow(this.getParent().getIndex()+this.getReport().getSheetStartRowIndex());

		org.apache.poi.ss.usermodel.Cell cell= row.getCell(columnIndex);

		CellStyle style=null;

		// Number cells take a formula if they are aggregates, or else the parsed double, and
		// parseDouble throws on text that is not numeric. Their styles are cached by newFormat,
		// and the data format is set only when the style is first created.
		if(formatType==DataFormatType.number) {
			if(type==Cell.CELL_AGG_FIELD){
				cell.setCellFormula(cellText);
			}else {
				cell.setCellValue(Double.parseDouble(cellText));
			}
			style = this.getReport().getCellStyle(newFormat);

			if (style == null) {
				style = wb.createCellStyle();
				style.cloneStyleFrom(cell.getCellStyle());

				this.getReport().addCellStyle(newFormat, style);

				style.setDataFormat(wb.createDataFormat().getFormat(newFormat));
			}

			cell.setCellStyle(style);
		}else{
			// Every format other than number is written as plain text.
			cell.setCellValue(cellText);
		}

		//处理style
		if(super.getAttributes()!=null && !super.getAttributes().isEmpty()){
			// Attribute styles are cached by attribute hash code and number format, so cells whose
			// attributes hash the same and share a format share one style.
			String hashCode=Integer.toString(super.attritueHashCode())
					+(formatType==DataFormatType.number ? "|"+newFormat : "");
			// The style is cloned from the cell's current style, which may already be the
			// number-format style set above.
			style=this.getReport().getCellStyle(hashCode);

			if(style==null){
				style=wb.createCellStyle();
				style.cloneStyleFrom(cell.getCellStyle());
				this.getReport().addCellStyle(hashCode,style);
			}

			for(Map.Entry<String,String> entry:super.getAttributes().entrySet()){
				ExcelStyle eStyle=ExcelStyle.valueOf(entry.getKey());
				if(eStyle!=null){
					eStyle.getConvert().format(wb,style,entry.getValue());
				}
			}

			cell.setCellStyle(style);

			//合并后单元格也要

			if(rowspan>1){
				// A merged block needs its style on every covered cell. With rowspan 2 and colspan
				// 3, six cells receive it, starting from this cell's row and column.
				for(int i=0;i<rowspan;i++){
					if(colspan>1){
						for(int j=0;j<colspan;j++){
							sheet.getRow(cell.getRow().getRowNum()+i).getCell(columnIndex+j).setCellStyle(style);
						}
					}else{
						sheet.getRow(cell.getRow().getRowNum()+i).getCell(cell.getColumnIndex()).setCellStyle(style);
					}
				}
			}else{
				// In a single row, only the spanned cells after the first need styling, because
				// the first was styled just above.
				if(colspan>1){
					for(int i=1;i<colspan;i++){
						cell.getRow().getCell(columnIndex+i).setCellStyle(style);
					}
				}
			}
		}

	}

}
