package com.example.dudumall.net;

/**
 * All endpoint strings are public static and non-final, so any class can reassign them. Derived
 * fields copy baseurl once, when the class loads, so changing baseurl later at runtime does not
 * move them. APKLOADURL and my_attainVersionInfo_URL are full literals and never follow baseurl.
 * When the system property "dudumall.backend" (e.g. "http://127.0.0.1:8080/") is set, baseurl,
 * APKLOADURL, my_attainVersionInfo_URL and the other literals passed to host() take its scheme and
 * host instead.
 */
public class Connector {
	/**
	 * Returns given with its scheme and host swapped for the "dudumall.backend" property, the path
	 * kept; given unchanged when the property is unset or empty.
	 */
	public static String host(String given) {
		String backend = System.getProperty("dudumall.backend");
		int start = given.indexOf("://");
		if (backend == null || backend.isEmpty() || start < 0) return given;
		int slash = given.indexOf('/', start + 3);
		String path = slash < 0 ? "" : given.substring(slash + 1);
		return (backend.endsWith("/") ? backend : backend + "/") + path;
	}
	//baseurl
	public static String baseurl = host("https://oa.shop-backend.example/");
	public static String baseurl_aioa_app = baseurl+"aioa/app/";
	public static String baseurl_small = baseurl + "small/";
	//登录
	public static String LOGIN = baseurl_small + "login.html?";
	//自动登录
	public static String SETTOKN = baseurl_small + "callbackPuthToken.html?";
	//注册
	public static String REGISTER = baseurl_small +  "goRegister.html?";
	//注册
	public static String REGISTERS = baseurl_small +  "goRegisterms.html?";
	//获取验证码
	public static String GETCODE = baseurl_small +  "applyVerificationCode.html?account=";
	//找回密码
	public static String FINDPW = baseurl_small +  "changePassword.html?";
	//通讯列表
	public static String IMLIST = baseurl_aioa_app +  "frameworks.html?type=1&";
	//用户信息
	public static String USERINFO = baseurl_aioa_app +  "queryPersonageInfo.html?tk=";
	//邀请码
	public static String ZCODE = baseurl +  "jsp/goRegister.jsp?code=";
	//上传用户信息
	public static String UPUSERINFO = baseurl_aioa_app +  "editUserInfo.html?tk=";
	//clearUser
	public static String CLEARUSER = baseurl +  "app/clearUser.html?tk=";
	//版本更新
	public static String GETVERSION = baseurl +  "main/queryRecentVersions.html?type=0";
	//获取用户名
	public static String GETUSERNAME = baseurl_aioa_app +  "queryPersonageInfo.html?id=";
	//下载apk
	public static String APKLOADURL = host("https://oa.shop-backend.example/imageService/app/dudumall.apk");
	//分享至云平台-完成分享
	public static String sharedComplete = baseurl + "share/successKnowledge.html?";

	//------------------我的页面
    //积分商城
	public static String my_points_mall_URL = baseurl + "frontGoods/jfGoodsList.html?";
	//我的专业的自我测试界面
	public static String my_self_testing_URL = baseurl + "main/selfTest.html?";
	//我的银行卡绑定  新楼层的列表
	public static String my_BankCard_URL = baseurl + "interface/myBankCard?";
	//我的银行卡 列表
	public static String my_appendBankCard_URL = baseurl + "interface/appendBankCard?";
	//我的钱包界面
	public static String my_interfacehome_URL = baseurl + "interface/home?";
	/**
	 * Endpoints ending in "?" take a query appended as key=value pairs joined by "&". The first
	 * pair takes no leading "&", e.g. my_paymentPassword_URL + "tk=" + tk.
	 */
	public static String my_paymentPassword_URL = baseurl +  "interface/paymentPassword?";
	/**
	 * Same "?" rule as above; the caller supplies the whole query string.
	 */
	public static String my_verificationCode_URL = baseurl +  "interface/verificationCode?";
	/**
	 * Same "?" rule; the caller appends the whole query string.
	 */
	public static String my_destoonfinancecash_URL = baseurl +  "interface/destoon_finance_cash?";
	/**
	 * Same "?" rule; nothing is encoded here, so callers pass values that are already URL-safe.
	 */
	public static String my_toMyIntegral_URL = baseurl +  "interface/toMyIntegral?";
	/**
	 * Same "?" rule as the endpoints above.
	 */
	public static String my_integralToWallet_URL = baseurl +  "interface/integralToWallet?";
	/**
	 * Same "?" rule as the endpoints above.
	 */
	public static String my_customerList_URL = baseurl +  "interface/customerList?";
	//银行卡绑定验证
	public static String my_destooncash_URL = baseurl +  "interface/destooncash?";
	//银行卡删除
	public static String my_unlinkCard_URL = baseurl +  "interface/unlinkCard?";
	/**
	 * Same "?" rule: append "key=value" pairs, the first one without "&".
	 */
	public static String my_destoon_cashList_URL = baseurl + "interface/destoon_cashList?";
	//充值记录
	public static String my_destoon_cashInfo_URL = baseurl + "interface/destoon_cashInfo?";
	//获取版本
	public static String my_attainVersionInfo_URL = host("https://image.shop-backend.example/cia/app/attainVersionInfo.html?");
	//财富界面
	public static String my_frontGoodsList_URL = baseurl + "frontGoods/frontGoodsList.html?";

