/*
 * Contract for query screens: set conditions, run the query, show results.
 */
package com.dortefen.schedule;

public interface QueryInterface {
	void setQueryTime();//设定查询时长
	void setQueryWhere();//设定查询条件
	void AttachView();//将查询到的内容加载到ListView或TableView中
	boolean GetQuery();
}
