/*
 * Holds the addresses the app calls, as string constants fixed once when the class is first
 * initialized. Two base addresses come from the nec.server system property or, when it is unset,
 * from built-in defaults, and every endpoint constant is the service base followed by a relative
 * path, so setting the property after the class has loaded changes nothing. The bases must stay
 * declared above the endpoints: Java rejects a static initializer that names a later static field
 * by its simple name, so moving them down stops the class compiling. None of the constants carries
 * a query string; the sample queries in the field docs only show the parameter names callers add.
 */
package com.dalderen.ljj.nec.controller.http;

public class HttpUrl {

    /**
     * Evaluates to "--HttpUrl". The simple name is read at class initialization, so renaming the
     * class changes this value with it.
     */
    public static final String TAG = "--" + HttpUrl.class.getSimpleName();

    /**
     * 服务器地址
     */
    public static final String SERVER_ADDRESS = System.getProperty("nec.server", "https://www.display-app.example") + "/NEC-APP/";
    /**
     * 图片服务器地址
     */
    public static final String IMAGE_SERVER_ADDRESS = System.getProperty("nec.server", "http://203.0.113.10:18321") + "/FilesService/servlet/DownloadImgServlet";
    /**
     * 取得广告
     */
    public static final String GET_ADVERTISEMENT = SERVER_ADDRESS + "app/adimgsinfo/getads";
    /**
     * 取得关于我们接口
     */
    public static final String GET_ABOUT_US = SERVER_ADDRESS + "app/companiesinfo/getcompaniesinfo";
    /**
     * 发送验证码
     */
    public static final String SEND_VERIFICATION_CODE = SERVER_ADDRESS + "app/mobilevalidatecode/sendcode";
    /**
     * 验证码验证接口
     */
    public static final String CHECK_VERIFICATION_CODE = SERVER_ADDRESS + "app/mobilevalidatecode/checkcode";
    /**
     * 校验手机号是否可用接口
     */
    public static final String CHECK_PHONE_NUMBER_IS_AVAILABLE = SERVER_ADDRESS + "app/ftusersinfo/checkmobile";
    /**
     * 用户注册接口
     */
    public static final String REGISTER = SERVER_ADDRESS + "app/ftusersinfo/register";
    /**
     * 用户登录接口
     */
    public static final String LOGIN = SERVER_ADDRESS + "app/ftusersinfo/login";
    /**
     * 微信登录接口
     * weChatCode=demo&weChatUserUId=demo&weChatNickName=demo&weChatUserImgForUrl=demo
     */
    public static final String WE_CHAT_LOGIN = SERVER_ADDRESS + "app/ftusersinfo/wxlogin";
    /**
     * 根据id获得个人信息接口
     */
    public static final String GET_PERSONAL_INFORMATION = SERVER_ADDRESS + "app/ftusersinfo/findbyid";
    /**
     * 修改密码接口
     */
    public static final String MODIFY_PASSWORD = SERVER_ADDRESS + "app/ftusersinfo/forgetpwd";
    /**
     * 修改个人信息
     */
    public static final String MODIFY_PERSONAL_INFORMATION = SERVER_ADDRESS + "app/ftusersinfo/updateFtusers";


    /**
     * 取得背景图片接口
     */
    public static final String GET_THE_BACKGROUND_IMAGE = SERVER_ADDRESS + "app/backgroudimgsinfo/getbackgroudimgs";
    /**
     * 取得投影机筛选条件信息接口
     */
    public static final String GET_PROJECTOR_FILTER_CONDITIONS = SERVER_ADDRESS + "app/classifiesinfo/getprojectorclassifies";
    /**
     * 取得显示器筛选条件信息接口
     */
    public static final String GET_THE_DISPLAY_SCREEN_CONDITION = SERVER_ADDRESS + "app/classifiesinfo/getmonitorclassifies";
    /**
     * 取得网络产品搜索selector接口
     */
    public static final String GET_THE_NETRIX_CONDITION = SERVER_ADDRESS + "app/classifiesinfo/getnetrixclassifies";
    /**
     * 取得数字电影搜索selector接口
     */
    public static final String GET_DIGITAL_PROJECTOR_CONDITIONS = SERVER_ADDRESS + "app/caseindustry/findcaseindustries";
    /**
     * 取得AboutUs应用行业接口
     */
    public static final String OBTAIN_APPLICATION_INDUSTRY = SERVER_ADDRESS + "app/caseindustry/findcaseindustries";
    /**
     * 根据id获得案例细节接口
     */
    public static final String OBTAIN_CASE_DETAILS = SERVER_ADDRESS + "app/casesinfo/findcasebyid";


