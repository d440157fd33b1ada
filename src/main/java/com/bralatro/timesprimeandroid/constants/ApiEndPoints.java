/*
 * Resolves each backend base URL, a rating secret and an SSO staging flag through the DataUtils
 * singleton, once, when this class is first initialized. Fields are set in the order written.
 * Because they are final, a later environment change does not reach them. UrlConstants copies
 * these values into its own fields, so initializing UrlConstants also runs this setup.
 */
package com.bralatro.timesprimeandroid.constants;

import com.bralatro.timesprimeandroid.utils.DataUtils;

public class ApiEndPoints {

    public static final boolean ssoStagingEnv = DataUtils.getInstance().getSSOEnvironment(Environment.PRODUCTION.toString());
    public static final String RATING_SECRET = DataUtils.getInstance().getRatingSecret(Environment.PRODUCTION.toString());
    public static final String SLOT_BASE_URL = DataUtils.getInstance().getSlotURL(Environment.PRODUCTION.toString());
    /**
     * Unlike every other field here, which passes PRODUCTION's text, this one passes whatever
     * environment DataUtils currently reports. It can therefore point away from production.
     */
    public static final String SLOT_BASE_URL_V2 = DataUtils.getInstance().getSlotURLV2(DataUtils.getInstance().getEnvironment());
    public static final String MIDDLE_WARE_URL = DataUtils.getInstance().getMiddleWareBaseURL(Environment.PRODUCTION.toString());
    public static final String GW_NC_URL = DataUtils.getInstance().getGwNcBaseURL(Environment.PRODUCTION.toString());
    public static final String GW_C_URL = DataUtils.getInstance().getGwcBaseURL(Environment.PRODUCTION.toString());
    public static final String PAYMENT_URL = DataUtils.getInstance().getPaymentBaseURL(Environment.PRODUCTION.toString());
    public static final String GW_NC_OMS_URL = DataUtils.getInstance().getGwNcOMSBaseURL(Environment.PRODUCTION.toString());

    public static final String EL_BASE_URL = DataUtils.getInstance().getELBaseURL(Environment.PRODUCTION.toString());

    // HEALTH_CHECK_BASE_URL
    public static final String HEALTH_CHECK_BASE_URL = DataUtils.getInstance().getHCBaseURL(Environment.PRODUCTION.toString());

    public static final String POLL_BASE_URL = DataUtils.getInstance().getPollingBaseURL(Environment.PRODUCTION.toString());

    public static final String SLIKE_BASE_URL = DataUtils.getInstance().getSlikeBaseURL(Environment.PRODUCTION.toString());

    public static final String TP_BASE_URL = DataUtils.getInstance().getTpBaseURL(Environment.PRODUCTION.toString());

    /**
     * Package-private, so only code in this package can see it. UrlConstants reads it to fill its
     * public OMS_BASE_URL.
     */
    static final String OMS_BASE_URL = DataUtils.getInstance().getOMSBaseURL(Environment.PRODUCTION.toString());
}
