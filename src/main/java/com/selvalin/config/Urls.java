/*
 * Builds the request URLs for the server's JSON endpoints; no request is sent here. Each method
 * joins BASE_URL, an endpoint path and its query parameters. Most of them also append the shared
 * tracking string from getLogParams, which reads the app's version code, the telephony subscriber
 * and device IDs, and the stored user info and UA from PreferenceUtil. Most of the built URLs are
 * written to the debug log through L.d before they are returned.
 */
package com.selvalin.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.selvalin.beans.UserInfo;
import com.selvalin.utils.common.L;
import com.selvalin.utils.common.PreferenceUtil;
import com.selvalin.utils.ui.StringUtil;

import java.net.URLEncoder;

public class Urls {

	// The system property "selvalin.server" points the kit at another server, such as the stand-in
	public static final String URL = System.getProperty("selvalin.server", "http://203.0.113.13:8084");

	/**
	 * Both prefixes are static finals computed from URL when the class is initialized. Setting the
	 * selvalin.server property after Urls is first loaded therefore has no effect on them.
	 */
	public static final String BASE_URL = URL + "/sns-clientV4/";
	public static final String WEB_URL = URL + "/egame-fee/";
	
    private static final String TAG = "URLS";

	/**
     * 上传反馈
     *
     * @param _url String
     * @return String
     */
    public static String submitInput(Context ctx, String _url, String _feedback, String _userId){
        // _url must already contain a query string, because "&content=" is appended to it
        // directly. Only the feedback text goes through StringUtil.encode; the user ID is appended
        // as given.
        String url = BASE_URL + _url + "&content=" + StringUtil.encode(_feedback) + "&USERID=" + _userId + "&" + getLogParams(ctx);
            L.d(TAG,"submitInput:" + url);
        return url;
    }

    /**
     * 更换用户的头像
     *
     * @return String
     */
    public static String getUpdateIconUrl(Context ctx, String userId){
        String url = BASE_URL + "four/user/uploadIcon.json?USERID=" + userId + "&" + getLogParams(ctx);
            L.d(TAG,"getUpdateIconUrl:" + url);
        return url;
    }

    /**
     * 保存用户隐私设置
     *
     * @return String
     */
    public static String saveHide(Context ctx, int canSeeHomepage, int canSendMessage, int showAge, int showLocation, String userId){
        // The four privacy flags are sent as the raw int values the caller passes.
        String s = BASE_URL + "four/config/privacySettings.json?USERID=" + userId 
        			+ "&canSeeHomepage=" + canSeeHomepage + "&canSendMessage="+canSendMessage 
        			+ "&showAge=" + showAge + "&showLocation=" + showLocation
        			+ "&" + getLogParams(ctx);
        return s;
    }

    /**
     * 密码修改
     *
     * @return String
     */
    public static String modifyPassword(Context ctx, String userId, String oldCipher, String newCipher){
        // The old and new ciphers appear in the returned URL exactly as given.
        String url = BASE_URL + "four/config/passwordModify.json?USERID=" + userId 
        			+ "&oldCipher=" + oldCipher + "&newCipher=" + newCipher + "&" + getLogParams(ctx);
        return url;
    }

    /**
     * 根据IMSI获取手机号
     *
     * @return String
     */
    
    public static String getMobilePhone(Context ctx, String imsi){
    	String url = BASE_URL + "four/basic/getMobilePhone.json?imsi=" + imsi 
    				+ "&" + getLogParams(ctx);
    	L.d("getMobilePhone url=" + url);
    	return url;
    }


    /**
     * 找回密码
     *
     * @return String
     */
    
    public static String getFindPasswordUrl(Context ctx, String phone){
    	String url = BASE_URL + "four/user/retrievePassword.json?phone=" + phone 
    					+ "&" + getLogParams(ctx);
    	L.d("getFindPasswordUrl url=" + url);
        return url;
    }

    /**
     * The logged copy leaves out the cipher and the log parameters, so the password value never
     * reaches the debug log.
     */
    public static String getLoginUrl(Context ctx, String account, String clipher, String imsi){
    	String url = BASE_URL + "four/user/userLogin.json?account=" + account 
    				+ "&cipher=" + clipher + "&imsi=" + imsi 
    				+ "&" + getLogParams(ctx);
    	// 日志中不输出密码
    	L.d("getLoginUrl url=" + BASE_URL + "four/user/userLogin.json?account=" + account + "&imsi=" + imsi);
    	return url;
    }
    
    /**
     * This method takes no Context, so it is the only endpoint URL here without getLogParams
     * appended. Its path is also under BillingSDK rather than four or SDK.
     */
    public static String getstandalonePay(int gameid, int toolid, int userid, int aiDouNum, String serialno, String fromer){
    	String url = BASE_URL + "BillingSDK/action/standalonePay.json?USERID=" + userid 
    				+ "&aiDouNum=" + aiDouNum + "&serialno=" + serialno + "&gameId=" 
    				+ gameid + "&fromer=" + fromer + "&toolId=" + toolid;
    	L.d("getstandalonePay url=" + url);
    	return url;
    }
    
