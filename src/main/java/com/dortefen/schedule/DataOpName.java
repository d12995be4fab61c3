/*
 * Gathers in one place the names of the SQLite bus table and its columns, plus the database
 * folder, file name, version and a CREATE TABLE statement. Query screens build their selections
 * and read cursor columns through these constants, and the static dbhelper field gives them one
 * shared place for the database helper.
 */
package com.dortefen.schedule;

public class DataOpName {
	/**数据表名称*/
	public static final String DBtable="bustable";
	/**表的id*/
	public static final String TableId="_id";
	/**班车路线*/
	public static final String TableBus="bus";
	/**班车发车时间*/
	public static final String TableTime="time";
	/**班车该时间的所有路线*/
	public static final String TablePath="path";
	/**班车路线所到达的站*/
	public static final String TableStop="stop";
	/**该班车在周几发车*/
	public static final String TableWeek="week";
	
	//以下是数据库操作
	public static UstcBusDB dbhelper;
    /**数据库存储路径*/
    public static final String DBPath="/data/data/com.dortefen.schedule/databases";
    /**数据库名称*/
    public static final String DataBaseName="ustc_bus_schedule.db";
    /**数据库版本*/
    public static final int DBversion=1;
    /**创建表的指令*/
    public static final String CreateBusTable=
    	"CREATE TABLE bustable"+" ("+"id"+" INTEGER PRIMARY KET AUTOINCREMENT,"+TableBus+" TEXT,"
    	+TableTime+" TIME,"+TableStop+" TEXT,"+TableWeek+" INTEGER"+");";
}
