/*
 * A plain JSON-bound bean with one getter and one setter per field and no checks. Any field, op
 * and value included, is null when the JSON leaves it out.
 */
package com.teldenor.manager.biz.community.report.core;

/**
 * 数据源过滤条件：name 为数据源声明的参数（字段），op 为比较符，value 为值，
 * dataType 为 number 时按数字比较，sourceName 为空时作用于声明了该参数的所有数据源。
 */
public class DataSourceFilter {

	private String name;

	private String op;

	private String value;

	private String dataType;

	private String sourceName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOp() {
		return op;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
}
