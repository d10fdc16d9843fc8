/*
 * Holds a table template and, after expand, its concrete rows (renderRows). A Table built by
 * paginate is a print page, and its owner points back to the whole table. The order of calls is
 * expand, then paginate (for print only), then preRender, then render or export. Cells register
 * aggregation needs through addAggCell and addCrossCell and record contributing cells through
 * appendAggDataCell; pages forward those records to the owner, so sums cover all data. export
 * assigns row and column indexes, which getAggFormula turns into SUM ranges.
 */
package com.teldenor.manager.biz.community.report.core;

import com.alibaba.fastjson.annotation.JSONField;
import com.tsc9526.monalisa.tools.datatable.DataMap;
import com.tsc9526.monalisa.tools.datatable.DataTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellReference;

/**
 * 报表中的一个表格。展开（expand）时明细行按数据源的每一行重复，交叉单元格按交叉值展开；
 * 之后可输出 HTML、按页拆分打印（paginate）或导出到工作表（export）。
 * 合计：纵向合计取表格内 cellName 等于 aggName 的全部单元格，横向合计取同一行内的单元格。
 */
public class Table extends ReportElement {

	/**
	 * Excel 97 的函数最多 30 个参数
	 */
	private static final int MAX_FORMULA_ARGS =30;

	private String name;

	/**
	 * 明细行的数据源；为空时取明细行中第一个指定了数据源的单元格的数据源
	 */
	private String dataSourceName;

	private List<Row> rows=new ArrayList<Row>();

	/**
	 * 交叉表设置，有交叉单元格时使用；其数据来自本表格的数据源
	 */
	private CrossInfo crossInfo;

	/**
	 * 打印时每页的数据条数，小于 1 时不分页
	 */
	private int pageSize;

	/**
	 * 各列宽度（像素）
	 */
	private List<Integer> columnWidths;

	/**
	 * 打印分页时，各页所属的整张表格
	 */
	private Table owner;

	/**
	 * 本页在表格中的序号（从 0 开始）
	 */
	private int index;

	/**
	 * 打印的总页数
	 */
	private int totalPage=1;

	/**
	 * 本页在整个打印中的页码（从 1 开始）
	 */
	private int pageIndex=1;

	/**
	 * 展开后的行
	 */
	private List<Row> renderRows;

	/**
	 * Count of non-detail rows before the first detail block in renderRows; paginate repeats these
	 * as each page's header.
	 */
	private int headerRowCount;

	/**
	 * Number of data rows expanded; 1 when there is no source, because one pass runs with a null
	 * row, and 0 for an empty result.
	 */
	private int recordCount;

	/**
	 * Number of detail template rows, so each record takes this many rendered rows.
	 */
	private int recordRowCount;

	/**
	 * Only whether this list is empty is checked in expand; the aggNames of its cells go into
	 * crossAggNames.
	 */
	private final List<Cell> crossCells=new ArrayList<Cell>();

	/**
	 * 纵向合计需要的 cellName
	 */
	private final Set<String> aggNames=new HashSet<String>();

	/**
	 * 表尾交叉合计需要的 cellName（按交叉值分别合计）
	 */
	private final Set<String> crossAggNames=new HashSet<String>();

	/**
	 * 明细交叉单元格对应的交叉值
	 */
	private final Map<Cell,String> crossValueOfCell=new IdentityHashMap<Cell,String>();

	/**
	 * cellName（交叉时为 cellName_交叉值） -> 参与合计的单元格
	 */
	private final Map<String,List<Cell>> aggData=new HashMap<String,List<Cell>>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	public List<Row> getRows() {
		return rows;
	}

	public void setRows(List<Row> rows) {
		this.rows = rows==null?new ArrayList<Row>():rows;
	}

	public CrossInfo getCrossInfo() {
		return crossInfo;
	}

