/*
 * Each constant wraps a Formator; callers pick a constant by name and call
 * getFormator().format(text, orgFormat, newFormat). Both constants return escaped or numeric text,
 * never null.
 */
package com.teldenor.manager.biz.community.report.core;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;

/**
 * 单元格文字的格式（输出为 HTML 文字）：plain 原样输出；number 按数字格式化，orgFormat 为原文字的数字格式（为空时按普通数字解析），
 * newFormat 为输出格式（DecimalFormat 格式，如 #,##0.00）。
 */
public enum DataFormatType {

	plain(new Formator() {
		@Override
		public String format(String text,String orgFormat,String newFormat) {
			return ReportElement.escape(text);
		}
	}),

	number(new Formator() {
		@Override
		public String format(String text,String orgFormat,String newFormat) {
			// Null or blank input yields an empty cell rather than 0.
			if(text==null || text.trim().isEmpty()){
				return "";
			}
			BigDecimal value=parse(text.trim(),orgFormat);
			// 不是数字时原样输出
			if(value==null){
				return ReportElement.escape(text);
			}
			if(newFormat==null || newFormat.isEmpty()){
				// Without an output pattern the exact decimal is kept, so "1234.500" stays
				// 1234.500.
				return value.toPlainString();
			}
			try{
				// For example, 1234.5 with #,##0.00 gives 1,234.50. An invalid pattern falls back
				// to the plain decimal.
				return new DecimalFormat(newFormat).format(value);
			}catch (IllegalArgumentException e){
				return value.toPlainString();
			}
		}

		private BigDecimal parse(String text,String orgFormat) {
			if(orgFormat!=null && !orgFormat.isEmpty()){
				try{
					DecimalFormat format=new DecimalFormat(orgFormat);
					format.setParseBigDecimal(true);
					ParsePosition position=new ParsePosition(0);
					Number value=format.parse(text,position);
					// The ParsePosition check rejects partial matches. With #,##0.00, parsing
					// "12abc" stops at index 2, so it falls through to new BigDecimal, which also
					// fails, and the result is null.
					if(value!=null && position.getIndex()==text.length()){
						return (BigDecimal) value;
					}
				}catch (IllegalArgumentException e){
					// 格式无效时按普通数字解析
				}
			}
			try{
				// Accepts plain forms such as -12.5 or 1E3, but not grouped text such as 1,234.
				return new BigDecimal(text);
			}catch (NumberFormatException e){
				return null;
			}
		}
	});

	private final Formator formator;

	DataFormatType(Formator formator) {
		this.formator = formator;
	}

	public Formator getFormator() {
		return formator;
	}

	public interface Formator {

		String format(String text,String orgFormat,String newFormat);
	}
}
