package com.example.dudumall.constans;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable global state shared by the dialogs. Every field except the STATE_ ones and the last is
 * non-final, so any class can reassign it. Readers such as UpInfoDialog and SetGroupNameDialog see
 * whatever value was written last.
 */
public class WorkerConstant {
    /**
     * Also passed as a key to SPUtils when CloseLoginDialog reads the stored user ID.
     */
    public static String           USER_ID  = "";     //用户ID
    public static String           USER_TYPE    = "";  //用户类型
    public static int              USER_JF              ;
    public static String           USER_INVATICODE      ;
    public static String           USER_SEX = "m";     //用户性别
    public static String           USER_ACCOUNT         ;
    public static final int        STATE_LOADING    =0 ;//加载中
    public static final int        STATE_SUCESS     =1 ;//加载成功
    public static final int        STATE_ERROR      =2 ;//加载失败
    /**
     * UpInfoDialog reads this in its constructor and again on confirm. Any value other than 1 is
     * handled as a phone change.
     */
    public static int              UP_TYPE          =1 ;//修改type 1 修改名称 2 修改电话
    public static String           UP_NAMEHIN           ;//修改名称提示
    public static String           UP_PHONEHIN          ;//修改电话提示
    /**
     * Compared against BaseBean.getStatus(). Any other status is treated as failure and the server
     * message is shown.
     */
    public static String           ISSUCCEED        ="100";




    /**
     * The account is appended directly after j_username=.
     */
    public static String           ZXJL_LOGIN_CHECKACCOUNT ="http://www.shop-portal.example/commonOperate/checkAccount.html?j_username=";

    public static List<String>     INFOLIST         =new ArrayList<>(); //消息中心的List
    public static List<String>     IDLIST           =new ArrayList<>();//消息中心的ID
    public static String           DISCUSSIONNAME   =null;//讨论组名称
    public static String           DISCUSSIONID         ; //讨论组ID
    /**
     * While true, SetGroupNameDialog shows no hint with the current name.
     */
    public static boolean          ISCREATE         = true ;//是否创建了一个讨论组
    /**
     * Used as a key with SPUtils, for example to store the new name after a successful rename.
     */
    public static String           username         ="username";
    public static String           paypassword      ="paypassword";
    public static String           mypaypassword    ="mypaypassword";
    public static String           invitecode       ="invitecode";
    public static String           get_code         ;
    public static boolean          ISMANAGER        =false ;//是否是销售经理
    public static boolean          ISCHARGE         =false ;//是否是区域负责人

    //零时登录后的界面跳转l链接
    public static String NO_HOME_LODING  ="oa.shop-portal.example/main/home"                                        ;
    public static String NO_HOME1_LODING ="/main/home.html"                                        ;
    public static String NO_ZXJL_LODING  ="commonOperate/selectType"                                ; //最新交流
    public static String RONG_KEFU       ="KEFU_ID_PLACEHOLDER"                                    ;//正式客服
    public static String WYZQ_SHARED     ="frontGoods/shareGoods"                                  ;//我要招请
    public static String FXYKH_SHARED    ="activity/shareActivity"                                 ;//分享有客户
    public static String HYTT_SHARED     ="knowledge/share.jsp"                                    ;//行业谈谈

    public static final String isNeedShowUserAuthorization = "isNeedShowUserAuthorization";
}