    /**
     * 分页获取投影机列表接口
     * pageSize=10&pageNum=1
     */
    public static final String GET_A_LIST_OF_THE_PROJECTOR = SERVER_ADDRESS + "app/projectorsinfo/findprojectorsbypage";
    /**
     * 投影机详细信息接口
     */
    public static final String GET_PROJECTOR_DETAILS = SERVER_ADDRESS + "app/projectorsinfo/findprojectorsbyid";
    /**
     * 根据Netrix id获得详细信息
     */
    public static final String GET_NETRIX_DETAILS = SERVER_ADDRESS + "app/netrixsinfo/findnetrixsbyid";
    /**
     * 根据显示器ID获得详细信息
     */
    public static final String GET_DETAILS_OF_THE_DISPLAY = SERVER_ADDRESS + "app/monitorsinfo/findmonitorsbyid";
    /**
     * 提交反馈
     */
    public static final String SAVE_FEEDBACK = SERVER_ADDRESS + "app/feedbacksinfo/savefeedbacksinfo";
    /**
     * 取得投影仪计算公式接口
     */
    public static final String GET_THE_CALCULATION_FORMULA = SERVER_ADDRESS + "app/formulainfo/findformulalist";
    /**
     * 取得显示器屏幕比例接口
     */
    public static final String GET_PROPORTION = SERVER_ADDRESS + "app/formulainfo/getproportion";
    /**
     * 分页访问案例列表接口
     * columnName=1&pageSize=10&pageNum=1
     */
    public static final String PAGING_ACCESS_CASE_LIST = SERVER_ADDRESS + "app/casesinfo/findbypage";
    /**
     * 取得分享单词接口
     */
    public static final String GET_A_SHARE = SERVER_ADDRESS + "app/sharewordsinfo/findallsharewords";
    /**
     * 收藏产品接口
     */
    public static final String COLLECTION_OF_PRODUCTS = SERVER_ADDRESS + "app/collectionsinfo/collectionproduct";
    /**
     * 获取投影机收藏列表接口
     * projectorTechniqueIdsStr=1,2,3&minProjectorBrightness=100
     * &maxProjectorBrightness=5000&projectorResolvingPowerIdsStr=
     * 1,2,3&projectorIndustryIdsStr=5,6&searchStr=dds&pageSize=10&pageNum=1
     */
    public static final String LIST_OF_PROJECTORS_TO_OBTAIN_A_COLLECTION_OF = SERVER_ADDRESS + "app/projectorsinfo/findmyprojectorsbypage";
    /**
     * 获取显示器收藏列表接口
     * monitorClassifyIdsStr=1,2&monitorPurposeIdsStr=3,4
     * &monitorResolvingPowerIdsStr=1&monitorProportionIdsStr=1&searchStr=dfsd&pageSize=10&pageNum=1
     */
    public static final String LIST_OF_MONITORS_FOR_COLLECTION = SERVER_ADDRESS + "app/monitorsinfo/findmymonitorsbypage";
    /**
     * 获得数字电影收藏列表接口
     * pageSize=10&pageNum=1
     */
    public static final String GETS_THE_COLLECTION_OF_DIGITAL_FILM_LIST_PAGE = SERVER_ADDRESS + "app/digitalcinemasinfo/findmydigitalcinemasbypage";
    /**
     * 取得软件下载地址接口
     * wictype=5&icon=0
     */
    public static final String GET_SOFTWARE_DOWNLOAD_ADDRESS = SERVER_ADDRESS + "app/wiuinfo/findbyid";
    /**
     * 获取网络产品收藏列表接口
     */
    public static final String LIST_OF_NETRIX_FOR_COLLECTION = SERVER_ADDRESS + "app/netrixsinfo/findmynetrixsbypage";
    /**
     * 分页访问显示器列表接口
     */
    public static final String PAGING_ACCESS_DISPLAY_LIST = SERVER_ADDRESS + "app/monitorsinfo/findmonitorsbypage";
    /**
     * 分页访问网络产品列表接口
     */
    public static final String PAGING_ACCESS_NETRIX_LIST = SERVER_ADDRESS + "app/netrixsinfo/findnetrixsbypage";
    /**
     * 分页访问数字电影列表接口
     */
    public static final String PAGING_ACCESS_TO_DIGITAL_FILM_LIST = SERVER_ADDRESS + "app/digitalcinemasinfo/finddigitalcinemasbypage";
    /**
     * 获得数字电影详细信息接口
     */
    public static final String GET_THE_DIGITAL_FILM_DETAILS = SERVER_ADDRESS + "app/digitalcinemasinfo/finddigitalcinemasbyid";


}
