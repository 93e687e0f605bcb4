/*
 * Wraps each server endpoint the app calls in a static method that builds one request and hands it
 * off. Every method follows the same path. A new Holder is filled by chained setters with an
 * HttpUrl constant, the calling BaseActivity, the listener, and either named parameters or a
 * request bean. The Holder and a response class are then passed to a FastRequest. That request is
 * added to the HttpConnect singleton, except in saveFeedback, which adds it to the HttpFiles
 * singleton. The class keeps no state beyond its log tag, so the methods can be called in any
 * order and each call builds and adds its own request.
 */
package com.dalderen.ljj.nec.controller.http;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.myhttp.volley.FastRequest;
import com.dalderen.ljj.myhttp.volley.Holder;
import com.dalderen.ljj.myhttp.volley.HttpConnect;
import com.dalderen.ljj.myhttp.volley.HttpFiles;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.controller.http.request.data.GetListOfProjectorRequestBean;
import com.dalderen.ljj.nec.controller.http.request.data.PagingAccessCaseListRequestBean;
import com.dalderen.ljj.nec.controller.http.request.data.PagingAccessDisplayListRequestBean;
import com.dalderen.ljj.nec.controller.http.request.data.PagingAccessNetrixRequestBean;
import com.dalderen.ljj.nec.controller.http.request.data.PagingAccessToDigitalFilmListRequestBean;
import com.dalderen.ljj.nec.controller.http.request.data.RegisterUserBean;
import com.dalderen.ljj.nec.controller.http.request.data.SaveFeedback;
import com.dalderen.ljj.nec.controller.http.request.data.UserRequestBean;
import com.dalderen.ljj.nec.controller.http.show.data.AboutUsShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.AdvertisementBean;
import com.dalderen.ljj.nec.controller.http.show.data.CaseListShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.CaseShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.GetProjectorFilterConditions;
import com.dalderen.ljj.nec.controller.http.show.data.GetSoftwareDownloadAddress;
import com.dalderen.ljj.nec.controller.http.show.data.GetTheCalculationFormulaShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.GetTheDisplayScreenConditionShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.GetTheNetrixConditionShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.ListOfProjectorShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.NavigationShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.ObtainApplicationIndustry;
import com.dalderen.ljj.nec.controller.http.show.data.ProductDetails;
import com.dalderen.ljj.nec.controller.http.show.data.ShowUserInformationBean;
import com.dalderen.ljj.nec.model.ProductType;

import java.util.List;

public class Http {

    /**
     * Evaluates to "--Http", the simple class name behind a two-dash prefix, computed once when
     * the class is loaded.
     */
    public static final String TAG = "--" + Http.class.getSimpleName();

