/*
 * Wraps a set of server endpoints as blocking static calls, each of which builds one request, runs
 * it synchronously on the calling thread and returns the raw response. Every endpoint method gets
 * its URL by appending an action key to one of two SvrUri base paths. It then collects form fields
 * named by ParamsKey constants and passes them to one of the two syncPost overloads. Upload
 * endpoints build RequestParams directly so that they can attach a File part. Failures are
 * signalled in two ways: the GET helpers return null, while every POST returns the SS_HTTP_ERROR
 * string, so callers of POST endpoints must compare against that value instead of checking for
 * null. Because each call waits for the full response, callers are expected to run it from a
 * background thread.
 */
package com.evrarex;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.utils.YMCxt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YMEvraRex {

    public static final String TAG = "YMEvraRex";


    public static final int HTTP_SUCCESS = 200;

    /**
     * HTTP操作失败
     */
    public static final String SS_HTTP_ERROR = "SS_HTTP_ERROR";



    private HttpUtils httpUtils = null;

    /**
     * Created lazily by getInstance(); every request method in this class is static and does not
     * go through it.
     */
    private static YMEvraRex instance = null;
    /**
     * The first call creates the object, and every later call returns that same object.
     */
    public static YMEvraRex getInstance() {
        if (instance == null){
            instance = new YMEvraRex();
        }
        return instance;
    }

    /**
     * The third argument of requestSync selects the result type. The ten-byte array exists only so
     * that getClass() yields byte[].class, and its contents are always replaced, either by the
     * response bytes or by null.
     */
    public static byte[] syncGetBytes(String szUrl) {
        byte[] szCxt = new byte[10];
        try {
            szCxt = x.http().requestSync(HttpMethod.GET, new RequestParams(szUrl), szCxt.getClass());
        } catch (Throwable e) {
            e.printStackTrace();
            // Any Throwable, whether from the connection or from conversion, is printed and turned
            // into a null return, so callers must null-check the result.
            szCxt = null;
        }

        return szCxt;
    }

    /**
     * Works like syncGetBytes, but the empty string's getClass() selects String.class as the
     * result type. On failure this returns null, not SS_HTTP_ERROR as the POST helpers do.
     */
    public static String syncGetString(String szUrl) {
        String szCxt = "";
        try {
            szCxt = x.http().requestSync(HttpMethod.GET, new RequestParams(szUrl), szCxt.getClass());
        } catch (Throwable e) {
            e.printStackTrace();
            szCxt = null;
        }

        return szCxt;
    }

    /**
     * 同步获取文件数据
     * @param szUrl
     * @param szFilePath
     * @return
     */
    public static File syncGetFile(String szUrl, String szFilePath) {
        YMCxt.log(TAG, "syncGetFile(" + szUrl + ", " + szFilePath + ")");
        // The File object is built first so that any existing file at the target path can be
        // checked and removed before the download starts.
        File file = new File(szFilePath);
        // Whatever sits at szFilePath is deleted, so the download writes to that path from a fresh
        // state; the boolean result of delete() is not checked.
        if (file.exists()) {
            file.delete();
        }
        try {
            RequestParams requestParams = new RequestParams(szUrl);
            requestParams.setSaveFilePath(szFilePath);
            // Auto-resume is turned on, and auto-rename is turned off on the next line, so the
            // saved file keeps exactly the name given in szFilePath.
            requestParams.setAutoResume(true);
            requestParams.setAutoRename(false);
            // file.getClass() supplies File.class as the result type, so on success the returned
            // File is the one written by the request, not the object built above.
            file = x.http().requestSync(HttpMethod.GET, requestParams, file.getClass());
        } catch (Throwable e) {
            e.printStackTrace();
            // Null marks failure, and the path log below is skipped in that case.
            file = null;
        }

        if (file != null) {
            YMCxt.log(TAG, "file = " + file.getAbsolutePath());
        }

        return file;
    }


    /**
     * Builds a POST from a URL plus optional header and field lists, then delegates to the
     * RequestParams overload, so it shares that overload's SS_HTTP_ERROR failure value. Passing
     * null for either list skips that part, which is how the parameterless endpoints send a POST
     * with no fields.
     */
    public static String syncPost(String szUrl, List<RequestParams.Header> headers, List<KeyValue> paras) {
        RequestParams requestParams = new RequestParams(szUrl);

        if (headers != null && headers.size() >= 0) {
            for (RequestParams.Header aHeader: headers) {
                // The header's setHeader flag decides between setHeader, which replaces any header
                // already set under that key, and addHeader, which adds another header with the
                // same name.
                if (aHeader.setHeader) {
                    requestParams.setHeader(aHeader.key, aHeader.getValueStr());
                } else {
                    requestParams.addHeader(aHeader.key, aHeader.getValueStr());
                }
            }
        }

        if (paras != null && paras.size() >= 0) {
            // Each pair becomes a body field in list order, with its value converted to text by
            // getValueStr(), so the endpoint builders below fix the field order by the order of
            // their add() calls.
            for (KeyValue aKv: paras) {
                requestParams.addBodyParameter(aKv.key, aKv.getValueStr());
            }
        }

        return syncPost(requestParams);
    }


    /**
     * 接口定义
     */
    public static final class SvrUri {

        /**
         * The base URLs are assembled as Scheme, To, DouSeparator, Host, Separator and then an
         * optional suffix.
         */
        private static final String Scheme = "http";
        private static final String Host = "www.artshop.example";
        private static final String Port = "8080";
        private static final String To = ":";
        private static final String Separator = "/";
        private static final String DouSeparator = "//";
        /**
         * Path ends with "a=", so any action key appended by getUrlForAction becomes the value of
         * the query parameter a rather than a path segment.
         */
        private static final String Path = "index.php?g=Wap&m=NewFaceApp&a=";

        private static final String ApkPath = "apkdownload";
        private static final String jsonYM  = "YMUpgrade.json";

        /**
         * 主机地址
         * @return
         */
        public static final String Host() {
            // Returns its own literal, not the Host field, so changing one of the two does not
            // change the other.
            return "www.artshop.example";
        }

        public static final String UrlPath() {
            // Gives scheme, "://", host, "/" and then the Path query prefix; getUrlForAction
            // appends the action key directly after the trailing "a=".
            return Scheme + To + DouSeparator + Host + Separator + Path;
        }

        public static final String NewUrlPath() {
            // The same prefix as UrlPath without the Path query, so an action key appended here
            // becomes the path segment right after the host's slash.
            return Scheme + To + DouSeparator + Host + Separator;
        }


        /**
         * 文件下载
         * @return
         */
        public static final String DowloadPath() {
            // Returns exactly UrlPath(), so getSvrFileUrl builds file URLs under the same query
            // prefix as the actions.
            return UrlPath();
        }

        /**
         * 文件上传
         * @return
         */
        public static final String UploadPath() {
            // Also returns exactly UrlPath(), the same value as DowloadPath().
            return UrlPath();
        }

        public static final String DowloadApk() {
            return "";
        }

        public static final String ApkPath() {
            // Produces the host root followed by "apkdownload/", and the trailing Separator lets a
            // file name be appended directly.
            return Scheme + To + DouSeparator + Host + Separator + ApkPath + Separator;
        }

        public static final String JsonYM() {
            // Appends the YMUpgrade.json name to ApkPath(), giving a URL that ends in
            // "apkdownload/YMUpgrade.json".
            return ApkPath() + jsonYM;
        }
    }


    /**
     * 提交接口参数定义
     */
    public static final class ParamsKey {
        /**
         * The fields are public static but not final, and every request builder reads them at call
         * time, so reassigning one changes the field name sent by every endpoint that uses it.
         */
        public static String uid = "uid"; // 用户标识
        public static String pid = "pid"; // 首页作品id
        public static String order = "order"; // regtime    活动逾期   完结版配送   升序方式
        public static String catsid = "catsid"; // ‘’    作品分类Id
        public static String page = "page"; // 1  当前页数（默认第一页，以后依次每次加20）
        public static String pagesize = "pagesize"; //  首页传10，以后传指定数量
        public static String catid = "catid"; // 0  0为全部，父级id,请求该id对应模型下的作品列表
        public static String catgid = "catgid"; // 二级菜单
        public static String catxid = "catxid"; // 三级菜单
        public static String keyword = "keyword"; // ‘英雄联盟’  总搜索关键字
        public static String method = "method"; // 0/1   0：偏向模糊，1：偏向精准
        public static String username = "username";
        public static String password = "password";
        public static String registrationID = "registrationID";
        public static String deviceType = "deviceType";
        public static String phone = "phone";
        public static String qq = "qq";
        public static String wecha = "wecha";
        public static String portrait = "portrait";
        public static String code = "code";
        public static String pic = "pic";
        /**
         * syncSetMyUserInfo uses name and value as a pair: name carries which profile field to
         * change, and value carries its new content.
         */
        public static String name = "name";
        public static String value = "value";
        public static String attrstatus = "attrstatus";
        public static String intro = "intro";
        public static String hdid = "hdid";
        public static String price = "price";
        public static String lprice = "lprice";
        public static String ordid = "ordid";
        public static String orderid = "orderid";
        public static String couponsid = "couponsid";
        public static String content = "content";
        /**
         * This key is sent only by syncReviewed, together with catid and catname.
         */
        public static String SFZnumber = "SFZnumber";
        public static String catname = "catname";
        /**
         * Used as the name of the file part in syncReviewed, where every other upload names its
         * file part pic.
         */
        public static String catlogo = "catlogo";
        public static String artid = "artid";
        public static String iszan = "iszan";
    }


    /**
     * TextUtils.isEmpty treats both null and "" as empty. With an empty user the file name is
     * appended straight to DowloadPath(); otherwise the user and a slash come first. For example,
     * user "u1" and file "a.jpg" give DowloadPath() + "u1/a.jpg".
     */
    public static final String getSvrFileUrl(String szUsr, String szFileName) {
        return TextUtils.isEmpty(szUsr) ?
                SvrUri.DowloadPath() + szFileName : SvrUri.DowloadPath() + szUsr + "/" + szFileName;
    }


    /**
     * 获取首页作品UI0
     * @return
     */
    public static String syncGetTopFlash() {
        // Calls syncPost with both lists set to null, so the request carries no headers and no
        // body fields.
        String szUrl = getUrlForAction(YMHttpAction.gettopflash);
        String szResponse = syncPost(szUrl, null, null);
        return szResponse;
    }

    /**
     * 获取产品分类UI.1
     * @return
     */
    public static String syncGetAllCats() {
        String szUrl = getUrlForAction(YMHttpAction.getallcats);
        String szResponse = syncPost(szUrl, null, null);
        return szResponse;
    }

    /**
     * 获取作品专区与作品搜索
     * @param sPage
     * @param sPagesize
     * @param sCatid
     * @param sKeyword
     * @param sMethod
     * @param sOrder
     * @return
     */
    public static String syncGetAllWorks(String sPage, String sPagesize, String sCatid, String sKeyword,String sMethod , String sOrder) {
        // The six search fields are added in a fixed order, and the arguments are passed through
        // unchanged, so paging and filter values must already be text.
        String szUrl = getUrlForAction(YMHttpAction.getallworks);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.page, sPage));
        paras.add(new KeyValue(ParamsKey.pagesize, sPagesize));
        paras.add(new KeyValue(ParamsKey.catid, sCatid));
        paras.add(new KeyValue(ParamsKey.keyword, sKeyword));
        paras.add(new KeyValue(ParamsKey.method, sMethod));
        paras.add(new KeyValue(ParamsKey.order, sOrder));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 获取作者列表
     * @param catsid
     * @param page
     * @param pagesize
     * @return
     */
    public static String syncGetallfaceusers(String catsid, String page,String pagesize) {
        // Uses the query-style action path, and only catsid, page and pagesize come from the
        // caller.
        String szUrl = getUrlForAction(YMHttpAction.getallfaceusers);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.catsid, catsid));
        paras.add(new KeyValue(ParamsKey.page, page));
        paras.add(new KeyValue(ParamsKey.pagesize, pagesize));
        // The order field is always "regtime" here, and callers cannot override it.
        paras.add(new KeyValue(ParamsKey.order, "regtime"));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 手机号注册短信验证码
     * @param sUserName
     * @param sPhoneNo
     * @return
     */
    public static String syncRegisterSMS(String sUserName,String sPhoneNo) {
        // Sends username and phone, so the same username is expected again by syncRegister
        // afterwards.
        String szUrl = getUrlForAction(YMHttpAction.registersms);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.username, sUserName));
        paras.add(new KeyValue(ParamsKey.phone, sPhoneNo));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 手机号注册
     * @param sUserName
     * @param sPwd
     * @param sPhoneNo
     * @param sRegistrationID
     * @param sDeviceType
     * @return
     */
    public static String syncRegister(String sUserName, String sPwd,String sPhoneNo,String sRegistrationID, String sDeviceType) {
        // Sends five fields; the registration ID and device type travel with the account details
        // in one request.
        String szUrl = getUrlForAction(YMHttpAction.register);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.username, sUserName));
        paras.add(new KeyValue(ParamsKey.password, sPwd));
        paras.add(new KeyValue(ParamsKey.phone, sPhoneNo));
        paras.add(new KeyValue(ParamsKey.registrationID, sRegistrationID));
        paras.add(new KeyValue(ParamsKey.deviceType, sDeviceType)); //0 ios; 1 android
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }
    /**
     * 手机号登录(新)
     * @param sUserName
     * @param sPwd
     * @param sId
     * @param sType
     * @return
     */
    public static String syncNewLogin(String sUserName, String sPwd,String sId, String sType) {
        // The three login methods below send the same four fields in the same order and differ
        // only in the action key they append.
        String szUrl = getUrlForAction(YMHttpAction.newLogin);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.username, sUserName));
        paras.add(new KeyValue(ParamsKey.password, sPwd));
        paras.add(new KeyValue(ParamsKey.registrationID, sId));
        paras.add(new KeyValue(ParamsKey.deviceType, sType)); //0 ios; 1 android
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * QQ登录
     * @param sUserName
     * @param sPwd
     * @param sId
     * @param sType
     * @return
     */
    public static String syncQQLogin(String sUserName, String sPwd,String sId, String sType) {
        // The fields are identical to syncNewLogin; only the qqlogin action key changes the
        // endpoint reached.
        String szUrl = getUrlForAction(YMHttpAction.qqlogin);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.username, sUserName));
        paras.add(new KeyValue(ParamsKey.password, sPwd));
        paras.add(new KeyValue(ParamsKey.registrationID, sId));
        paras.add(new KeyValue(ParamsKey.deviceType, sType)); //0 ios; 1 android
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 微信登录
     * @param sUserName
     * @param sPwd
     * @param sId
     * @param sType
     * @return
     */
    public static String syncWechaLogin(String sUserName, String sPwd,String sId, String sType) {
        // The fields are identical to syncNewLogin; only the wechalogin action key changes the
        // endpoint reached.
        String szUrl = getUrlForAction(YMHttpAction.wechalogin);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.username, sUserName));
        paras.add(new KeyValue(ParamsKey.password, sPwd));
        paras.add(new KeyValue(ParamsKey.registrationID, sId));
        paras.add(new KeyValue(ParamsKey.deviceType, sType)); //0 ios; 1 android
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 活动公告
     * @param sPage
     * @return
     */
    public static String syncActivityList(String sPage) {
        // The only field sent is page.
        String szUrl = getUrlForAction(YMHttpAction.activitylist);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.page, sPage));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 获取忘记密码短信验证码
     * @param sPhone
     * @return
     */
    public static String syncForgetSMS(String sPhone) {
        // Only the phone is sent; its result is followed by syncForgetPassWord, which sends the
        // phone again together with the new password and the code.
        String szUrl = getUrlForAction(YMHttpAction.forgetsms);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.phone, sPhone));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 忘记密码提交
     * @param sPhone
     * @param sPwd
     * @param sCode
     * @return
     */
    public static String syncForgetPassWord(String sPhone, String sPwd,String sCode) {
        // Sends phone, password and code; the code field carries sCode.
        String szUrl = getUrlForAction(YMHttpAction.forgetpassword);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.phone, sPhone));
        paras.add(new KeyValue(ParamsKey.password, sPwd));
        paras.add(new KeyValue(ParamsKey.code, sCode));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 获取我的风格
     * @param uid
     * @return
     */
    public static String syncGetMyStytle(String uid) {
        // Sends the uid alone to the GetMyStyle action.
        String szUrl = getUrlForAction(YMHttpAction.GetMyStyle);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, uid));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 我的作品
     * @param uid
     * @param page
     * @return
     */
    public static String syncGetMyWork(String uid,String page) {
        // Sends uid and page to the getworks action.
        String szUrl = getUrlForAction(YMHttpAction.getworks);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, uid));
        paras.add(new KeyValue(ParamsKey.page, page));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 头像上传
     * @param sUid
     * @param file
     * @param sMineType
     * @return
     */
    public static String syncUploadHeader(@NonNull String sUid, @NonNull File file, @Nullable String sMineType) {
        // RequestParams is built directly because a File part is needed, and the key-value path
        // only carries strings. sMineType may be null, and it is passed on unchanged.
        RequestParams requestParams = new RequestParams(getUrlForAction(YMHttpAction.UploadHeader));
        requestParams.addBodyParameter(ParamsKey.uid, sUid);
        requestParams.addBodyParameter(ParamsKey.pic, file, sMineType); // 参数名, 上传的文件
        String szResponse =syncPost(requestParams);
        return szResponse;
    }

    /**
     * 上传图片
     * @param file
     * @param sMineType
     * @return
     */
    public static String syncUploadPhoto(@NonNull File file, @Nullable String sMineType) {
        // Only the picture part is sent, with no uid field, unlike syncUploadHeader.
        RequestParams requestParams = new RequestParams(getUrlForAction(YMHttpAction.UploadPhoto));
        requestParams.addBodyParameter(ParamsKey.pic, file, sMineType); // 参数名, 上传的文件
        String szResponse =syncPost(requestParams);
        return szResponse;
    }

    /**
     * 修改我的个人信息
     * @param uid
     * @param skey
     * @param sVal
     * @return
     */
    public static String syncSetMyUserInfo(String uid,String skey,String sVal) {
        // One call changes one profile field: skey names the field, and sVal carries its new
        // value.
        String szUrl = getUrlForAction(YMHttpAction.setmyuserinfo);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, uid));
        paras.add(new KeyValue(ParamsKey.name, skey));
        paras.add(new KeyValue(ParamsKey.value, sVal));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 作品详情页
     * @param pid
     * @param uid
     * @return
     */
    public static String syncGetProductDetail(String pid,String uid) {
        // Both the product id and the viewer's uid are sent to the getmyworkinfo action.
        String szUrl = getUrlForAction(YMHttpAction.getmyworkinfo);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.pid, pid));
        paras.add(new KeyValue(ParamsKey.uid, uid));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 获取小贴士
     * @return
     */
    public static String syncGetTip() {
        // No fields are sent, as in syncGetTopFlash.
        String szUrl = getUrlForAction(YMHttpAction.gettip);
        String szResponse = syncPost(szUrl, null, null);
        return szResponse;
    }

    /**
     * 获取作者信息
     * @param uid
     * @return
     */
    public static String syncGetArtInfo(String uid) {
        String szUrl = getUrlForAction(YMHttpAction.getartinfo);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, uid));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 获取评论列表
     * @param pid
     * @param page
     * @return
     */
    public static String syncCommentList(String pid,String page) {
        // This method uses getNewUrlForAction, so its action key becomes a path segment, not the
        // value of a.
        String szUrl = getNewUrlForAction(YMHttpAction.commentlist);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.pid, pid));
        paras.add(new KeyValue(ParamsKey.page, page));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 获取用户订单
     * @param uid
     * @param sStatus
     * @param sPage
     * @return
     */
    public static String syncGetUserOrderList(String uid, String sStatus, String sPage) {
        // sStatus is sent under the attrstatus key, and sPage under page.
        String szUrl = getUrlForAction(YMHttpAction.GetUserOrderList);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, uid));
        paras.add(new KeyValue(ParamsKey.attrstatus, sStatus));
        paras.add(new KeyValue(ParamsKey.page, sPage));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 获取配送相关(活动、逾期、完结版)
     * @param pid
     * @return
     */
    public static String syncGetTakeInfo(String pid) {
        // Only the product id is sent to the getTakeInfo action.
        String szUrl = getUrlForAction(YMHttpAction.getTakeInfo);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.pid, pid));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }


    /**
     * 获取作者订单列表(图片合成中,未付款)
     * @param uid
     * @param attrstatus
     * @return
     */
    public static String syncGetArtistOrderList(String uid, String attrstatus, String page) {
        // This uses the path-style base URL, while syncGetUserOrderList, which sends the same
        // three keys, uses the query-style one.
        String szUrl = getNewUrlForAction(YMHttpAction.GetArtistOrderList);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, uid));
        paras.add(new KeyValue(ParamsKey.attrstatus, attrstatus));
        paras.add(new KeyValue(ParamsKey.page, page));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;

    }

    /**
     * 确认交易
     * @param pid
     * @return
     */
    public static String syncConfirmOrder(String pid) {
        // Sends only pid, not an order id.
        String szUrl = getUrlForAction(YMHttpAction.ConfirmOrder);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.pid, pid));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 下单保存 *****重要*****
     * @param file
     * @param sMineType
     * @param sUId
     * @param sPwd
     * @param sPId
     * @param sMsg
     * @param sHDId
     * @param sPrice
     * @param sLPrice
     * @param sCatid
     * @param sCatgid
     * @param sCatxid
     * @return
     */
    public static String syncOrderSave(@NonNull File file, @Nullable String sMineType,
                                       String sUId,String sPwd,String sPId,String sMsg,
                                       String sHDId,String sPrice,String sLPrice,
                                       String sCatid,String sCatgid,String sCatxid) {
        // Eleven string fields and one file part go in a single multipart request; the picture
        // part is added first, under the key pic, followed by the fields in the order written.
        RequestParams requestParams = new RequestParams(getUrlForAction(YMHttpAction.orderSave));
        requestParams.addBodyParameter(ParamsKey.pic, file, sMineType);
        requestParams.addBodyParameter(ParamsKey.uid, sUId);
        // The password is sent in the body of this request together with the order data.
        requestParams.addBodyParameter(ParamsKey.password, sPwd);
        requestParams.addBodyParameter(ParamsKey.pid, sPId);
        requestParams.addBodyParameter(ParamsKey.intro, sMsg);
        requestParams.addBodyParameter(ParamsKey.hdid, sHDId);
        requestParams.addBodyParameter(ParamsKey.price, sPrice);
        requestParams.addBodyParameter(ParamsKey.lprice, sLPrice);
        requestParams.addBodyParameter(ParamsKey.catid, sCatid);
        requestParams.addBodyParameter(ParamsKey.catgid, sCatgid);
        requestParams.addBodyParameter(ParamsKey.catxid, sCatxid);
        String szResponse =syncPost(requestParams);
        return szResponse;
    }

    /**
     * 获取订单详情
     * @param sOrderId
     * @return
     */
    public static String syncGetOrderInfo(String sOrderId) {
        String szUrl = getUrlForAction(YMHttpAction.getorderinfo);
        List<KeyValue> paras = new ArrayList<> ();
        // The order id is sent under ordid here, while the delete, finish and coupon calls send it
        // under orderid.
        paras.add(new KeyValue(ParamsKey.ordid, sOrderId));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 删除订单
     * @param sUid
     * @param sPwd
     * @param sOrderId
     * @return
     */
    public static String syncDelOrder(String sUid, String sPwd,String sOrderId) {
        // Sends uid, password and orderid, the same three fields as the two methods that follow.
        String szUrl = getUrlForAction(YMHttpAction.delorder);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, sUid));
        paras.add(new KeyValue(ParamsKey.password, sPwd));
        paras.add(new KeyValue(ParamsKey.orderid, sOrderId));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 用户完结订单
     * @param sUid
     * @param sPwd
     * @param sOrderId
     * @return
     */
    public static String syncUssetsentOrder(String sUid, String sPwd,String sOrderId) {
        // Same three fields as syncDelOrder; only the ussetsentorder action key differs.
        String szUrl = getUrlForAction(YMHttpAction.ussetsentorder);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, sUid));
        paras.add(new KeyValue(ParamsKey.password, sPwd));
        paras.add(new KeyValue(ParamsKey.orderid, sOrderId));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 买家秀订单
     * @param sUid
     * @param sPwd
     * @param sOrderId
     * @return
     */
    public static String syncBuyerShieldOrder(String sUid, String sPwd,String sOrderId) {
        // Same three fields again; only the buyershieldorder action key differs.
        String szUrl = getUrlForAction(YMHttpAction.buyershieldorder);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, sUid));
        paras.add(new KeyValue(ParamsKey.password, sPwd));
        paras.add(new KeyValue(ParamsKey.orderid, sOrderId));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 我的代金券
     * @param sUid
     * @param sPage
     * @return
     */
    public static String syncShowMyCoupons(String sUid, String sPage) {
        // Sends uid and page to the showmycoupons action.
        String szUrl = getUrlForAction(YMHttpAction.showmycoupons);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, sUid));
        paras.add(new KeyValue(ParamsKey.page, sPage));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 订单使用的优惠券
     * @param sOrderId
     * @param sPage
     * @return
     */
    public static String syncCheckCoupons(String sOrderId, String sPage) {
        // Coupons are looked up by order id and page, with no uid.
        String szUrl = getUrlForAction(YMHttpAction.checkcoupons);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.orderid, sOrderId));
        paras.add(new KeyValue(ParamsKey.page, sPage));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 支付宝拿订单号
     * @param sOrderId
     * @param sCouponsId
     * @return
     */
    public static String syncPayOrderString(String sOrderId, String sCouponsId) {
        // PayOrderString and payorderstring, used by syncWXPay, are separate YMHttpAction
        // constants that differ only in case. Both go through the path-style base URL and send the
        // same two fields.
        String szUrl = getNewUrlForAction(YMHttpAction.PayOrderString);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.orderid, sOrderId));
        paras.add(new KeyValue(ParamsKey.couponsid, sCouponsId));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 微信拿订单号
     * @param sOrderId
     * @param sCouponsId
     * @return
     */
    public static String syncWXPay(String sOrderId, String sCouponsId) {
        // The order and coupon ids are sent exactly as in syncPayOrderString; only the action key
        // differs.
        String szUrl = getNewUrlForAction(YMHttpAction.payorderstring);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.orderid, sOrderId));
        paras.add(new KeyValue(ParamsKey.couponsid, sCouponsId));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * Uses the path-style URL and sends the new price as text, together with the order id.
     */
    public static String syncSetorderprice(String sOrderId, String sPrice) {
        String szUrl = getNewUrlForAction(YMHttpAction.setorderprice);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.orderid, sOrderId));
        paras.add(new KeyValue(ParamsKey.price, sPrice));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 上传作者合成的图
     * @param sOrderId
     * @return
     */
    public static String syncUploadPicture(String sOrderId, @NonNull File file, @Nullable String sMineType) {
        // Multipart upload on the path-style URL: the order id first, then the picture under pic.
        RequestParams requestParams = new RequestParams(getNewUrlForAction(YMHttpAction.uploadpicture));
        requestParams.addBodyParameter(ParamsKey.orderid, sOrderId);
        requestParams.addBodyParameter(ParamsKey.pic, file, sMineType);
        String szResponse =syncPost(requestParams);
        return szResponse;
    }

    /**
     * The counterpart of syncUploadPicture, sending the order id alone as a plain field.
     */
    public static String syncGetPicture(String sOrderId) {
        String szUrl = getNewUrlForAction(YMHttpAction.getpicture);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.orderid, sOrderId));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 提交评论
     * @param sUid
     * @param sOrderId
     * @param sContent
     * @param file
     * @param sMineType
     * @return
     */
    public static String syncAddComment(@NonNull String sUid, @NonNull String sOrderId, @NonNull String sContent,
                                        @Nullable File file, @Nullable String sMineType) {
        // All three string fields are added before the picture part, which is also named pic.
        RequestParams requestParams = new RequestParams(getNewUrlForAction(YMHttpAction.addcomment));
        requestParams.addBodyParameter(ParamsKey.uid, sUid);
        requestParams.addBodyParameter(ParamsKey.orderid, sOrderId);
        requestParams.addBodyParameter(ParamsKey.content, sContent);
        requestParams.addBodyParameter(ParamsKey.pic, file, sMineType);

        String szResponse =syncPost(requestParams);
        return szResponse;
    }

    /**
     * 入驻接口
     * @param sUid
     * @param sSFZNo
     * @param sCatId
     * @param sCatName
     * @param file
     * @param sMineType
     * @return
     */
    public static String syncReviewed(String sUid, String sSFZNo, String sCatId, String sCatName,
                                      @NonNull File file, @Nullable String sMineType) {
        // Unlike the other uploads after the payment methods, this one uses the query-style URL,
        // and its image part is named catlogo.
        RequestParams requestParams = new RequestParams(getUrlForAction(YMHttpAction.reviewed));
        requestParams.addBodyParameter(ParamsKey.uid, sUid);
        requestParams.addBodyParameter(ParamsKey.SFZnumber, sSFZNo);
        requestParams.addBodyParameter(ParamsKey.catid, sCatId);
        requestParams.addBodyParameter(ParamsKey.catname, sCatName);
        requestParams.addBodyParameter(ParamsKey.catlogo, file, sMineType);

        String szResponse =syncPost(requestParams);
        return szResponse;
    }

    /**
     * 获取我的粉丝列表
     * @param sUid
     * @param sPage
     * @return
     */
    public static String syncGetFansList(String sUid, String sPage) {
        // Sends uid and page to the getfanslist action.
        String szUrl = getUrlForAction(YMHttpAction.getfanslist);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, sUid));
        paras.add(new KeyValue(ParamsKey.page, sPage));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    public static String syncGuanZhuList(String sUid, String sPage) {
        // Sends the same two fields as syncGetFansList; only the guanzhulist action key differs.
        String szUrl = getUrlForAction(YMHttpAction.guanzhulist);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, sUid));
        paras.add(new KeyValue(ParamsKey.page, sPage));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 获取收藏的作品列表
     * @param sUid
     * @param sPage
     * @return
     */
    public static String syncMyShouList(String sUid, String sPage) {
        // Sends uid and page to the myshoulist action.
        String szUrl = getUrlForAction(YMHttpAction.myshoulist);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, sUid));
        paras.add(new KeyValue(ParamsKey.page, sPage));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 添加关注
     * @param sUid
     * @param sAid
     * @return
     */
    public static String syncAddGuanZhu(String sUid, String sAid) {
        // The target's id is sent under the artid key, and syncCancelGuanZhu sends the same pair
        // to a different action.
        String szUrl = getUrlForAction(YMHttpAction.addguanzhu);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, sUid));
        paras.add(new KeyValue(ParamsKey.artid, sAid));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 取消关注
     * @param sUid
     * @param sAid
     * @return
     */
    public static String syncCancelGuanZhu(String sUid, String sAid) {
        // Sends the same uid and artid pair as syncAddGuanZhu.
        String szUrl = getUrlForAction(YMHttpAction.cancelguanzhu);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, sUid));
        paras.add(new KeyValue(ParamsKey.artid, sAid));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }

    /**
     * 关注和收藏作品
     * @param sUid
     * @param sPid
     * @param sIsZan 是否收藏
     * @return
     */
    public static String syncSetMyGuanZhu(String sUid, String sPid, String sIsZan) {
        // sIsZan is passed as text under iszan, and the same action serves both values of that
        // flag.
        String szUrl = getUrlForAction(YMHttpAction.Setmyguanzhu);
        List<KeyValue> paras = new ArrayList<> ();
        paras.add(new KeyValue(ParamsKey.uid, sUid));
        paras.add(new KeyValue(ParamsKey.pid, sPid));
        paras.add(new KeyValue(ParamsKey.iszan, sIsZan));
        String szResponse = syncPost(szUrl, null, paras);
        return szResponse;
    }


    /**
     * The result of key() is appended after the trailing "a=" of UrlPath(), so the key becomes the
     * value of query parameter a.
     */
    private static String getUrlForAction(YMHttpAction httpAction) {
        return SvrUri.UrlPath() + httpAction.key();
    }

    /**
     * Here the key is appended after the host and a single slash, so it forms the request path,
     * with no query prefix.
     */
    private static String getNewUrlForAction(YMHttpAction httpAction) {
        return SvrUri.NewUrlPath() + httpAction.key();
    }

    /**
     * This overload is the single point where every POST runs. The empty string's getClass()
     * selects String.class as the result type, and any Throwable is printed and mapped to
     * SS_HTTP_ERROR, so this method never returns null from a caught failure.
     */
    private static String syncPost(RequestParams requestParams) {
        String szResponse = "";
        try {
            szResponse = x.http().requestSync(HttpMethod.POST, requestParams, szResponse.getClass());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            szResponse = SS_HTTP_ERROR;
            return szResponse;
        }

        return szResponse;
    }
}
