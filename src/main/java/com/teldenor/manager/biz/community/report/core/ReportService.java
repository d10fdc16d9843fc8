/*
 * Turns a report template, a data-source description and a list of filters into HTML, paged print
 * HTML or an .xls workbook. Each public render method calls report.init, builds a per-call lookup
 * with sources(), and has every table expand itself from that lookup before output; print
 * paginates each table before filling text. The lookup caches by source name, so within one call
 * each source is queried at most once. query wraps the source SQL in an outer select, adds filter
 * conditions as bound placeholders, applies the source's order and reads the result through
 * JdbcTemplate into a DataTable.
 */
package com.teldenor.manager.biz.community.report.core;

import com.teldenor.common.biz.exception.ApiException;
import com.tsc9526.monalisa.tools.datatable.DataMap;
import com.tsc9526.monalisa.tools.datatable.DataTable;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.WorkbookUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 报表引擎：按数据源描述查询数据，把报表模板渲染为 HTML、打印分页 HTML 或 Excel（.xls）。
 * 每个数据源在一次调用中只查询一次，过滤条件作用在数据源声明的参数上。
 */
@Service
public class ReportService {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * 数据源声明的全部参数名（去重，按声明顺序）；没有数据源时为空
	 */
	public List<String> getReportParameterInfo(DataSourceDescription desc) {
		// The LinkedHashSet drops repeats and keeps first-declared order, so sources declaring
		// [a,b] and [b,c] give [a,b,c]; empty names are skipped.
		Set<String> names=new LinkedHashSet<String>();
		if(desc!=null){
			for(DataSourceDescription.Source source:desc.getDataSources()){
				for(String parameter:source.getParameters()){
					if(!StringUtils.isEmpty(parameter)){
						names.add(parameter);
					}
				}
			}
		}
		return new ArrayList<String>(names);
	}

	/**
	 * 渲染为 HTML，各表格之间以 splitTableSymbol 分隔
	 */
	public String renderReport(Report report,DataSourceDescription desc,List<DataSourceFilter> filters) {
		report.init();
		// A new lookup is built for each call, so its cache holds only this render's results and
		// the next call queries again.
		Function<String,DataTable<DataMap>> sources=sources(desc,filters);
		for(Table table:report.getTables()){
			// expand must run before preRender, because preRender walks the rows that expand
			// builds.
			table.expand(sources);
			table.preRender();
		}
		StringBuilder out=new StringBuilder();
		report.render(out);
		return out.toString();
	}

	/**
	 * 导出为 .xls：multiSheet 为 true 时每个表格一个工作表，否则全部表格依次写入一个工作表，之间空一行
	 */
	public HSSFWorkbook exprotExcel(Report report,DataSourceDescription desc,List<DataSourceFilter> filters,boolean multiSheet) {
		report.init();
		Function<String,DataTable<DataMap>> sources=sources(desc,filters);

		HSSFWorkbook wb=new HSSFWorkbook();
		Sheet sheet=null;
		int startRow=0;
		List<Table> tables=report.getTables();
		for(int i=0;i<tables.size();i++){
			Table table=tables.get(i);
			table.expand(sources);
			table.preRender();

			// sheet is null only for the first table, so in single-sheet mode exactly one sheet is
			// created and later tables are appended below the earlier ones.
			if(multiSheet || sheet==null){
				sheet=wb.createSheet(sheetName(wb,table.getName(),i));
				startRow=0;
			}
			// Set before export because Table.export and getAggFormula both add the report's start
			// row to every row number.
			report.setSheetStartRowIndex(startRow);
			// export returns the rows it used, and the +1 leaves one blank row; a first table of 5
			// rows puts the next one at row 6. In multiSheet mode startRow is reset to 0 for each
			// new sheet anyway.
			startRow+=table.export(wb,sheet)+1;
		}
		// With no tables, the workbook still gets one empty sheet named sheet1.
		if(sheet==null){
			wb.createSheet("sheet1");
		}
		return wb;
	}

	/**
	 * 打印：各表格按 pageSize 分页，页与页之间以 pagerSymbol 分页，表格之间以 splitTableSymbol 分隔
	 */
	public String print(Report report,DataSourceDescription desc,List<DataSourceFilter> filters) {
		report.init();
		Function<String,DataTable<DataMap>> sources=sources(desc,filters);

		List<Table> pages=new ArrayList<Table>();
		List<Boolean> lastOfTable=new ArrayList<Boolean>();
		for(Table table:report.getTables()){
			table.expand(sources);
			List<Table> tablePages=table.paginate();
			for(int i=0;i<tablePages.size();i++){
				pages.add(tablePages.get(i));
				// Records whether this page is the last one of its table, which decides the
				// separator written after it.
				lastOfTable.add(i==tablePages.size()-1);
			}
		}

		for(int i=0;i<pages.size();i++){
			// Page numbers run across all tables: if table A has 2 pages and table B has 1, the
			// pages get totalPage 3 and pageIndex 1, 2 and 3.
			pages.get(i).setPageInfo(pages.size(),i+1);
		}
		// 全部页填好文字后再输出，合计取整张表格的数据
		for(Table page:pages){
			page.preRender();
		}

		StringBuilder out=new StringBuilder();
		for(int i=0;i<pages.size();i++){
			pages.get(i).render(out);
			if(i<pages.size()-1){
				// Between pages of the same table a pagerSymbol div is written, and after a
				// table's last page a splitTableSymbol div; nothing follows the final page.
				out.append(lastOfTable.get(i)?"<div class=\"splitTableSymbol\"></div>":"<div class=\"pagerSymbol\"></div>");
			}
		}
		return out.toString();
	}

