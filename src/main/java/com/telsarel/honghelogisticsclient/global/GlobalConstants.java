/*
 * Holds shared strings: the server addresses, request paths under the /DataApi context path,
 * stored-setting names and status-code strings. SERVER_URL and REPO_URL are read from system
 * properties once, when the class is initialized, with fixed defaults if the properties are unset.
 * Changing either property afterwards does not affect them.
 */
package com.telsarel.honghelogisticsclient.global;

public class GlobalConstants {
    public static final String CONTEXT_PATH = "/DataApi";
    /**
     * The one server all requests, uploads and pages go to; the system property server.url
     * points it elsewhere.
     */
    public static final String SERVER_URL = System.getProperty("server.url", "http://test.example");
    /**
     * The fixed address that GithubApiService.getRepoData names; the system property repo.url
     * sends its requests elsewhere.
     */
    public static final String REPO_ADDRESS = "http://203.0.113.11:8080";
    /**
     * Unlike REPO_ADDRESS, this is not a compile-time constant, so code that uses it sees the
     * repo.url value in effect when GlobalConstants was first initialized.
     */
    public static final String REPO_URL = System.getProperty("repo.url", REPO_ADDRESS);
    public static final String SUCCESS = "200";
    public static final String NO_DATA = "209";
    public static final String USER_ID = "user_id";//用户id
    public static final String USER_NAME = "user_name";//用户名
    public static final String LOGININFO = "LoginInfo";//是否登陆
    public static final String HEADURL = "headurl";//头像url
    public static final String LOGINHISTORY = "LoginHistory";//登陆历史
    public static final String PREF_USER_GUIDE_SHOWED = "PREF_USER_GUIDE_SHOWED";//是否第一次打开
    public static final String APP_UPDATE = "app_update";
    public static final String ACCOUNT = "account";//保存用户账号
    public static final String APPSECRET = "YOUR_APP_SECRET";
    
    /**
     * Each path repeats the CONTEXT_PATH text literally instead of being built from the constant,
     * so changing CONTEXT_PATH leaves these paths unchanged.
     */
    public static final String API_BANNER = "/DataApi/Banner";
    public static final String API_CLIENT_ORDER = "/DataApi/Client_Order";
    public static final String API_CLIENT_ORDERMODEL = "/DataApi/Client_OrderModel";
    public static final String API_LOGIN = "/DataApi/Login";
    public static final String API_MESSGE_CUSTOMER = "/DataApi/Messge_Customer";
    public static final String API_MESSGE_CUSTOMERCOUNT = "/DataApi/Messge_CustomerCount";
    public static final String API_ARTICLE_MODEL = "/DataApi/Article_Model";
    public static final String API_EVALUATION = "/DataApi/Evaluation";
    public static final String API_ORDER_NEWCOUNT = "/DataApi/Order_NewCount";
    public static final String API_GET_NEWSMODEL = "/DataApi/Get_NewsModel";
    public static final String API_DATADICTIONARY = "/DataApi/DataDictionary";
    public static final String API_FEEDBACK = "/DataApi/Feedback";
    public static final String API_CONTACT_UPDATEPASSWORD = "/DataApi/Contact_UpdatePassword";
    public static final String API_ORDER_APPLICATION = "/DataApi/Order_Application";
    public static final String API_APPUPDATE = "/DataApi/AppUpdate";

}
