/*
 * Groups the app's constants into nested classes: relative API paths, request tags, HTTP method
 * selectors, preference keys, intent extra keys, status keys with numeric codes, and fragment ids.
 * ApiRequestHandler builds request paths from ApiName and picks the HTTP method from ApiType,
 * which RetrofitRequestHandler compares ignoring case. Request tags go out with each call and come
 * back unchanged to the callback. Nothing here holds state, and every value is a compile-time
 * constant.
 */
package com.welroro.utils;

public class AppConstants {

    /**
     * This class contains all the Api name variable list
     */
    public class ApiName {

        /**
         * These path prefixes are package-private, so code outside this package sees only full
         * names such as "Team/getPackingteam". Each prefix ends with a slash, so joining it to an
         * action name gives a two-segment path.
         */
        static final String TEAM = "Team/";
        static final String ORDER = "Orders/";

        public static final String LOGIN = "users/login";
        public static final String PACKING_TEAM = TEAM + "getPackingteam";
        public static final String UPDATE_PACKING_PALLET_PACKING_TEAM = TEAM + "updatePalletPackingTeam";
        /**
         * GET_ORDER_DATA gets more segments in ApiRequestHandler: the user id, and sometimes an
         * order id, giving for example "Orders/getOrderData/7/15".
         */
        public static final String SYNC_ORDER_DATA = ORDER + "syncOrderData";
        public static final String GET_ORDER_DATA = ORDER + "getOrderData";
        public static final String CHECK_UNIQUE_UP_WRITE_NUMBER = ORDER + "checkUniqueUpwriteNumber";
        public static final String ORDER_COUNT = ORDER + "getOrderCount";
        public static final String HARVESTING_LIST = ORDER + "getHarvestingList";
        
    }

    /**
     * A tag is passed to makeApiRequest as callTag and handed back with onSuccess or onFailure, so
     * one callback can tell which request answered. The three sync tags can all be sent to the one
     * sync endpoint, because syncApi takes the tag as a parameter.
     */
    public class ApiTags {
        public static final String LOGIN = "login";
        public static final String PACKING_TEAM = "PACKING_TEAM";
        public static final String SYNC_ORDER_DATA_FIRST = "SYNC_ORDER_DATA_FIRST";
        public static final String SYNC_ORDER_DATA = "SYNC_ORDER_DATA";
        public static final String SYNC_ORDER_DATA_ON_LOGOUT = "SYNC_ORDER_DATA_ON_LOGOUT";

        public static final String ORDER_COUNT_FROM_SLIDER = "ORDER_COUNT_FROM_SLIDER";
        public static final String ORDER_COUNT_CHECK = "ORDER_COUNT_CHECK";
        public static final String ORDER_COUNT = "ORDER_COUNT";
        public static final String GET_ORDER_DATA = "GET_ORDER_DATA";
        public static final String GET_ORDER_DATA_ID = "GET_ORDER_DATA_ID";

        public static final String UPDATE_PACKING_PALLET_PACKING_TEAM = "UPDATE_PACKING_PALLET_PACKING_TEAM";
        public static final String HARVESTING_LIST = "HARVESTING_LIST";
        public static final String CHECK_UNIQUE_UP_WRITE_NUMBER_PALLET = "CHECK_UNIQUE_UP_WRITE_NUMBER_PALLET";
    }

    /**
     * This class contains all the Api URL variable list
     */
    public class ApiURL {

        static final String BASE_URL = "https://orders.example/";
        /**
         * API_URL ends with a slash, and the ApiName paths have no leading slash.
         */
        public static final String API_URL = BASE_URL + "Api/";
    }

    /**
     * This class contains all the Api Type variable list : Get, Post, Put and Delete
     */
    public class ApiType {

        public static final String GET = "GET";
        public static final String POST = "POST";
        /**
         * These string values differ from the field names ("POST_BODY", "PUT_BODY").
         * makeApiRequest matches on the value, so all five values must stay distinct even when
         * case is ignored.
         */
        public static final String POST_WITHOUT_BODY = "POST_BODY";
        public static final String PUT_WITHOUT_BODY = "PUT_BODY";
        public static final String DELETE = "DELETE";
    }

    /**
     * This class contains all the SharedPreference Key variable list
     */
    public class SharedPreferenceKeys {

        public static final String USER_ID = "userid";
        public static final String TEAM_COLOR = "TEAM_COLOR";
        public static final String ROLE_ID = "roleId";
        public static final String ONE_TIME = "ONE_TIME";
        // Device Token
        public static final String DEVICE_TOKEN = "device_token";
        public static final String ORDER_COUNT = "ORDER_COUNT";
    }

    /**
     * This class contains all the Intent Identifier variable list
     */
    public class IntentIdentifier {
        public static final String PALLETS = "PALLETS";
        public static final String SUB_PALLETS = "SUB_PALLETS";
        public static final String ORDER_ID = "ORDER_ID";
        public static final String DELIVERY_NOTE = "DELIVERY_NOTE";
        public static final String PALLET_ID = "PALLET_ID";
        public static final String STATUS = "STATUS";
        public static final String PACKING_TEAM = "PACKING_TEAM";

        public static final String CUSTOMER_NAME = "CUSTOMER_NAME";

        public static final String FROM_SLIDER_PALLETS = "FROM_SLIDER_PALLETS";
    }

    /**
     * This class contains all the Status Identifier variable list
     */
    public class StatusIdentifier {
        /**
         * Each status key has a fixed int code, from 1 for order down to 4 for sub-pallet.
         */
        public static final String OrderStatus = "order_status";
        public static final int OrderStatusValue = 1;
        public static final String SubOrderStatus = "sub_order_status";
        public static final int SubOrderStatusValue = 2;
        public static final String PalletStatus = "pallet_status";
        public static final int PalletStatusValue = 3;
        public static final String SubPalletStatus = "sub_pallet_status";
        public static final int SubPalletStatusValue = 4;
    }

    /**
     * This class contains all the Fragment Identifier variable list
     */
    public class FragmentIdentifier {
        public static final int OrderFrag = 1;
        public static final int PalletFrag = 2;
        public static final int SubPalletFrag = 3;
        public static final int HarvestListFrag = 4;

    }

}
