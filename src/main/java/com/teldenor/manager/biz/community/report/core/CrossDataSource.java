/*
 * Builds a cross (pivot) table from a grouped query run once in the constructor. Each aggregate
 * field is aliased to a name made of word characters. The data source is then queried grouped by
 * the group columns plus the cross column. Rows that share the same group values are folded into
 * one output row, which gains a column for each cross value and aggregate. Each distinct cross
 * value is recorded once in crossNameMap, and crossDataMap keeps the first source row for that
 * value.
 */
package com.teldenor.manager.biz.community.report.core;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.tsc9526.monalisa.tools.datatable.DataMap;
import com.tsc9526.monalisa.tools.datatable.DataTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrossDataSource {

	private DataTable crossTable ; //包含交叉数据的表
	
	private Multimap<String,String> crossNameMap;
	
	private Map<String,DataMap> crossDataMap;
	
	private CrossInfo crossInfo;
	
	public CrossDataSource(CrossInfo _crossInfo){
		this.crossInfo=_crossInfo;
		init();
	}		

	public DataTable getCrossTable() {
		return crossTable;
	}

	public void setCrossTable(DataTable crossTable) {
		this.crossTable = crossTable;
	}

	public Multimap<String, String> getCrossNameMap() {
		return crossNameMap;
	}

	public Map<String, DataMap> getCrossDataMap() {
		return crossDataMap;
	}

	void init(){
		
		crossNameMap=ArrayListMultimap.create();
		
		crossDataMap=new HashMap<String,DataMap>();		

		String tempString=null;
		
		// The cross column is appended to the group columns, and the result serves as both the
		// selected group fields and the group-by list. For example, group "region" with cross
		// "month" gives "region,month".
		String realGroupNames=crossInfo.getGroup()+","+crossInfo.getCross();

		String tempCrossAggFieldName=null;

		List<String> crossAggKeys=new ArrayList<String>();

		//统计字段
		StringBuilder summaryFieldsBuilder=new StringBuilder();
		
		for(String item:crossInfo.getAggFeilds()){
			// The alias drops the brackets and replaces other non-word characters with "_", e.g. "sum(amount)" becomes "sum_amount".
			tempCrossAggFieldName=item.replaceFirst("\\(","_").replaceFirst("\\)","").replaceAll("\\W","_");

			summaryFieldsBuilder.append(item);
			summaryFieldsBuilder.append(" as ");
			summaryFieldsBuilder.append(tempCrossAggFieldName);
			summaryFieldsBuilder.append(",");

			crossAggKeys.add(tempCrossAggFieldName);
		}

		summaryFieldsBuilder.append(realGroupNames);
		
		// The arguments are the select list, the filter, the order and the group-by list.
		DataTable<DataMap> table= crossInfo.getDataSoure().select(summaryFieldsBuilder.toString(),crossInfo.getFilter(),crossInfo.getOrder(),realGroupNames);
		
		Map<String,DataMap> group2crossMap=new LinkedHashMap<String,DataMap>();

		DataMap crossRow=null;

		String[] groupNames=crossInfo.getGroup().split(",");

		StringBuilder rowName=null;

		String crossPrefix=null;

		for(int i=0;i<table.size();i++){

			// The group key joins the values, each prefixed with its length (or a null marker).
			rowName=new StringBuilder();

			for(int z=0;z<groupNames.length;z++){
				Object groupValue=table.get(i).get(groupNames[z]);
				// Length prefixes keep the keys distinct. The values "a1","b" give "2:a11:b" while
				// "a","1b" give "1:a2:1b", so the two groups do not merge.
				rowName.append(groupValue==null?"n;":groupValue.toString().length()+":"+groupValue);
			}

			crossRow=group2crossMap.get(rowName.toString());

			if(crossRow==null){
				crossRow=new DataMap();
				group2crossMap.put(rowName.toString(),crossRow);
			}

			for(int z=0;z<groupNames.length;z++){
				crossRow.put(groupNames[z],table.get(i).get(groupNames[z]));
			}

			// The cross column must be non-null in every row, because its value is turned into a
			// string here.
			tempString=table.get(i).get(crossInfo.getCross()).toString();
			// Only the first row seen for each cross value is recorded, so crossNameMap lists the
			// values in the order they first appear.
			if(!crossNameMap.get(crossInfo.getCross()).contains(tempString)){
				crossNameMap.put(crossInfo.getCross(),tempString);
				crossDataMap.put(tempString,table.get(i));
			}

			//添加交叉数据
			crossPrefix=crossInfo.getCross()+"_"+tempString;

			// Each aggregate becomes the column cross_value_alias. For example, cross "month" with
			// value "3" and alias "sum_amount" gives the column "month_3_sum_amount".
			for(int z=0;z<crossAggKeys.size();z++){
				crossRow.put(crossPrefix+"_"+crossAggKeys.get(z),table.get(i).get(crossAggKeys.get(z)));
			}
		}

		// Rows keep the order in which their groups first appear in the query.
		crossTable=new DataTable();

		for(DataMap row:group2crossMap.values()){
			crossTable.add(row);
		}

	}
}
