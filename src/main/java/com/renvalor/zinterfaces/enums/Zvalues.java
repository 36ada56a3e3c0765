package com.renvalor.zinterfaces.enums;

/**
 * Application-wide constants, grouped by area. The string values are persisted preference keys,
 * resource names or wire prefixes. Changing any of them would break the match with data that is
 * already stored, with resources, or with the server.
 */
public class Zvalues {
    /**
     * User preferences constants
     */
    public static final class UserPrefs {
        /**
         * User preferences key names
         */
        public static final class Key {
            /**
             * Key telling whether enabling the biometric authentication has been requested
             */
            public static final String IS_ENABLE_BIOMETRIC_REQUESTED_KEY = "isEnableBiometricRequested";
        }
    }

    /**
     * Constants for default connotations of the app
     */
    public static final class Android {
        /**
         * The Id of the Android OS
         */
        public static final int IDOPRSYS = 1;
        /**
         * The Android OS Caption
         */
        public static final String OPRSYS_CAPTION = "Android";
        /**
         * The name of the sub-directory in the app cache directory to be used for storing temporary or work files
         */
        public static final String TEMPORARY_FILES_SUBDIR = "work";
    }

    /**
     * Names of the Android resources read by the app at runtime. These must match the resource
     * names exactly, because the lookup is done by string.
     */
    public static final class res {
        /**
         * Separator of List Item Strings
         */
        public static final String LANGUAGES_ITEM_SEPARATOR = ";";

        /**
         * tag names with String attributes
         */
        public static final class tag {
            /**
             * boolean key names
             */
            public static final class bool {
                /**
                 * Key for demo mode activation
                 * It must have value true if the installation package is of DemoMode type
                 */
                public static final String DEMO_MODE_ENABLED = "demo_mode_enabled";
                /**
                 * if not empty, the value of the key specifies which ZAppCode-s must hide the demo mode button
                 */
                public static final String HIDE_DEMO_MODE_BUTTON = "hide_demo_mode_button";
            }

            /**
             * string key names
             */
            public static final class string {
                /**
                 * it's the string that the user see in the caption
                 */
                public static final String APP_CAPTION = "app_description";
                /**
                 * it's the internal app code of the app
                 */
                public static final String APP_CODE = "app_code";
                /**
                 * it's the public string with the app name (only HRM apps use this value)
                 */
                public static final String APP_NAME = "app_name";
            }

            /**
             * arrays key names
             */
            public static final class array {
                /**
                 * array "ln" list LANGUAGE_ITEM_SEPARATOR-separated (ln_CC | language name | !|,|. ): first item is the default one
                 */
                public static final String LANGUAGES = "language_choices";
            }
        }
    }

    /**
     * SELESTA CONSTANTS
     */
    public static final class SELESTA {
        /**
         * The App's common ID in the SELESTA WS
         */
        public static final String APP_ID = "YOUR_APP_ID";
    }

    /**
     * Site environment constants. The default value "001" is 3 characters long, which is within
     * the 10-character maximum.
     */
    public static final class SP {
        /**
         * The constant representing a default site environment
         */
        public static final String DEFAULT_SITE_ENVIRONMENT = "001";
        /**
         * The maximum length of the site environment string
         */
        public static final int SITE_ENVIRONMENT_MAX_LENGTH = 10;
    }

    /**
     * FILE MANAGEMENT CONSTANTS
     */
    public static final class files {
        /**
         * File name for an image captured through IntentACTIONImageCapture
         */
        public static final String CAPTURED_IMAGE_FILE_NAME = "captured_camera_image.jpg";
        /**
         * File name for a video clip captured through IntentACTIONVideoCapture
         */
        public static final String CAPTURED_VIDEO_FILE_NAME = "captured_camera_video.mp4";
    }