	public void setCrossInfo(CrossInfo crossInfo) {
		this.crossInfo = crossInfo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public List<Integer> getColumnWidths() {
		return columnWidths;
	}

	public void setColumnWidths(List<Integer> columnWidths) {
		this.columnWidths = columnWidths;
	}

	@JSONField(serialize=false,deserialize=false)
	public Table getOwner() {
		return owner;
	}

	@Override
	@JSONField(serialize=false,deserialize=false)
	public int getIndex() {
		return index;
	}

	@JSONField(serialize=false,deserialize=false)
	public int getTotalPage() {
		return totalPage;
	}

	@JSONField(serialize=false,deserialize=false)
	public int getPageIndex() {
		return pageIndex;
	}

	void setPageInfo(int totalPage,int pageIndex) {
		this.totalPage=totalPage;
		this.pageIndex=pageIndex;
	}

	public void addAggCell(Cell cell) {
		// Only vertical aggregations (aggDir 1) that have a name are registered.
		if(cell.getAggDir()==1 && cell.getAggName()!=null){
			aggNames.add(cell.getAggName());
		}
	}

	public void addCrossCell(Cell cell) {
		crossCells.add(cell);
		if(cell.getAggName()!=null){
			crossAggNames.add(cell.getAggName());
		}
	}

	/**
	 * 记录参与纵向合计的单元格；打印页记录到整张表格
	 */
	public void appendAggDataCell(Cell cell) {
		// A page forwards to its owner, so cells recorded while filling a page land in the whole
		// table's aggData.
		if(owner!=null){
			owner.appendAggDataCell(cell);
			return;
		}
		String cellName=cell.getCellName();
		if(aggNames.contains(cellName)){
			aggDataOf(cellName).add(cell);
		}
		String crossValue=crossValueOfCell.get(cell);
		// A cross detail cell is also filed under cellName_crossValue, e.g. amount and 3 give
		// amount_3, which is the aggName expandRow gives the footer cell for that cross value.
		if(crossValue!=null && crossAggNames.contains(cellName)){
			aggDataOf(cellName+"_"+crossValue).add(cell);
		}
	}

	private List<Cell> aggDataOf(String key) {
		List<Cell> cells=aggData.get(key);
		if(cells==null){
			cells=new ArrayList<Cell>();
			aggData.put(key,cells);
		}
		return cells;
	}

	/**
	 * 纵向合计：cellName 等于 cell.aggName 的单元格之和，非数字的文本不计
	 */
	public BigDecimal getAggSumValue(Cell cell) {
		BigDecimal sum=BigDecimal.ZERO;
		// With no cells recorded under the aggName the result is 0.
		List<Cell> cells=aggData.get(cell.getAggName());
		if(cells!=null){
			for(Cell item:cells){
				BigDecimal value=toDecimal(item.getCellText());
				if(value!=null){
					sum=sum.add(value);
				}
			}
		}
		return sum;
	}

	/**
	 * 合计单元格导出时的公式，如 SUM(C3:C10)；纵向合计取本表格的单元格，横向合计取同一行的单元格
	 */
	public String getAggFormula(Cell cell) {
		List<Cell> cells=new ArrayList<Cell>();
		// aggDir 1 takes every cell recorded for the aggName; any other direction takes matching
		// cells in the same row, excluding the cell itself.
		if(cell.getAggDir()==1){
			List<Cell> data=aggData.get(cell.getAggName());
			if(data!=null){
				cells.addAll(data);
			}
		}else{
			for(Cell item:((Row) cell.getParent()).getCells()){
				if(item!=cell && item.getCellName()!=null && item.getCellName().equals(cell.getAggName())){
					cells.add(item);
				}
			}
		}

		// 按列分组，同列相邻的行合并为一个区域
		int startRow=getReport().getSheetStartRowIndex();
		Map<Integer,List<Integer>> columns=new TreeMap<Integer,List<Integer>>();
		for(Cell item:cells){
			// Cells that have no column index (below 0) are skipped.
			if(item.getColumnIndex()<0){
				continue;
			}
			List<Integer> rowIndexes=columns.get(item.getColumnIndex());
			if(rowIndexes==null){
				rowIndexes=new ArrayList<Integer>();
				columns.put(item.getColumnIndex(),rowIndexes);
			}
			rowIndexes.add(item.getParent().getIndex()+startRow);
		}

		List<String> ranges=new ArrayList<String>();
		for(Map.Entry<Integer,List<Integer>> entry:columns.entrySet()){
			List<Integer> rowIndexes=entry.getValue();
			Collections.sort(rowIndexes);
			int first=rowIndexes.get(0);
			int last=first;
			for(int i=1;i<=rowIndexes.size();i++){
				// Consecutive rows are merged into one range, and a repeated row number is
				// absorbed: zero-based rows 2,3,4,7 in column 2 give C3:C5 and C8.
				if(i<rowIndexes.size() && rowIndexes.get(i)<=last+1){
					last=rowIndexes.get(i);
					continue;
				}
				String from=new CellReference(first,entry.getKey()).formatAsString();
				ranges.add(first==last?from:from+":"+new CellReference(last,entry.getKey()).formatAsString());
				if(i<rowIndexes.size()){
					first=rowIndexes.get(i);
					last=first;
				}
			}
		}

		if(ranges.isEmpty()){
			// No cells gives the formula 0.
			return "0";
		}
		StringBuilder formula=new StringBuilder();
		// Ranges are grouped 30 per SUM and the groups are joined with +, so 65 ranges give
		// SUM(30)+SUM(30)+SUM(5).
		for(int i=0;i<ranges.size();i+=MAX_FORMULA_ARGS){
			if(i>0){
				formula.append("+");
			}
			formula.append("SUM(");
			for(int j=i;j<ranges.size() && j<i+MAX_FORMULA_ARGS;j++){
				if(j>i){
					formula.append(",");
				}
				formula.append(ranges.get(j));
			}
			formula.append(")");
		}
		return formula.toString();
	}

	/**
	 * 明细行的数据源名称
	 */
	String getSourceName() {
		// An explicit dataSourceName wins; otherwise detail rows are scanned in order and the
		// first cell naming a source decides.
		if(dataSourceName!=null && !dataSourceName.isEmpty()){
			return dataSourceName;
		}
		for(Row row:rows){
			if(row.getType()==Row.ROW_TYPE_DETAIL){
				for(Cell cell:row.getCells()){
					if(cell.getDataSourceName()!=null && !cell.getDataSourceName().isEmpty()){
						return cell.getDataSourceName();
					}
				}
			}
		}
		return null;
	}

	/**
	 * 展开模板：明细行按数据行重复（无数据源时输出一次），交叉单元格按交叉值展开，
	 * 指定了其他数据源的单元格取该数据源的第一行。
	 */
	public void expand(Function<String,DataTable<DataMap>> sources) {
		String sourceName=getSourceName();
		DataTable<DataMap> data=null;
		// With no source name nothing is queried, and the detail rows are emitted once with a null
		// data row.
		if(sourceName!=null){
			data=sources.apply(sourceName);
		}

		List<String> crossValues=Collections.emptyList();
		Map<String,DataMap> crossData=Collections.emptyMap();
		// Crossing happens only when cross cells are registered, crossInfo is set and data is
		// non-empty. data is then replaced by the pivoted table, and crossValues are the names
		// listed for the cross field.
		if(!crossCells.isEmpty() && crossInfo!=null && data!=null && !data.isEmpty()){
			crossInfo.setDataSoure(data);
			CrossDataSource crossDataSource=new CrossDataSource(crossInfo);
			data=crossDataSource.getCrossTable();
			crossValues=new ArrayList<String>(crossDataSource.getCrossNameMap().get(crossInfo.getCross()));
			crossData=crossDataSource.getCrossDataMap();
		}

		List<Row> detailRows=new ArrayList<Row>();
		for(Row row:rows){
			if(row.getType()==Row.ROW_TYPE_DETAIL){
				detailRows.add(row);
			}
		}

		renderRows=new ArrayList<Row>();
		headerRowCount=0;
		recordCount=0;
		recordRowCount=detailRows.size();
		boolean detailDone=false;

		for(Row row:rows){
			if(row.getType()==Row.ROW_TYPE_DETAIL){
				// All detail templates are emitted together at the first detail row and later ones
				// are skipped. Rows H, D1, F, D2 with 2 records render as H, D1, D2, D1, D2, F.
				if(detailDone){
					continue;
				}
				detailDone=true;
				// A null source gives one pass with a null row; an empty table gives no detail
				// rows and recordCount 0.
				List<DataMap> items=data!=null?data:Collections.<DataMap>singletonList(null);
				for(DataMap item:items){
					for(Row detailRow:detailRows){
						renderRows.add(expandRow(detailRow,item,true,crossValues,crossData,sourceName,sources));
					}
				}
				recordCount=items.size();
			}else{
				renderRows.add(expandRow(row,null,false,crossValues,crossData,sourceName,sources));
				if(!detailDone){
					headerRowCount++;
				}
			}
		}
	}

	private Row expandRow(Row template,DataMap item,boolean detail,List<String> crossValues,Map<String,DataMap> crossData,
			String sourceName,Function<String,DataTable<DataMap>> sources) {
		Row row=new Row();
		row.setType(template.getType());
		if(template.getAttributes()!=null){
			row.setAttributes(new HashMap<String,String>(template.getAttributes()));
		}
		row.setParent(this);
		row.setReport(getReport());
		row.setDataItem(item);

		for(Cell cell:template.getCells()){
			if(cell.getType()==Cell.CELL_CROSS_FIELD && crossInfo!=null){
				// A cross cell becomes one clone per cross value, so with no cross values it
				// vanishes from the row.
				for(String crossValue:crossValues){
					Cell crossCell=cell.clone();
					crossCell.setParent(row);
					if(detail){
						// 明细：取交叉后的字段，如 month_3_sum_amount
						crossCell.setType(Cell.CELL_TYPE_FIELD);
						// The first ( becomes _ and the first ) is removed, then the cross field
						// and value are prefixed.
						crossCell.setValue(crossInfo.getCross()+"_"+crossValue+"_"+cell.getValue().replaceFirst("\\(","_").replaceFirst("\\)",""));
						// Recorded so that appendAggDataCell can also file this cell under its
						// cross-value key.
						crossValueOfCell.put(crossCell,crossValue);
					}else if(cell.getAggName()!=null){
						// 表尾：按交叉值纵向合计
						crossCell.setType(Cell.CELL_AGG_FIELD);
						crossCell.setAggDir(1);
						// The aggName gets the cross value appended, e.g. total and 3 give
						// total_3, matching the keys appendAggDataCell builds.
						crossCell.setAggName(cell.getAggName()+"_"+crossValue);
					}else{
						// 表头：取该交叉值的数据行，如交叉字段本身
						crossCell.setType(Cell.CELL_TYPE_FIELD);
						crossCell.setDataItem(crossData.get(crossValue));
					}
					row.getCells().add(crossCell);
				}
				continue;
			}

			Cell copy=cell.clone();
			copy.setParent(row);
			String cellSource=cell.getDataSourceName();
			// A cell bound to a different source reads that source's first row, or null if it is
			// empty; the lookup's cache keeps this to one query per source.
			if(cellSource!=null && !cellSource.isEmpty() && !cellSource.equals(sourceName)){
				DataTable<DataMap> cellData=sources.apply(cellSource);
				copy.setDataItem(cellData==null || cellData.isEmpty()?null:cellData.get(0));
			}
			row.getCells().add(copy);
		}
		return row;
	}

	/**
	 * 按 pageSize 拆分为打印页：每页重复表头与表尾，合计仍取整张表格
	 */
	public List<Table> paginate() {
		int pages=1;
		if(pageSize>0 && recordCount>pageSize){
			// Ceiling division: 45 records with pageSize 20 give 3 pages. A pageSize of 0 or less,
			// or few enough records, keeps one page.
			pages=(recordCount+pageSize-1)/pageSize;
		}

		int detailStart=headerRowCount;
		int detailEnd=headerRowCount+recordCount*recordRowCount;

		List<Table> result=new ArrayList<Table>();
		for(int p=0;p<pages;p++){
			Table page=new Table();
			page.owner=this;
			page.index=p;
			page.name=name;
			page.columnWidths=columnWidths;
			page.setAttributes(getAttributes());
			page.setParent(getParent());
			page.setReport(getReport());
			page.renderRows=new ArrayList<Row>();

			for(int i=0;i<detailStart;i++){
				// Header rows are copied onto every page so each page has its own row objects with
				// the right parent.
				page.renderRows.add(renderRows.get(i).copy(page));
			}

			// Pages slice whole records: with 1 header row, 2 rows per record and pageSize 20,
			// page 1 covers rows 41 up to min(detailEnd, 81).
			int from=pages==1?detailStart:detailStart+p*pageSize*recordRowCount;
			int to=pages==1?detailEnd:Math.min(detailEnd,from+pageSize*recordRowCount);
			for(int i=from;i<to;i++){
				Row row=renderRows.get(i);
				// Detail rows are moved, not copied, since each belongs to exactly one page.
				row.setParent(page);
				page.renderRows.add(row);
			}

			for(int i=detailEnd;i<renderRows.size();i++){
				// Footer rows are copied onto every page as well.
				page.renderRows.add(renderRows.get(i).copy(page));
			}
			result.add(page);
		}
		return result;
	}

	/**
	 * 填充单元格文字（合计与分页单元格在输出时计算）
	 */
	public void preRender() {
		// renderRows must already exist, so expand (or paginate for a page) has to come first.
		for(Row row:renderRows){
			for(Cell cell:row.getCells()){
				cell.preRender();
			}
		}
	}

	@Override
	public void render(StringBuilder out) {
		out.append("<table");
		if(getAttributes()==null || !getAttributes().containsKey("class")){
			// The Report class is added only when no class attribute is set.
			out.append(" class=\"Report\"");
		}
		renderAttribute(out);
		out.append(">");

		// A first row of empty th cells carries the column widths.
		if(columnWidths!=null && !columnWidths.isEmpty()){
			out.append("<tr>");
			for(Integer width:columnWidths){
				out.append("<th style=\"width:");
				out.append(width);
				out.append("px\"></th>");
			}
			out.append("</tr>");
		}

		for(Row row:renderRows){
			row.render(out);
		}

		out.append("</table>");
	}

	/**
	 * 写入工作表（从报表的 sheetStartRowIndex 行开始），返回占用的行数。
	 * 行号为展开后的行序，列号按 HTML 表格的占位规则（rowspan、colspan）分配。
	 */
	public int export(HSSFWorkbook wb,Sheet sheet) {
		int startRow=getReport().getSheetStartRowIndex();

		Set<Long> occupied=new HashSet<Long>();
		int rowCount=renderRows.size();
		int columnCount=0;
		for(int r=0;r<renderRows.size();r++){
			Row row=renderRows.get(r);
			// The row index is stored on the row because getAggFormula and the merge step read it
			// later.
			row.setIndex(r);
			int column=0;
			for(Cell cell:row.getCells()){
				// Keys pack the row into the high 32 bits and the column into the low bits. Each
				// cell takes the first free column, skipping slots held by rowspans from rows
				// above: if row 0 starts with a cell of rowspan 2, row 1's first cell goes to
				// column 1.
				while(occupied.contains(((long) r<<32)|column)){
					column++;
				}
				cell.setColumnIndex(column);
				int rowspan=Math.max(1,cell.getRowspan());
				int colspan=Math.max(1,cell.getColspan());
				for(int i=0;i<rowspan;i++){
					for(int j=0;j<colspan;j++){
						occupied.add(((long) (r+i)<<32)|(column+j));
					}
				}
				// rowCount can exceed renderRows.size() when a rowspan reaches past the last row.
				rowCount=Math.max(rowCount,r+rowspan);
				columnCount=Math.max(columnCount,column+colspan);
				column+=colspan;
			}
		}

		for(int r=0;r<rowCount;r++){
			// Every position in the rows-by-columns rectangle is created before merging and
			// writing.
			org.apache.poi.ss.usermodel.Row sheetRow=sheet.getRow(startRow+r);
			if(sheetRow==null){
				sheetRow=sheet.createRow(startRow+r);
			}
			for(int c=0;c<columnCount;c++){
				if(sheetRow.getCell(c)==null){
					sheetRow.createCell(c);
				}
			}
		}

		for(Row row:renderRows){
			for(Cell cell:row.getCells()){
				// Merged regions are added only for cells that span more than one row or column.
				if(cell.getRowspan()>1 || cell.getColspan()>1){
					int firstRow=startRow+row.getIndex();
					sheet.addMergedRegion(new CellRangeAddress(firstRow,firstRow+Math.max(1,cell.getRowspan())-1,
							cell.getColumnIndex(),cell.getColumnIndex()+Math.max(1,cell.getColspan())-1));
				}
			}
		}

		if(columnWidths!=null){
			for(int i=0;i<columnWidths.size();i++){
				if(columnWidths.get(i)!=null){
					// 像素换算为 1/256 字符宽（约 7 像素一个字符）
					sheet.setColumnWidth(i,Math.min(255*256,columnWidths.get(i)*256/7));
				}
			}
		}

		// Cells are written only after every row and column index is set, which getAggFormula
		// relies on.
		for(Row row:renderRows){
			for(Cell cell:row.getCells()){
				cell.export(wb,sheet);
			}
		}

		// The returned row count includes any rowspan overflow, and ReportService adds it to the
		// next table's start row.
		return rowCount;
	}

	/**
	 * 文本转为数字，空或非数字时返回 null
	 */
	static BigDecimal toDecimal(String text) {
		if(text==null){
			return null;
		}
		// Trims and removes commas: " 1,234.5 " gives 1234.5, while blank text or "12a" gives
		// null.
		String value=text.trim().replace(",","");
		if(value.isEmpty()){
			return null;
		}
		try{
			return new BigDecimal(value);
		}catch (NumberFormatException e){
			return null;
		}
	}
}