	//-------------资源分享云
	//云平台-进入资源分享界面
	public static String my_shareCloud_URL = baseurl + "main/toActivity.html?";
	//客户管理-二级页面
	//添加客户
	public static String my_addcustomer_URL = baseurl + "jsp/addCustomer.jsp?";
	//客户管理-进入客户管理界面
	public static String customer_center_URL = baseurl + "/screen/manage/lookCustomerScreen.html?";
	//客户管理-查看详情界面
	public static String my_showcustomer_URL = baseurl + "main/customerShow.html?name=";
	//客户管理-三级页面
	//客户管理-查看详情-点击电话界面
	public static String my_getUsers_URL = baseurl_aioa_app + "getUsers.html?";
	
	//赚钱商城界面
	//获取类型 轮播图
	public static String my_MakeMoneyShopTypeLunBo_URL = baseurl + "interface/goodsTypeList?";
	//推荐 热销
	public static String my_TuiJianAndReXiao_URL = baseurl + "interface/hotGoodsListByType?";
	
	//类别列表
	public static String my_LEIBIE_URL = baseurl + "interface/typeGoodsList?";
	
	//商品详情
		public static String my_GOODS_DETAILS_URL = baseurl + "interface/goodsDetails?";
	//加入收藏
		public static String my_COLLECT_URL = baseurl + "interface/goodsCollectAdd?";
	//移除收藏
		public static String my_UNCOLLECT_URL = baseurl + "interface/goodsCollectByGoodsIdEsc?";
	//添加至购物车
		public static String my_ADDSHOPCART_URL = baseurl + "interface/shopCartToAddGoods?";
	//购物车界面
		public static String my_SHOPPINGCARR_URL = baseurl + "interface/shoppingCart?";
	//提交订单界面
		public static String my_ORDERCONFIRM_URL = baseurl + "interface/orderConfirm?";
	//购物车修改数量
		public static String my_EDITORSHOPPINGCART_URL = baseurl + "interface/shoppingCartEdit?";
	//收货地址
		public static String my_USERADDRESS_URL = baseurl + "interface/userAddressDetail?";
	//收货地址 修改默认地址
		public static String my_userAddressUpdate_URL = baseurl + "interface/userAddressUpdate?";
	//获取省市县级别 省市列表
		public static String my_GETADDRESSLIEBIAO_URL = baseurl + "interface/userAddressCode?";
	//新增收货地址删除地址
		public static String my_ADDADDRESSDELETE_URL = baseurl + "interface/userAddressDel?";
	//创建订单
		public static String my_TRADECREATE_URL = baseurl + "interface/tradeCreate?";
	//三方支付
		public static String my_ALIPAYTRADE_URL = baseurl + "interface/alipayTrade?";
		 //我的订单列表
		public static String my_MYORDER_URL = baseurl + "interface/myOrders?";
	//取消订单
		public static String my_CANCELORDER_URL = baseurl + "interface/myOrdersDispose?";
	//我的收藏列表
		public static String my_MYCOLLECTION_URL = baseurl + "interface/goodsCollect?";
	//我的意见反馈
		public static String my_MYFEEDBACK_URL = baseurl + "interface/feedback?";
	//提交意见反馈
		public static String my_ADDFEEDBACK_URL = baseurl + "interface/addFeedback?";
	//我的合伙人
		public static String my_myPartner_URL = baseurl + "interface/myPartner?";
	//我的合伙人 收益明细
		public static String my_myPartnerTrade_URL = baseurl + "interface/myPartnerTrade?";
	//我的热销推荐更换邀请链接
		public static String my_myPartnerLink_URL = baseurl + "interface/myInviteLink?";
		//我的公告列表
		public static String my_MyNotice_URL = baseurl + "interface/noticeIndex?";
		//我的公告详情列表
		public static String my_MyNoticeDetail_URL = baseurl + "interface/noticeDetail?";
		//消息模块一级页面
		public static String my_messageList_URL = baseurl + "interface/messageListIndex?";
		//判断是否要显示公告tab 公告详情需要
		public static String my_noticeIsShow_URL = baseurl + "interface/noticeIsShow?";
		//消息数量一级页面
		public static String my_messageNum_URL = baseurl + "interface/messageNum?";

