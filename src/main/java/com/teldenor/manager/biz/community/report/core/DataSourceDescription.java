/*
 * Binds the data-source JSON to a list of named Source entries and looks them up by name. The list
 * setters replace null with an empty list, so getSource and findParameter can loop without null
 * checks.
 */
package com.teldenor.manager.biz.community.report.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表数据源（sys_report_data_source.report_data_source_conent 的 JSON）：若干命名的查询及其参数，如
 * <pre>
 * {"dataSources":[{"name":"sale","sql":"select head_id,head_name,month,amount from community.s_sale",
 *                  "parameters":["head_id","month"],"order":"head_id"}]}
 * </pre>
 * 参数即可过滤的字段：过滤条件作用在查询结果上（select * from (sql) t where ...），order 为结果的排序。
 */
public class DataSourceDescription {

	private List<Source> dataSources=new ArrayList<Source>();

	public List<Source> getDataSources() {
		return dataSources;
	}

	public void setDataSources(List<Source> dataSources) {
		this.dataSources = dataSources==null?new ArrayList<Source>():dataSources;
	}

	/**
	 * 按名称取数据源，没有时返回 null
	 */
	public Source getSource(String name) {
		for(Source source:dataSources){
			// Matching is exact and case-sensitive. With duplicate names the first entry wins, and
			// an entry with a null name never matches.
			if(source.getName()!=null && source.getName().equals(name)){
				return source;
			}
		}
		return null;
	}

	public static class Source {

		private String name;

		private String sql;

		private List<String> parameters=new ArrayList<String>();

		private String order;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getSql() {
			return sql;
		}

		public void setSql(String sql) {
			this.sql = sql;
		}

		public List<String> getParameters() {
			return parameters;
		}

		public void setParameters(List<String> parameters) {
			this.parameters = parameters==null?new ArrayList<String>():parameters;
		}

		public String getOrder() {
			return order;
		}

		public void setOrder(String order) {
			this.order = order;
		}

		/**
		 * 按名称（不区分大小写）取声明的参数，没有时返回 null
		 */
		public String findParameter(String name) {
			// Returns the declared spelling, so findParameter("HEAD_ID") on ["head_id"] gives
			// "head_id". Callers get the field name as the source declares it, whatever case they
			// asked with.
			for(String parameter:parameters){
				if(parameter!=null && parameter.equalsIgnoreCase(name)){
					return parameter;
				}
			}
			return null;
		}
	}
}