	private String sheetName(HSSFWorkbook wb,String name,int index) {
		// An empty table name falls back to sheet followed by index+1, and POI's
		// createSafeSheetName replaces characters Excel forbids and shortens the name to Excel's
		// limit.
		String sheetName=WorkbookUtil.createSafeSheetName(StringUtils.isEmpty(name)?"sheet"+(index+1):name);
		// On a clash, _ and index+1 are appended: tables named Sales at index 0 and 1 give Sales
		// and Sales_2. The new name is not checked again.
		if(wb.getSheet(sheetName)!=null){
			sheetName=WorkbookUtil.createSafeSheetName(sheetName+"_"+(index+1));
		}
		return sheetName;
	}

	/**
	 * 按名称取数据源的数据，同一名称只查询一次
	 */
	private Function<String,DataTable<DataMap>> sources(final DataSourceDescription desc,final List<DataSourceFilter> filters) {
		// The cache belongs to the returned function, so it lasts exactly as long as one render
		// call keeps that function.
		final Map<String,DataTable<DataMap>> cache=new HashMap<String,DataTable<DataMap>>();
		return new Function<String,DataTable<DataMap>>() {
			@Override
			public DataTable<DataMap> apply(String name) {
				DataTable<DataMap> data=cache.get(name);
				if(data==null){
					data=query(desc,name,filters);
					cache.put(name,data);
				}
				return data;
			}
		};
	}

	/**
	 * select * from (数据源 sql) t where 过滤条件 order by 数据源 order
	 */
	private DataTable<DataMap> query(DataSourceDescription desc,String name,List<DataSourceFilter> filters) {
		DataSourceDescription.Source source=desc==null?null:desc.getSource(name);
		// A name that is not in the description, or a source with empty SQL, raises ApiException
		// with that name.
		if(source==null || StringUtils.isEmpty(source.getSql())){
			throw new ApiException(-1,"报表数据源不存在:"+name);
		}

		// Wrapping the source SQL as derived table t lets filters and order refer to the columns
		// it outputs.
		StringBuilder sql=new StringBuilder("select * from (").append(source.getSql()).append(") t");
		List<Object> args=new ArrayList<Object>();
		boolean first=true;

		if(filters!=null){
			for(DataSourceFilter filter:filters){
				// A filter with an empty name or value is ignored entirely.
				if(StringUtils.isEmpty(filter.getName()) || StringUtils.isEmpty(filter.getValue())){
					continue;
				}
				boolean forThisSource=name.equals(filter.getSourceName());
				// A filter that names a source applies only to that source; a filter without one
				// applies to every source that declares the parameter.
				if(!StringUtils.isEmpty(filter.getSourceName()) && !forThisSource){
					continue;
				}
				String parameter=source.findParameter(filter.getName());
				if(parameter==null){
					// An unknown parameter is an error only when the filter named this source
					// explicitly; otherwise the filter is skipped for this source.
					if(forThisSource){
						throw new ApiException(-1,"报表参数不存在:"+filter.getName());
					}
					continue;
				}

				sql.append(first?" where ":" and ");
				first=false;
				// The column name comes from the source's declared parameter and is quoted in
				// backticks, while values always go through ? placeholders.
				sql.append("t.`").append(parameter).append("`");

				// A null op means =; the op is trimmed and lowercased, so LIKE and In are
				// accepted, and an empty op also becomes =.
				String op=filter.getOp()==null?"=":filter.getOp().trim().toLowerCase();
				switch (op){
					case "":
					case "=":
					case "!=":
					case "<>":
					case ">":
					case ">=":
					case "<":
					case "<=":
						sql.append(" ").append(op.isEmpty()?"=":op).append(" ?");
						args.add(typedValue(filter,filter.getValue()));
						break;
					case "like":
						sql.append(" like ?");
						// The value is wrapped in % on both sides, so it matches anywhere in the
						// column.
						args.add("%"+filter.getValue()+"%");
						break;
					case "in":
						sql.append(" in (");
						// The value is split on commas and each piece is trimmed and typed, so "1,
						// 2,3" becomes in (?,?,?) with three arguments.
						String[] values=filter.getValue().split(",");
						for(int i=0;i<values.length;i++){
							sql.append(i==0?"?":",?");
							args.add(typedValue(filter,values[i].trim()));
						}
						sql.append(")");
						break;
					default:
						throw new ApiException(-1,"报表过滤条件不支持:"+filter.getOp());
				}
			}
		}

		if(!StringUtils.isEmpty(source.getOrder())){
			sql.append(" order by ").append(source.getOrder());
		}

		return jdbcTemplate.query(sql.toString(),args.toArray(),new ResultSetExtractor<DataTable<DataMap>>() {
			@Override
			public DataTable<DataMap> extractData(ResultSet rs) throws SQLException {
				// The extractor reads the whole result set into a DataTable.
				return DataTable.fromResultSet(rs);
			}
		});
	}

	private Object typedValue(DataSourceFilter filter,String value) {
		// Only a dataType of number (in any case) converts the value, to a BigDecimal after
		// trimming; a parse failure raises ApiException naming the filter. Any other value is
		// passed through as a string.
		if("number".equalsIgnoreCase(filter.getDataType())){
			try{
				return new BigDecimal(value.trim());
			}catch (NumberFormatException e){
				throw new ApiException(-1,"报表参数格式错误:"+filter.getName());
			}
		}
		return value;
	}
}