    public static String getUserRegisterUrl(String mobilePhone, String gender, Context ctx){
    	String url = BASE_URL + "four/user/userRegister.json?mobilePhone=" + mobilePhone 
    					+ "&gender=" + gender + "&" + getLogParams(ctx);
    	L.d("getUserRegisterUrl url=" + url);
    	return url;
    }
    
    public static String getValidateCodeTask(Context ctx, String mobilePhone){
    	String url = BASE_URL + "four/action/getValidateCode.json?phone=" + mobilePhone 
    								+ "&" + getLogParams(ctx) ;
    	L.d("getValidateCodeTask url=" + url);
    	return url;
    }
    
    public static String getUserInfoUrl(Context ctx, int userId){
    	String url = BASE_URL + "four/user/myInfo.json?USERID=" + userId 
    				+ "&" + getLogParams(ctx);
    	L.d("getUserInfoUrl url=" + url);
    	return url;
    }
    
    public static String getUploadScore(Context ctx, int userId, int gameId, int score){
    	String url = BASE_URL + "SDK/game/uploadScore.json?USERID=" + userId 
    				+ "&gameId=" + gameId + "&score=" + score + "&" + getLogParams(ctx);
    	L.d("getUploadScore url=" + url);
    	return url;
    }
    
    public static String getAchive(Context ctx, int userId, int gameId, String achiveId){
    	String url = BASE_URL + "SDK/game/reachAchieve.json?gameId=" + gameId 
    				+ "&USERID=" + userId + "&achieveId=" + achiveId 
    				+ "&" + getLogParams(ctx);
    	L.d("getAchive url=" + url);
    	return url;
    }
    
    public static String getHelpURL(){
    	return "http://portal.example/c/tohelp";
    }
    
    public static String CheckUAAndUpdate(Context ctx, String model, 
    										String os, String vga, String alias, String version,
    										String imsi, String brand){
    	// Only model is passed through URLEncoder.encode, so spaces and reserved characters in
    	// device model names become form-encoded. The other values are inserted as given.
    	String url = BASE_URL + "four/basic/softupdate.json?model="+URLEncoder.encode(model)
		+"&os="+os+"&vga="+vga +"&version="+version+"&alias="+alias+"&imsi="+imsi+"&brand="+brand
		+ "&" + getLogParams(ctx);
    	L.d(TAG,"CheckUAAndUpdate:"+ url);
    	return url;
    }

    public static String getRecommendGameUrl(Context ctx, String ua){
        // Always asks for the first page of ten hot games; only the UA and the log parameters
        // vary.
        String url = BASE_URL + "four/game/getGameListByHot.json?startIndex=0&pageSize=10&UA=" + ua + "&" + getLogParams(ctx);
            L.d(TAG,"getRecommendGameUrl:" + url);
        return url;
    }
    
    /**
     * Returns the tracking query string without a leading '&', so every caller adds the separator
     * itself. It needs a Context that can reach the package manager, the telephony service and the
     * stored preferences.
     */
    public static String getLogParams(Context ctx){
    	// verCode stays 0 when the package lookup throws NameNotFoundException; the exception is
    	// printed and the URL is still built.
    	int verCode = 0;
		try {
			PackageInfo packageInfo = ctx.getPackageManager()
					.getPackageInfo(ctx.getApplicationInfo().packageName, 0);
			verCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null subscriber ID into the text "null". The device ID on
        // the next line ends up the same way once it is concatenated into params.
        String logImsi = tm.getSubscriberId() + "";
        String logMeid = tm.getDeviceId();
        String logUserid = "0";
        String logPhoneNum = "00000000000";
        // With no stored user, the placeholders above are sent: user ID "0" and an eleven-zero
        // phone number.
        UserInfo cm = PreferenceUtil.getUserInfo(ctx);
        if(null != cm){
        	logUserid = cm.getUserID() + "";
        	logPhoneNum = cm.getPhoneNumber() + "";
        }
        String logUa = PreferenceUtil.getUa(ctx);
        // Channel and subchannel are always sent as empty values, for example
        // "&CHANNEL=&SUBCHANNEL=&LOGIMSI=...".
        String logChannel = "";
        String logSubchannel = "";
    	String fromWho = "10030202";
    	// For example, with no stored user the result starts "LOGUSERID=0&LOGUA=" followed by the
    	// stored UA, and ends "&FROMER=10030202&LOGVERSION=" followed by verCode.
    	String params = "LOGUSERID=" + logUserid + "&LOGUA=" + logUa + "&CHANNEL="+logChannel+"&SUBCHANNEL="+logSubchannel+"&LOGIMSI=" + logImsi + "&LOGMEID=" + logMeid + "&PHONENUM=" + logPhoneNum+"&FROMER="+fromWho + "&LOGVERSION=" + verCode; 

        return params;
    }
}
