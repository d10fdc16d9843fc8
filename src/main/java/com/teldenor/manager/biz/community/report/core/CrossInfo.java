/*
 * Holds one table's cross-tab settings as a JSON-bound bean, together with the raw rows to pivot.
 * Group, cross, aggFeilds, filter and order come from the template, while the data table is
 * attached at run time. The data-table accessors are excluded from fastjson in both directions, so
 * serializing a template never writes the rows and parsing never expects them.
 */
package com.teldenor.manager.biz.community.report.core;

import com.alibaba.fastjson.annotation.JSONField;
import com.tsc9526.monalisa.tools.datatable.DataMap;
import com.tsc9526.monalisa.tools.datatable.DataTable;

import java.util.List;

/**
 * 交叉表设置（表格模板中的 crossInfo），如
 * {"group":"head_id,head_name","cross":"month","aggFeilds":["sum(amount)"],"filter":null,"order":null}。
 * 数据取自表格的数据源，按 group 与 cross 分组汇总后由 CrossDataSource 转为每组一行。
 */
public class CrossInfo {

	/**
	 * 交叉前的数据，展开表格时设置
	 */
	private DataTable<DataMap> dataSoure;

	/**
	 * 分组字段，逗号分隔
	 */
	private String group;

	/**
	 * 交叉字段，其每个取值展开为一列
	 */
	private String cross;

	/**
	 * 汇总字段，如 sum(amount)，列名为 sum_amount
	 */
	private List<String> aggFeilds;

	/**
	 * 汇总前的过滤条件（where 子句）
	 */
	private String filter;

	/**
	 * 排序（order by 子句）
	 */
	private String order;

	@JSONField(serialize=false,deserialize=false)
	public DataTable<DataMap> getDataSoure() {
		return dataSoure;
	}

	@JSONField(serialize=false,deserialize=false)
	public void setDataSoure(DataTable<DataMap> dataSoure) {
		this.dataSoure = dataSoure;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getCross() {
		return cross;
	}

	public void setCross(String cross) {
		this.cross = cross;
	}

	/**
	 * Null when the template omits aggFeilds; this setter does not substitute an empty list.
	 */
	public List<String> getAggFeilds() {
		return aggFeilds;
	}

	public void setAggFeilds(List<String> aggFeilds) {
		this.aggFeilds = aggFeilds;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