    /**
     * SERVICES CONNECTING CONSTANTS
     */
    public static final class RenvalorServices {
        /**
         * URL of the service used for reverse geocoding in residential areas
         */
        public static final String GEOCODER_SERVICE_URL = "https://revgeo.example/";
        /**
         * URL of the service used for the MAPS services for geographical data
         */
        public static final String MAPS_SERVICE_URL = "https://tiles.example/hot/";
        /**
         * URL of the service used for the ROAD MANAGER services for routing data
         */
        public static final String ROAD_MANAGER_SERVICE_URL = "http://tiles.example/route/v1/driving/";
        /**
         * URL of the production update service, in which the app version and the update package is saved
         */
        public static final String UPDATE_SERVICE_BASE_URL_PRODUCTION = "https://appupdate.example";
        /**
         * URL of the test update service, in which the app version and the update package is saved
         */
        public static final String UPDATE_SERVICE_BASE_URL_TEST = "http://apptest.example";
        /**
         * URL of the production receipts-recognition service
         */
        public static final String RECEIPTS_RECOGNITION_SERVICE_BASE_URL_PRODUCTION = "https://ocr.example";
        /**
         * URL of the test receipts-recognition service
         */
        public static final String RECEIPTS_RECOGNITION_SERVICE_BASE_URL_TEST = "http://ocr-test.example";
        /**
         * URL of the production remote-configuration service.
         */
        public static final String REMOTE_CONFIGURATION_SERVICE_BASE_URL_PRODUCTION = "https://apptest.example";
        /**
         * URL of the test remote-configuration service.
         */
        public static final String REMOTE_CONFIGURATION_SERVICE_BASE_URL_TEST = "https://apptest.example";
    }

    /**
     * EXCHANGE WITH WEB SERVICES CONSTANTS
     */
    public static final class WebService {
        /**
         * constant used for hardcoding CRC value 0xFFFFFFFF
         */
        public static final long INITIAL_CRC_VALUE = 4294967295L;
        /**
         * deserialized payloads starting with this string are zipped and need to be unzipped
         */
        public static final String ZIPPED_CONTENT_PREFIX = "zip:";
        /**
         * deserialized payloads starting with this string represent a ByteArray protobuf message
         */
        public static final String ZIPPED_PROTOBUF_PREFIX = "zpb:";
        /**
         * deserialized payloads starting with this string represent a serialized protobuf message, and the content is not zipped
         */
        public static final String UNZIPPED_PROTOBUF_PREFIX = "rpb:";
        /**
         * strings starting with this string are invalid responses from web service
         */
        public static final String INVALID_RESPONSE_PREFIX = "anyType";
        /**
         * array of URLs excluded from log-in for taking into account the 403 thrown if the current client instance has not the needed authorization
         * to see the specified requested plugin content
         */
        public static final String[] EXTERNAL_LOGIN_BANNED_URLS = new String[]{"/jsp/sp_wssoapplanding_error_portlet.jsp", "/jsp/login.jsp"};
        /**
         * usual location of servlet name
         */
        public static final String SERVLET_LOCATION = "servlet";
        /**
         * default servlet name for performing external login i.e. log-in through third-party servers
         */
        public static final String EXTERNAL_LOGIN_SERVLET_NAME = "ushp_btrustsite";
        /**
         * default timeout for connecting to a socket option for HTTP connection
         */
        public static final int CONNECT_TIMEOUT_msec = 5 * 1000;
        /**
         * default timeout for using the read() method on a stream for HTTP connection
         */
        public static final int READ_TIMEOUT_msec = 60 * 1000;
        /**
         * default option chosen for the HTTP connector to follow HTTP redirects (either for GET or POST, servlet-wise)
         */
        public static final boolean ALLOW_REDIRECT = true;
        /**
         * serialized payload size threshold over which the data is naively zipped before serialization
         */
        public static final int PAYLOAD_SIZE_COMPRESSION_THRESHOLD = 20 * 1024;
        /**
         * serialized protobuf size threshold over which the data is zipped before base64 encoding
         */
        public static final int PROTOBUF_SIZE_COMPRESSION_THRESHOLD = 20 * 1024;
        /**
         * value of the total compression rate (protobuf data + naive zip) for payloads over PROTOBUF_SIZE_COMPRESSION_THRESHOLD
         */
        public static final double OVERALL_TRANSPORT_COMPRESSION_RATIO = 1.5;
    }
}
