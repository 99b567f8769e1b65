package com.norvonor.mobileapp.utils;

/**
 * All URLs are static and non-final. Each derived URL is concatenated once, when the class
 * initialises. Assigning a new BaseUrl or IMPS_BaseUrl afterwards leaves Login, RECHARGE and the
 * rest on the old value.
 */
public class Apiclass {

    /**
     * Scheme and host of every URL below, from the system property "service.host" (for example
     * http://127.0.0.1:8080 for the stand-in service in stubs/). It is read once, when the class
     * initialises, so the property must be set before then.
     */
    public static String Host = System.getProperty("service.host", "https://www.service-host.example");

    /**
     * The trailing slash is what makes each suffix a separate path segment. BaseUrl + "login"
     * gives ".../ws/mobile/v5/login"; without the slash it would give ".../v5login".
     */
    public static String BaseUrl = Host + "/ws/mobile/v5/";
    public static String ImageBaseUrl = Host + "/opimages/";
    public static String Browse_BaseUrl = Host + "/ws/plans/";
    public static String IMPS_BaseUrl = Host + "/ws/ipaydmr/";

    /**
     * These initialisers read BaseUrl by simple name, so BaseUrl must stay declared above them,
     * because Java rejects such forward references at compile time.
     */
    public static String Login = BaseUrl + "login";
    public static String Login_Otp = BaseUrl + "loginotp";
    public static String BANK_DETAILS = BaseUrl + "banks";
    public static String Transaction = BaseUrl + "transactions";
    public static String Complaint = BaseUrl + "complaint";
    public static String TODAYREPORT = BaseUrl + "todaysreport";
    public static String TODAYREPORTDMR = BaseUrl + "todaysreportdmr";
    public static String GET_SETTINGS = BaseUrl + "getsettings";
    public static String UPDATE_PROFILE = BaseUrl + "updateprofile";
    public static String UPDATE_PASSWORD = BaseUrl + "change";
    public static String ADD_BALANCE = BaseUrl + "addbalance";
    public static String REVERSE_BALANCE = BaseUrl + "reversebalance";
    public static String All_PAYMENT_REQUEST = BaseUrl + "mypaymentrequests";
    public static String RECHARGE = BaseUrl + "recharge";
    public static String OPERATORS = BaseUrl + "operators";
    /**
     * Same string as BANK_DETAILS; both resolve to ".../v5/banks".
     */
    public static String BANKS = BaseUrl + "banks";
    public static String DMR_HISTORY = BaseUrl + "transactionsdmr";
    public static String GET_USERS_LIST = BaseUrl + "users";
    public static String PAYMENT_MODE = BaseUrl + "paymentmodes";
    public static String PAYMENT_REQUEST = BaseUrl + "paymentrequest";
    /**
     * This is built from Host, not from BaseUrl, so changing BaseUrl does not move it. The same
     * applies to VIEW_BILL and to the other Host URLs below.
     */
    public static String OPERATOR_SELECTION = Host + "/apiservice.asmx/GetOperator";
    public static String TRANSACTION_SEARCH = BaseUrl + "transearch";
    public static String DELETE_PAYMENT_REQUEST = BaseUrl + "paymentrequestdelete";
    public static String UPDATE_PAYMENT_REQUEST = BaseUrl + "updatepaymentrequeststatus";
    public static String FUND_RECEIVED_STATEMENT = BaseUrl + "fundreceivedstatement";
    public static String FUND_RECEIVED_STATEMENT_DMR = BaseUrl + "fundreceivedstatementdmr";
    public static String SEND_FEEDBACK = BaseUrl + "feedback";
    public static String NOTIFICATION = BaseUrl + "notifications";
    public static String CLEAR_NOTIFICATION = BaseUrl + "clearnotifications";
    public static String RECHARGE_COMMISION = BaseUrl + "commission";
    public static String USER_PAYMENT_REQUEST = BaseUrl + "paymentrequests";
    public static String DOWNLINE_TRANSACTION_SEARCH = BaseUrl + "getdownlinetransactions";
    public static String GET_DOWNLINE_USERS = BaseUrl + "getdownlineusers";
    public static String VIEW_BILL = Host + "/ws/viewbill";
    public static String FORGOT_PASSOWRD = BaseUrl + "forgot";
    public static String REGISTRATION = BaseUrl + "register";
    public static String GET_PACKAGE = BaseUrl + "packages";
    public static String ADD_USER = BaseUrl + "createuser";
    /**
     * Same string as FORGOT_PASSOWRD; both resolve to ".../v5/forgot".
     */
    public static String SEND_PASSWORD = BaseUrl + "forgot";

    // DMR Urls
    public static String REMITTER_DETAILS = IMPS_BaseUrl + "remitter_details";
    public static String ADD_REMITTER = IMPS_BaseUrl + "remitter";
    public static String BANK_LIST = IMPS_BaseUrl + "bank_details";
    public static String TRANSACTION_HISTORY = IMPS_BaseUrl + "gethistoryipaydmr";


    //ROFFER
    public static String BASE_URL = Host + "/ws/plans/roffer?apiToken=";
    /**
     * Like BASE_URL, these end at the token parameter's '=', so a caller appends only the token
     * value. The parameter is spelled apiToken in the first two and apitoken in the DTH ones, and
     * it is sent exactly as written.
     */
    public static String MOBILE_BASE_URL = Host + "/ws/plans/simple?apiToken=";
    public static String DTH_BASE_URL = Host + "/ws/plans/dthplans?apitoken=";
    public static String CUSTOMER_INFO_BASEURL = Host + "/ws/plans/dthcustomerinfo?apitoken="; //Customer INFO
    public static String REMOVE_BENEFICIARY_BASEURL = Host + "/ws/ipaydmr/beneficiary_remove";

    /**
     * This is built from Host under the same path as BaseUrl, but with a capital R, so it is a
     * different string from RECHARGE. It does not follow changes to BaseUrl.
     */
    public static String RECHARGE_BASEURL = Host + "/ws/mobile/v5/Recharge";
    public static String BENEFICIARY_BASEURL = Host + "/ws/ipaydmr/beneficiary_register";
    public static String MONEY_TRANSFER_BASEURL = Host + "/ws/mobile/v5/rechargeipay";

    public static String OTP_BENEFICIARY_BASEURL = Host + "/ws/ipaydmr/beneficiary_resend_otp";
    public static String VALIDATE_BENEFICIARY_BASEURL = Host + "/ws/ipaydmr/beneficiary_register_validate";
    public static String VALIDATE_REMITTER_BASEURL = Host + "/ws/ipaydmr/remitter_validate";
    /**
     * Built from IMPS_BaseUrl like the DMR group, unlike the neighbouring ipaydmr URLs built from
     * Host. Of this block, only this one follows a change to IMPS_BaseUrl.
     */
    public static String Beneficiary_remove_validate = IMPS_BaseUrl + "beneficiary_remove_validate";
}