    /**
     * Posts the phone number under the key "mobile" and passes Object.class as the response class,
     * so no typed body is asked for. The method returns nothing, so the listener handed to the
     * Holder is the only route by which a result can reach the caller.
     */
    public static void sendVerificationCode(BaseActivity activity, String phoneNumber, OnSpecialPurposeShowDataListener listener) {
        // The Holder gets setActivity twice with the same activity, first the plain form and then
        // the form with the true flag. The chain runs left to right, so any field both calls set
        // ends with the value from the flagged call.
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.SEND_VERIFICATION_CODE)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setActivity(activity, true)
                .putParam("mobile", phoneNumber)
                , Object.class);

        // Adding to the shared HttpConnect instance is the last step; until this line the
        // FastRequest is only a local object and nothing has been handed on.
        HttpConnect.getInstance().add(request);
    }

    /**
     * The keys "mobile" and "code" are the only link between these two arguments and the request,
     * so renaming either key changes what the request carries.
     */
    public static void checkVerificationCode(BaseActivity activity, String phoneNumber, String verificationCode, OnSpecialPurposeShowDataListener listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.CHECK_VERIFICATION_CODE)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setActivity(activity, true)
                .putParam("mobile", phoneNumber)
                .putParam("code", verificationCode)
                , Object.class);
        HttpConnect.getInstance().add(request);
    }

    /**
     * Same shape as sendVerificationCode, with a single "mobile" parameter and Object.class as the
     * response class; only the URL constant differs.
     */
    public static void checkPhoneNumberIsAvailable(BaseActivity activity, String phoneNumber, OnSpecialPurposeShowDataListener listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.CHECK_PHONE_NUMBER_IS_AVAILABLE)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setActivity(activity, true)
                .putParam("mobile", phoneNumber)
                , Object.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Instead of putParam, the whole RegisterUserBean is attached with setRequestData, so that
     * bean decides which fields are sent. The reply is mapped to ShowUserInformationBean, the type
     * the listener is declared for.
     */
    public static void register(BaseActivity activity, RegisterUserBean registerUserBean, OnSpecialPurposeShowDataListener<ShowUserInformationBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.REGISTER)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setActivity(activity, true)
                .setRequestData(registerUserBean)
                , ShowUserInformationBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Both strings are passed to putParam as given, null included; this method does not check or
     * change them before the request is built.
     */
    public static void login(BaseActivity activity, String phoneNumber, String password, OnSpecialPurposeShowDataListener<ShowUserInformationBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.LOGIN)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setActivity(activity, true)
                .putParam("mobile", phoneNumber)
                .putParam("password", password)
                , ShowUserInformationBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Uses the same "mobile" and "password" keys as login but a different URL, and passes
     * Object.class as the response class instead of login's ShowUserInformationBean.
     */
    public static void modifyPassword(BaseActivity activity, String phoneNumber, String password, OnSpecialPurposeShowDataListener listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.MODIFY_PASSWORD)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setActivity(activity, true)
                .putParam("mobile", phoneNumber)
                .putParam("password", password)
                , Object.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * The listener parameter is raw here, yet the response class is ShowUserInformationBean, as in
     * login and register; with a raw type the compiler does not tie the listener to that class.
     */
    public static void weChatLogin(BaseActivity activity, String openId, String userName, OnSpecialPurposeShowDataListener listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.WE_CHAT_LOGIN)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setActivity(activity, true)
                .putParam("wxOpenId", openId)
                .putParam("wxNickname", userName)
                , ShowUserInformationBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Unlike the account calls above, this Holder gets only the plain setActivity, never the
     * flagged form, and it carries no parameters.
     */
    public static void getAdvertisement(BaseActivity activity, OnSpecialPurposeShowDataListener<AdvertisementBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_ADVERTISEMENT)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                , AdvertisementBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * productType.getFolder() is read while the Holder is built, so a null productType throws
     * NullPointerException before any request exists, and nothing is added to HttpConnect.
     */
    public static void getTheBackgroundImage(BaseActivity activity, ProductType productType, OnSpecialPurposeShowDataListener<NavigationShowBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_THE_BACKGROUND_IMAGE)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .putParam("classStr", productType.getFolder())
                , NavigationShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * The "classStr" value comes from getCompanyFolder here, not getFolder as in
     * getTheBackgroundImage. The response class given is the element type AboutUsShowBean, while
     * the listener is typed for a List of them.
     */
    public static void getAboutUs(BaseActivity activity, ProductType productType, OnSpecialPurposeShowDataListener<List<AboutUsShowBean>> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_ABOUT_US)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .putParam("classStr", productType.getCompanyFolder())
                , AboutUsShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Sends the request bean as request data and reads the reply as ListOfProjectorShowBean. The
     * three paging methods below reuse that same response class, each with its own request bean
     * type.
     */
    public static void getAListOfTheProjector(BaseActivity activity, GetListOfProjectorRequestBean getListOfProjectorRequestBean, OnSpecialPurposeShowDataListener<ListOfProjectorShowBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_A_LIST_OF_THE_PROJECTOR)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setRequestData(getListOfProjectorRequestBean)
                , ListOfProjectorShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Same pattern as getAListOfTheProjector, differing only in the bean type and URL constant, so
     * one ListOfProjectorShowBean listener type can serve both.
     */
    public static void pagingAccessDisplayList(BaseActivity activity, PagingAccessDisplayListRequestBean pagingAccessDisplayListRequestBean, OnSpecialPurposeShowDataListener<ListOfProjectorShowBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.PAGING_ACCESS_DISPLAY_LIST)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setRequestData(pagingAccessDisplayListRequestBean)
                , ListOfProjectorShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    public static void pagingAccessToDigitalFilmList(BaseActivity activity, PagingAccessToDigitalFilmListRequestBean pagingAccessToDigitalFilmListRequestBean, OnSpecialPurposeShowDataListener<ListOfProjectorShowBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.PAGING_ACCESS_TO_DIGITAL_FILM_LIST)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setRequestData(pagingAccessToDigitalFilmListRequestBean)
                , ListOfProjectorShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    public static void pagingAccessNetrixList(BaseActivity activity, PagingAccessNetrixRequestBean pagingAccessNetrixRequestBean, OnSpecialPurposeShowDataListener<ListOfProjectorShowBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.PAGING_ACCESS_NETRIX_LIST)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setRequestData(pagingAccessNetrixRequestBean)
                , ListOfProjectorShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Condition lookups like this one call only the flagged setActivity(activity, true), with no
     * plain setActivity. They take nothing besides the activity and a raw listener.
     */
    public static void getDigitalProjectorConditions(BaseActivity activity, OnSpecialPurposeShowDataListener listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_DIGITAL_PROJECTOR_CONDITIONS)
                .setActivity(activity, true)
                .setOnShowDataListener(listener)
                , GetProjectorFilterConditions.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Shares GetProjectorFilterConditions as its response class with
     * getDigitalProjectorConditions; only the URL constant differs between the two.
     */
    public static void getProjectorFilterConditions(BaseActivity activity, OnSpecialPurposeShowDataListener listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_PROJECTOR_FILTER_CONDITIONS)
                .setActivity(activity, true)
                .setOnShowDataListener(listener)
                , GetProjectorFilterConditions.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Same form as the other condition lookups, with GetTheDisplayScreenConditionShowBean as the
     * response class.
     */
    public static void getTheDisplayScreenCondition(BaseActivity activity, OnSpecialPurposeShowDataListener listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_THE_DISPLAY_SCREEN_CONDITION)
                .setActivity(activity, true)
                .setOnShowDataListener(listener)
                , GetTheDisplayScreenConditionShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    public static void getTheNetrixCondition(BaseActivity activity, OnSpecialPurposeShowDataListener listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_THE_NETRIX_CONDITION)
                .setActivity(activity, true)
                .setOnShowDataListener(listener)
                , GetTheNetrixConditionShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * The four collection-list methods starting here each send a UserRequestBean and read the
     * reply as ListOfProjectorShowBean. They differ from one another only in the URL constant.
     */
    public static void listOfProjectorsToObtainACollectionOf(BaseActivity activity, UserRequestBean userRequestBean, OnSpecialPurposeShowDataListener<ListOfProjectorShowBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.LIST_OF_PROJECTORS_TO_OBTAIN_A_COLLECTION_OF)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setRequestData(userRequestBean)
                , ListOfProjectorShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    public static void getsTheCollectionOfDigitalFilmListPage(BaseActivity activity, UserRequestBean userRequestBean, OnSpecialPurposeShowDataListener<ListOfProjectorShowBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GETS_THE_COLLECTION_OF_DIGITAL_FILM_LIST_PAGE)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setRequestData(userRequestBean)
                , ListOfProjectorShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    public static void listOfMonitorsForCollection(BaseActivity activity, UserRequestBean userRequestBean, OnSpecialPurposeShowDataListener<ListOfProjectorShowBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.LIST_OF_MONITORS_FOR_COLLECTION)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setRequestData(userRequestBean)
                , ListOfProjectorShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    public static void listOfNetrixsForCollection(BaseActivity activity, UserRequestBean userRequestBean, OnSpecialPurposeShowDataListener<ListOfProjectorShowBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.LIST_OF_NETRIX_FOR_COLLECTION)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setRequestData(userRequestBean)
                , ListOfProjectorShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Takes no parameters or request data and reads the reply as GetSoftwareDownloadAddress,
     * matching the listener's declared type.
     */
    public static void getSoftwareDownloadAddress(BaseActivity activity, OnSpecialPurposeShowDataListener<GetSoftwareDownloadAddress> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_SOFTWARE_DOWNLOAD_ADDRESS)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                , GetSoftwareDownloadAddress.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * The four detail methods from here through getTheDigitalFilmDetails each send the given id
     * under "id" and map the reply to ProductDetails. Callers can therefore share one listener
     * type across them.
     */
    public static void getProjectorDetails(BaseActivity activity, String id, OnSpecialPurposeShowDataListener<ProductDetails> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_PROJECTOR_DETAILS)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .putParam("id", id)
                , ProductDetails.class);

        HttpConnect.getInstance().add(request);
    }

    public static void getDetailsOfTheDisplay(BaseActivity activity, String id, OnSpecialPurposeShowDataListener<ProductDetails> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_DETAILS_OF_THE_DISPLAY)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .putParam("id", id)
                , ProductDetails.class);

        HttpConnect.getInstance().add(request);
    }

    public static void getNetrixDetails(BaseActivity activity, String id, OnSpecialPurposeShowDataListener<ProductDetails> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_NETRIX_DETAILS)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .putParam("id", id)
                , ProductDetails.class);

        HttpConnect.getInstance().add(request);
    }

    public static void getTheDigitalFilmDetails(BaseActivity activity, String id, OnSpecialPurposeShowDataListener<ProductDetails> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_THE_DIGITAL_FILM_DETAILS)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .putParam("id", id)
                , ProductDetails.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Sends three parameters: the folder of productType under "classifyCode", userId under
     * "userId", and productId under "collectionId". For example, if getFolder() returned "p", the
     * request would carry classifyCode=p alongside the two ids. The reply is read as a plain
     * String.
     */
    public static void collectionOfProducts(BaseActivity activity, ProductType productType, String userId, String productId, OnSpecialPurposeShowDataListener listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.COLLECTION_OF_PRODUCTS)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .putParam("classifyCode", productType.getFolder())
                .putParam("userId", userId)
                .putParam("collectionId", productId)
                , String.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * The id passed in goes under the same "id" key the detail methods use, and the reply is read
     * as ShowUserInformationBean, as in login.
     */
    public static void getPersonalInformation(BaseActivity activity, String id, OnSpecialPurposeShowDataListener<ShowUserInformationBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_PERSONAL_INFORMATION)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .putParam("id", id)
                , ShowUserInformationBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * The paging bean decides which fields are sent; the reply is read as CaseListShowBean.
     */
    public static void pagingAccessCaseList(BaseActivity activity, PagingAccessCaseListRequestBean requestBean, OnSpecialPurposeShowDataListener<CaseListShowBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.PAGING_ACCESS_CASE_LIST)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setRequestData(requestBean)
                , CaseListShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Sends the id under "id" and reads the reply as CaseShowBean, not the CaseListShowBean used
     * by pagingAccessCaseList.
     */
    public static void obtainCaseDetails(BaseActivity activity, String id, OnSpecialPurposeShowDataListener<CaseShowBean> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.OBTAIN_CASE_DETAILS)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .putParam("id", id)
                , CaseShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * The "columnName" value depends on the type: ProductType.DIGITAL_PROJECTOR sends
     * getCaseFolder(), and every other value sends getFolder(). The == test compares references. A
     * null productType fails it, so getFolder() is then called on null and throws
     * NullPointerException before the request is built.
     */
    public static void obtainApplicationIndustry(BaseActivity activity, ProductType productType, OnSpecialPurposeShowDataListener listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.OBTAIN_APPLICATION_INDUSTRY)
                .setActivity(activity, true)
                .setOnShowDataListener(listener)
                .putParam("columnName", productType == ProductType.DIGITAL_PROJECTOR ? productType.getCaseFolder() : productType.getFolder())
                , ObtainApplicationIndustry.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * This is the only method that adds its request to HttpFiles rather than HttpConnect. The
     * FastRequest is built the same way as elsewhere, with the SaveFeedback bean as request data
     * and String.class as the response class.
     */
    public static void saveFeedback(BaseActivity activity, SaveFeedback feedback, OnSpecialPurposeShowDataListener listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.SAVE_FEEDBACK)
                .setActivity(activity, true)
                .setOnShowDataListener(listener)
                .setRequestData(feedback)
                , String.class);

        HttpFiles.getInstance().add(request);
    }

    /**
     * As with getAboutUs, the class passed is the element type GetTheCalculationFormulaShowBean,
     * while the listener expects a List of them.
     */
    public static void getTheCalculationFormula(BaseActivity activity, OnSpecialPurposeShowDataListener<List<GetTheCalculationFormulaShowBean>> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_THE_CALCULATION_FORMULA)
                .setActivity(activity, true)
                .setOnShowDataListener(listener)
                , GetTheCalculationFormulaShowBean.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Targets HttpUrl.GET_PROPORTION with no parameters and reads the reply as a String, matching
     * the listener's String type.
     */
    public static void getCalculatingProportion(BaseActivity activity, OnSpecialPurposeShowDataListener<String> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_PROPORTION)
                .setActivity(activity, true)
                .setOnShowDataListener(listener)
                , String.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Sends a RegisterUserBean, the same bean type register sends, but to
     * MODIFY_PERSONAL_INFORMATION. It reads the reply as Object.class rather than
     * ShowUserInformationBean and sets the activity twice, as the account calls do.
     */
    public static void modifyPersonalInformation(BaseActivity activity, RegisterUserBean registerUserBean, OnSpecialPurposeShowDataListener listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.MODIFY_PERSONAL_INFORMATION)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                .setActivity(activity, true)
                .setRequestData(registerUserBean)
                , Object.class);

        HttpConnect.getInstance().add(request);
    }

    /**
     * Takes no parameters or request data. The reply is read as a String for the String-typed
     * listener, and the request goes to HttpConnect, as in every method except saveFeedback.
     */
    public static void getAShare(BaseActivity activity, OnSpecialPurposeShowDataListener<String> listener) {
        FastRequest request = new FastRequest(new Holder()
                .setUrl(HttpUrl.GET_A_SHARE)
                .setActivity(activity)
                .setOnShowDataListener(listener)
                , String.class);

        HttpConnect.getInstance().add(request);
    }
}
