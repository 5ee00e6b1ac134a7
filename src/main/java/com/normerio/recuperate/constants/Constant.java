/*
 * Holds the database name and the server base address and page paths that MainActivity joins into
 * request URLs.
 */
package com.normerio.recuperate.constants;

public class Constant {

    //数据库名称
    public static final String APP_DB_NAME = "recuperate";

    public static final String SERVER_IP = "http://203.0.113.10:8090/convalescentPlan/client/";
    public static final String LOGIN_VIEW = "loginView";
    public static final String INDEX_JSP = "indexJsp";
}
