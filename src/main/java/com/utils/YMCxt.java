/*
 * Gathers the app's shared constants in nested holder classes: JSON keys and result codes, bundle
 * keys, request and task codes, dialog attributes and size limits. It also holds a logging wrapper
 * and date and e-mail helpers in Format. Nothing here holds state, so callers may read the
 * constants from any thread. Codes from different groups overlap in value, so a field or switch
 * must read one group only.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YMCxt {
	
	/**
	 * Every message goes out at error level, whatever its importance, so it shows even with the
	 * log filter at its strictest.
	 */
	public final static void log(String tag, String msg) {
		Log.e(tag, msg);
	}
	
	/**
	 * Json　key, 服务器发来的消息的JSON 
	 */
	public static final class JsonKey {	
		/**
		 * Most entries are JSON field names, but IsPainter, DT_ANDROID, Checking and Normal are
		 * field values; IsPainter and DT_ANDROID are both "2", so only the field they come from
		 * tells them apart.
		 */
		public static final String Result =  		"result";
		public static final String Statu = 			"statu";
		public static final String Msg =  			"msg";
		public static final String FormUser = 		"fromUser";
		public static final String IsPainter = 		"2";
		public static final String DT_ANDROID = 	"2";
		public static final String Checking = 		"1";
		public static final String Normal = 		"0";
		public static final String price = 			"price";
		public static final String Portrait = 		"portrait";
		public static final String orderid = 		"orderid";
		public static final String picture = 		"picture";
		public static final String Bitmap = 		"bitmap";

	}
	
	public static final class JsonVal {
		/**
		 * The first four are request codes for image steps, and HttpError matches the HTTP
		 * not-found status; the rest are result codes, and Success, Failure and NetDisconnected
		 * are 1, -1 and -2.
		 */
		public static final int BitmapComPress = 	44444;
		public static final int CutPic = 			33333;
		public static final int TakeCam = 			22222;
		public static final int TakeAlbum = 		11111;
		public static final int HttpError = 		    404;
		
		public static final int Success = 				1;
		public static final int Failure = 			   -1;
		public static final int NetDisconnected = 	   -2;
		public static final int Cache = 				103;
	}
	
	public static final class JsonItem {
		public static final String Zan =         "zan";
		public static final String Salecount =   "salecount";
	}
	
	public static final class ImgSize {
		public static final int uploadWitch =   		100;
		/**
		 * 204800 is 200 × 1024, and maxDiskCacheSize is 200 × 1024 × 1024; the larger one still
		 * fits in an int.
		 */
		public static final int maxStreamSize = 	204800;
		public static final int maxDiskCacheSize = 	209715200;
	}
	
	public static final class Index {
		public static final int Zero = 					0;
		public static final int InValid = 			   -1;
		/**
		 * NotFound is positive, so a check such as index >= 0 accepts it; compare against these
		 * constants, not by sign.
		 */
		public static final int NotFound =  	  Integer.MAX_VALUE;
	}
	
	public static final class ExitCode {
		public static final int Okey = 					0;
		public static final int Cancel = 			   	1;
		public static final int Error = 			   	2;
	}
	
	
	public static final class File {
		/**
		 * Matches the -1 that InputStream.read and Reader.read return at end of stream, which is
		 * how Tool's read loops end.
		 */
		public static final int EOF = 				 -1;
		
	}
	
	/**
	 * 支付方式: 支付宝或者微信
	 */
	public static final class PayKind {
		public static final int AliPay = 		1;
		public static final int WeCha =  		2;
		
	}
	
	
	/**
	 * 取图片值 的消息
	 */
	public static final class takeKind {
		/**
		 * Cancle is 0 and Camera and Album are 1 and 2, so a zero or unset value reads as a
		 * cancel.
		 */
		public static final int Cancle = 	0;
		public static final int Camera = 	1;
		public static final int Album = 	2;

	}
	
	//总任务的枚举
	public static final class TaskId {
		/**
		 * The high hex digit groups the codes: 0x1 and 0x4 for server requests, 0x2 for task
		 * lifecycle and thread actions, 0x3 for activities and 0x5 for login and register. Every
		 * value in this class is distinct, which a switch over task ids needs.
		 */
		public static final int task_exe_ok = 					0x2000;
		public static final int task_exe_cancelled = 			0x2001;
		public static final int task_exe_pre = 					0x2002;
		public static final int task_exe_progress = 			0x2003;
		public static final int getallcats = 					0x1002;
		public static final int getallfaceusers = 				0x2004;
		public static final int gettopflash = 					0x1001;
		public static final int getallworks = 					0x1003;
		public static final int DownloadBitmap =  				0x1004;
		public static final int UploadHeader = 					0x1005;
		public static final int UploadPhoto = 					0x1006;
		public static final int getTakeInfo = 					0x1007;
		public static final int ConfirmOrder = 					0x1008;
		public static final int getorderinfo = 					0x1009;
		public static final int delorder = 						0x100A;
		public static final int buyershieldorder = 				0x100B;
		public static final int ussetsentorder = 				0x100C;
		public static final int showmycoupons = 				0x100D;
		public static final int checkcoupons = 					0x100E;
		/**
		 * wxPay and PayOrderString are out of source order (0x1010 before 0x100F), as are
		 * Setmyguanzhu at 0x1017 and thread_catch at 0x2012; check the numbers, not the position,
		 * when adding a new code.
		 */
		public static final int wxPay = 						0x1010;
		public static final int PayOrderString = 				0x100F;
		public static final int GetUserOrderList = 				0x1011;
		public static final int getpicture = 					0x1012;
		public static final int addcomment = 					0x1013;
		public static final int getfanslist = 					0x1014;
		public static final int guanzhulist = 					0x1015;
		public static final int uploadstyle = 					0x1016;
		public static final int addguanzhu = 					0x1018;
		public static final int cancelguanzhu = 				0x1019;
		public static final int Setmyguanzhu = 					0x1017;
		public static final int myshoulist = 					0x101A;
		public static final int req_orderSave = 				0x101B;
		public static final int thread_catch = 					0x2012;
		public static final int activitylist = 					0x3001;
		public static final int getmystyle = 					0x4001;
		public static final int getmywork = 					0x4002;
		public static final int setmyuserinfo = 				0x4003;
		public static final int getproductdetail =              0x4004;
		public static final int gettip =                        0x4005;
		public static final int getartinfo =                    0x4006;
		public static final int commentlist =                   0x4007;
		public static final int getartistorderlist = 			0x4008;
		public static final int setorderprice = 			    0x4009;
		public static final int uploadPicture = 			   0x400A;
		
		
		//-------- 登录注册业务
		public static final int newLogin = 					   0x5001;
		/**
		 * The login and register codes run one after another from 0x5001 to 0x5006, so the next
		 * code here is 0x5007.
		 */
		public static final int registersms = 				   0x5002;
		public static final int register = 					   0x5003;
		public static final int forgetsms = 				   0x5004;
		public static final int forgetpassword = 			   0x5005;
		public static final int isSame = 			           0x5006;
		
		
		//-------- 升级业务
		public static final int ApkUpgrade = 					0x2005;
		
		//-------- 线程基础动作
		public static final int thread_start = 					0x2010;
		/**
		 * thread_start, thread_stop, thread_catch and thread_cancel fill 0x2010 to 0x2013, so the
		 * next thread code is 0x2014.
		 */
		public static final int thread_stop =					0x2011;
		public static final int thread_cancel =					0x2013;
		
	}
	
	public static final class DlgType {
		/**
		 * ATTRI_ERR (0x0011) has both the ATTRI_TIP and ATTRI_WARN bits, and BUTTON_TWO (0x0101)
		 * has the ATTRI_TIP bit, so bit tests mix the groups; compare values for equality.
		 */
		public final static int ATTRI_TIP = 					0x0001;
		public final static int ATTRI_WARN =					0x0010;
		public final static int ATTRI_ERR =						0x0011;
		public final static int BUTTON_ONE =					0x0100;
		public final static int BUTTON_TWO =					0x0101;
		public final static int BUTTON_LEFT = 					0x0102;
		public final static int BUTTON_RIGHT = 					0x0103;
		/**
		 * The Item strings are the bundle keys that carry a dialog's title, button texts, type and
		 * attribute.
		 */
		public final  static String ItemTitleTxt =      	    "DlgTitleTxt";
		public final  static String ItemBtnLeftTxt =         	"DlgBtnLeftTxt";
		public final  static String ItemBtnRightTxt =        	"DlgBtnRightTxt";
		public final  static String ItemType = 	                "DlgType";
		public final  static String ItemAttri = 				"DlgAttri";
		public final static String ItemContxtTxt =       	    "DlgContxtTxt";
		public final static String ItemBtnOneTxt = 				"DlgBtnOneTxt";
	}
	
	public static final class TaskStep {
		/**
		 * These are -1 to -4, the same as JsonVal Failure and NetDisconnected for -1 and -2, so a
		 * step value must never share a field with a result code.
		 */
		public final static int ExeOkey = 					   -1;
		public final static int ExeCancelled = 			       -2;
		public final static int ExePre = 					   -3;
		public final static int ExeProgress = 				   -4;
	}
	
	public static final class Format {
		public final static String UnixTimeStamp(long sCode) {
			@SuppressLint("SimpleDateFormat") 
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// The argument is seconds since the epoch; multiplying by 1000 gives the milliseconds
			// Date expects, and the day is taken in the default time zone, so the same argument
			// can give different days on different devices.
			return format.format(new Date(sCode * 1000));
		}
		
		public final static String longTime() {
			@SuppressLint("SimpleDateFormat") 
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			return format.format(new Date());
			
		}
		
		public static boolean checkEmail (String email) {      
            boolean flag = false;      
            try{          
                       String check = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";      
                       Pattern regex = Pattern.compile(check);     
                       Matcher matcher = regex.matcher(email);    
                       flag = matcher.matches();      
                      }catch(Exception e){     
                       // A null email makes matcher throw, which lands here and returns false.
                       flag = false;      
            }      
            return flag;      
      } 
	}
	
	public static final class BundleItems {
		 
		/**
		 * Keys for Bundle and Intent extras; photoPath's key is "path", and price uses the same
		 * string as JsonKey.price.
		 */
		public static final String tp_width = 	 "tp_width";
		public static final String tp_height =   "tp_height";
		public static final String tp_limit = 	 "tp_limit";
		public static final String catid = 	 	 "catid";
		public static final String from = 	 	 "from";
		public static final String to = 	 	 "to";
		public static final String catName =  	 "catName";
		public static final String titleName =   "titleName";
		public static final String SourceUrl =   "SourceUrl";
		public static final String DrawableId =  "DrawableId";
		public static final String artid = 		 "artid";
		public static final String isart = 		 "isart";
		public static final String position = 	 "position";
		public static final String photoPath = 	 "path";
		public static final String tp_takekind = "tp_takekind";
		public static final String update = 	 "update";
		public static final String orderId = 	 "orderId";
		public static final String pid = 	     "pid";
		public static final String CaterApp = 	 "CaterApp"; 
		public static final String lPrice = 	 "lPrice";
		public static final String cPrice = 	 "cPrice";
		public static final String uid = 		 "uid";
		public static final String couponId = 	 "couponId";
		public static final String sfzNo = 	 	 "sfzNo";
		public static final String phoneNo = 	 "phoneNo";
		public static final String userName = 	 "userName";
		public static final String password = 	 "password";
		public static final String name = 	 	 "name";
		public static final String sKey = 	 	 "sKey";
		public static final String savePic = 	 "savePic";
		public static final String price = 	 	 "price";
	}
	
	
	public static final class BundleVal {
		
		/**
		 * Request codes for started screens and dialogs; the decimal ones are 0x101, 0x201, 0x202,
		 * 0x203, 0x502 and 0x503 in hex. Every value in this class is distinct, and none goes
		 * above 0x603, so all fit in 16 bits.
		 */
		public static final int  launch =						0x401;
		public static final int  req_updateInfo = 				0x301;
		public static final int  req_personInfo = 				0x302;
		public static final int  req_chooseJob=					0x303;
		public static final int  req_generateorder=				0x304;
		public static final int  req_addToCart =				0x305;
		public static final int  req_buyNote= 					0x306;
		public static final int  req_orderSave=                 0x307;
		public static final int  req_orderDetails=              0x308;
		public static final int  req_paykind = 					0x309;
		public static final int  req_alipay = 					0x30A;
		public static final int  req_getPicture=          		0x30B;
		public static final int  req_addcomment=   				0x30C;
		public static final int  req_homepageGroup=             0x30D;
		public static final int  req_setMyStyle=          		0x310;
		public static final int  req_uploadStyle =   			0x311;
		public static final int  req_myfans=             		0x312;
		public static final int  req_guanzhulist =          	0x313;
		public static final int  req_addfinacia = 				0x30F;
		public static final int  req_picgallery =               0x406;
		public static final int  req_aboutus =             		0x402;
		public static final int  req_fixpwd =          			0x404;
		public static final int  req_register =          		0x403;
		public static final int  req_setting =         			0x405;
		public static final int  req_bill = 					0x408;
		public static final int  req_collection = 				0x407;
		public static final int  req_connection=             	0x40A;
		public static final int  req_shoppingCart=           	0x409;
		public static final int  req_enter = 					0x40B;
		public static final int  req_smsregister = 				0x40C;
		public static final int  req_publicwork = 				0x40D;
		public static final int  req_classifywork = 			0x40E;
		public static final int  req_productdetail = 			0x40F;
		public static final int  req_paintinfo = 				0x410;
		public static final int  req_commentlist = 				0x411;
		public static final int  req_systemnotify =             0x412;
		public static final int  req_artistbill = 				0x413;
		public static final int  req_coupon = 				    0x414;
		public static final int  req_setorderprice = 		    0x415;
		public static final int  req_myclient = 		        0x417;
		public static final int  req_artistorderdetail = 		0x416;
		public static final int  req_custommessage = 		    0x418;
		public static final int  req_myincome = 		        0x419;
		public static final int  req_manage  =                  0x41A;
		public static final int  req_modify_price  =            0x41B;
		
		
		
		public static final int  req_warning =              514; 
		public static final int  req_tip =                  515;
		public static final int  to_warning =              	257;
		/**
		 * from_msg_dlg is 1, the lowest code here, kept apart from the 0x101 of to_warning.
		 */
		public static final int  from_msg_dlg =             0x1;

		public static final int  req_takephoto = 			1282;
		public static final int  req_photoview = 			1283;
		public static final int  req_confirm = 			    513;
		public static final int  req_login = 				0x501;
		
		/**
		 * exit_ok, exit_cancel and exit_change share the 0x600 block with nothing else, so results
		 * from an exit screen can be told apart from all the requests above.
		 */
		public static final int  exit_ok =					0x601;
		public static final int  exit_cancel =				0x602;
		public static final int  exit_change =				0x603;
	}
}
