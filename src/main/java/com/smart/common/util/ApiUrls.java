/*
 * Builds every request URL on one gateway script, picking the server module with "mod" and the
 * operation with "act". Each method returns a new string, and only getPushListUrl and getOrdersUrl
 * add a caller-supplied value.
 */
package com.smart.common.util;

/**
 * 请求地址管理类
 */
public class ApiUrls {
	/**
	 * Changing this base moves every request, since all methods concatenate their query onto it.
	 */
	private static final String GATEWAY_URL = "https://api.example/biaozhun_way/gateway.php";

	/** 配置更新时间 */
	public static final String getUpdateTimeUrl() {
		return GATEWAY_URL + "?mod=Module&act=getupdatetime";
	}

	/** 模块信息 */
	public static final String getModuleResourceUrl() {
		return GATEWAY_URL + "?mod=Module&act=module_resource";
	}

	/** Banner */
	public static final String getBannerUrl() {
		return GATEWAY_URL + "?mod=News&act=banner";
	}

	/** 短信 */
	public static final String getSmsUrl() {
		return GATEWAY_URL + "?mod=Contact&act=sms";
	}

	/** 获取验证码 */
	public static final String getSendAuthCodeUrl() {
		return GATEWAY_URL + "?mod=Reglogin&act=sendauthcode";
	}

	/** 忘记密码 */
	public static final String getForgetPwdUrl() {
		return GATEWAY_URL + "?mod=Reglogin&act=forgetpwd";
	}

	/**
	 * Reads the list action of the Onekeycall module; the query follows the same
	 * "?mod=...&act=..." shape as the others.
	 */
	public static final String getOnekeyCallListUrl() {
		return GATEWAY_URL + "?mod=Onekeycall&act=getlist";
	}

	/** 幻灯片 */
	public static final String getSlideshowUrl() {
		return GATEWAY_URL + "?mod=Slideshow&act=slideshow";
	}

	/** 注册 */
	public static final String getRegisterUrl() {
		return GATEWAY_URL + "?mod=Reglogin&act=register";
	}

	/** 登录 */
	public static final String getLoginUrl() {
		return GATEWAY_URL + "?mod=Reglogin&act=login";
	}

	/** 联系我们 */
	public static final String getContactUrl() {
		return GATEWAY_URL + "?mod=Contact&act=contact";
	}

	/** 企业文化 */
	public static final String getComcultureUrl() {
		return GATEWAY_URL + "?mod=Comculture&act=comculture";
	}

	/** 相册列表 */
	public static final String getAlbumListUrl() {
		return GATEWAY_URL + "?mod=Album&act=albumlist";
	}

	/** 招聘列表 */
	public static final String getHireListUrl() {
		return GATEWAY_URL + "?mod=Hire&act=hirelist";
	}

	/**
	 * Asks the Reglogin module for its getapk action; like the other no-argument methods, it sends
	 * no parameters beyond mod and act.
	 */
	public static final String getApkUrl() {
		return GATEWAY_URL + "?mod=Reglogin&act=getapk";
	}

	/** 用户 留言列表 */
	public static final String getMyGuestbooksUrl() {
		return GATEWAY_URL + "?mod=Guestbook&act=myguestbooks";
	}

	/** 修改密码 */
	public static final String getRepasswordUrl() {
		return GATEWAY_URL + "?mod=Reglogin&act=repassword";
	}

	/** 提交留言 */
	public static final String getInsertGuestbookUrl() {
		return GATEWAY_URL + "?mod=Guestbook&act=insertguestbook";
	}

	/** 提交建议 */
	public static final String getSuggestSubmitUrl() {
		return GATEWAY_URL + "?mod=Suggest&act=submit";
	}

	/** 提交资讯评论 */
	public static final String getInsertNewsCommentUrl() {
		return GATEWAY_URL + "?mod=News&act=insertcomment";
	}

	/** 提交产品评论 */
	public static final String getInsertProductCommentUrl() {
		return GATEWAY_URL + "?mod=Product&act=insertcomment";
	}

	/** 推送消息 */
	public static final String getPushListUrl(String lastPushId) {
		// lastPushId is appended as is under the "tag" key: "42" gives "...&act=getlist&tag=42",
		// and a null argument becomes the text "null" through string concatenation.
		return GATEWAY_URL + "?mod=Push&act=getlist&tag=" + lastPushId;
	}

	/**
	 * Order module, getdis action, with no extra parameters.
	 */
	public static final String getOrderDisUrl() {
		return GATEWAY_URL + "?mod=Order&act=getdis";
	}

	/** 订单 */
	public static final String getOrderUrl() {
		return GATEWAY_URL + "?mod=Order&act=order";
	}

	/** 按手机号查询订单 */
	public static final String getOrdersUrl(String id) {
		// The id argument is sent under the "phone" key, e.g. id "123" ends the URL with
		// "&phone=123".
		return GATEWAY_URL + "?mod=Order&act=getorders&phone=" + id;
	}

	/** 数据统计 */
	public static final String getDataCountUrl() {
		return GATEWAY_URL + "?mod=Reglogin&act=datacount";
	}

	/** 视频列表 */
	public static final String getVideoListUrl() {
		return GATEWAY_URL + "?mod=Video&act=videolist";
	}

}