		//---oa新首页的资讯 二级页面
		//干活线头条 广告列表
		public static String my_oahomeheadlines_URL = baseurl + "interface/headline/headlineAndAdList?";
		//我的分享列表
		public static String my_oahomeheadlines_myShare_URL = baseurl + "interface/headline/myShare?";
		//我的知识详情界面
		public static String my_oahomeheadlines_knowknowledgeInfo_URL = baseurl + "interface/headline/knowknowledgeInfo?";

	//--------------修炼界面
	//修炼界面 二级界面
		public static String my_practicestudy_URL = baseurl + "interface/study/obtainStudy?";

//---------------修炼详情界面 跳网页
		public static final String OANewPracticeStudy_showStudyById_URL = baseurl + "study/showStudyById.html?id=";
		//修炼详情界面  取消收藏
		public static String escObtainStudy_URL = baseurl + "interface/study/escObtainStudy?";
		//修炼详情界面 列表
		public static final String PracticeStudyMycollection_URL = baseurl + "interface/study/obtainColloct?";


		//---------------资讯 干货分享界面
		//资讯分享界面 百话百说链接
		public static String sharingHall_obtainAllShare_URL = baseurl + "interface/study/obtainAllShare?";
		//资讯分享界面 百话百说链接详情 跳网页 item点击时候
		public static final String OANewPracticeStudy_showShareById_URL = baseurl + "study/showShareById.html?id=";
		//资讯分享界面 百话百说分享(发布按钮)
		public static final String PracticeStudysharingHall_addShareAgo_URL = baseurl + "study/addShareAgo.html?tk=";



	//---------------修习 足迹
	//修习 足迹数据
	public static final String PracticeStudysharingFootprint_URL = baseurl + "interface/train/obtainTrack?";
	//修习 足迹item点进去跳页面
	public static final String PracticeStudysharingFootprint_item_URL = baseurl + "train/obtainCatalogue.html?id=";


	//我的百话百说-举报接口 即投诉接口
		public static String my_complainShareById_URL = baseurl + "interface/study/complainShareById?tk=";

	//我的百话百说-删除接口
		public static String my_delShareById_URL = baseurl + "interface/study/delShareById?tk=";

	//优秀知识点购买接口
		public static String study_buyStudy_URL = baseurl + "interface/study/buyStudy?tk=";

	//订单界面 商品准备好界面 我要分享 按钮
		public static String goodsMyShare = baseurl + "interface/goodsMyShare?tk=";

	//我的专业界面
	public static String myProfessional = baseurl_small + "professionAll?userId=";
	//我的专业 体系
	public static String myGrouping = baseurl_aioa_app + "interface/queryPersonById?";
	//客户管理界面 获取所有楼盘
	public static String allEstates = baseurl + "screen/estates?";
	//客户管理界面 获取我的报备
	public static String myApply = baseurl + "screen/myApply?";
	//客户管理界面 添加报备
	public static String addApply = baseurl + "screen/addApply?";
	//客户管理界面 报备客户
	public static String applyCustomers = baseurl + "screen/applyCustomers?";
	//客户管理界面 添加备注
	public static String addRemark = baseurl + "screen/addRemark?";
	//客户管理界面 查看备注
	public static String seeRemark = baseurl + "screen/remark?";
	//客户管理界面 删除备注
	public static String delRemark = baseurl + "screen/delRemark?";
	//客户管理界面 查看楼盘
	public static String lookEstate = baseurl + "screen/lookEstate?";
	//客户管理界面 更改报备号码状态
	public static String chooseTelStatus = baseurl + "screen/updateTelNum?";

}
