/*
 * Sends Firebase Analytics events for the app and holds the event, screen and dimension names they
 * use. Every helper is static and keeps no state. Each one builds a fresh Bundle, stores its
 * parameters as strings under fixed keys such as "id" or "name", and passes it to the supplied
 * tracker under an Action constant, or under "screen_view" for screen views. Some helpers go
 * through the Bundle overload of logEvent and others call the tracker directly, but both paths end
 * in the same tracker.logEvent call. locationData logs nothing and instead returns a bundle for
 * the caller to send.
 */
package au.com.pelladex.myraa.constants;

import android.os.Bundle;

import au.com.pelladex.myraa.fragments.roadservice.LabeledAddress;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Tracking {

    /**
     * Logs Action.REGISTER with the member number stored under the key member_number, exactly as
     * given.
     */
    public static void logRegisterEvent(FirebaseAnalytics tracker, String memberNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("member_number", memberNumber);
        tracker.logEvent(Action.REGISTER, bundle);
    }

    /**
     * The partner id goes through String.valueOf, so it is sent as text: 42L becomes "42", and a
     * null Long becomes the four-character string "null" rather than an absent parameter.
     */
    public static void logViewOfferEvent(FirebaseAnalytics tracker, Long partnerId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(partnerId));
        tracker.logEvent(Action.VIEW_OFFER, bundle);
    }

    /**
     * Same parameter shape as logViewOfferEvent, with the partner id as a string under "id", but
     * logged under Action.ADD_TO_FAVS.
     */
    public static void logAddToFavoritesEvent(FirebaseAnalytics tracker, Long partnerId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(partnerId));
        tracker.logEvent(Action.ADD_TO_FAVS, bundle);
    }

    /**
     * Logs the competition id, converted to a string like the partner ids, and the title under
     * "name". logEnterCompetitionEvent below builds the identical bundle and differs only in the
     * event name.
     */
    public static void logViewCompetitionEvent(FirebaseAnalytics tracker, Long competitionId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(competitionId));
        bundle.putString("name", title);
        tracker.logEvent(Action.VIEW_COMPETITION, bundle);
    }

    public static void logEnterCompetitionEvent(FirebaseAnalytics tracker, Long competitionId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(competitionId));
        bundle.putString("name", title);
        tracker.logEvent(Action.ENTER_COMPETITION, bundle);
    }

    /**
     * Reuses the "id" key for the partner, so only the event name Action.VIEW_PARTNER_LINK tells
     * this apart from an offer view in the logged data.
     */
    public static void logViewExternalPartnerLinkEvent(FirebaseAnalytics tracker, Long partnerId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(partnerId));
        tracker.logEvent(Action.VIEW_PARTNER_LINK, bundle);
    }

    /**
     * Attaches one free-text "action" parameter to an event name chosen by the caller, so any
     * string, not only an Action constant, can be logged.
     */
    public static void logEvent(FirebaseAnalytics tracker, String event, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        tracker.logEvent(event, bundle);
    }

    /**
     * Logs the event with an empty Bundle rather than no bundle, so the tracker always receives a
     * non-null parameter object.
     */
    public static void logEvent(FirebaseAnalytics tracker, String event) {
        Bundle bundle = new Bundle();
        tracker.logEvent(event, bundle);
    }

    /**
     * Several helpers below log through this pass-through. The caller's bundle is handed over
     * directly, so any keys it holds, including those set by locationData, are sent unchanged.
     */
    public static void logEvent(FirebaseAnalytics tracker, String event, Bundle bundle) {
        tracker.logEvent(event, bundle);
    }

    public static void logAllNotificationsToggle(FirebaseAnalytics tracker, boolean enabled) {
        // Passes the fixed type name "All", so a master toggle is recorded as the same
        // Notification_Toggled event as the individual types and is told apart only by its name
        // parameter.
        logNotificationToggle(tracker, "All", enabled);
    }

    public static void logNotificationToggle(
            FirebaseAnalytics tracker, String notificationType, boolean enabled) {

        Bundle bundle = new Bundle();
        // The boolean is turned into text: true is sent as "on", false as "off".
        bundle.putString("toggled", enabled ? "on" : "off");
        bundle.putString("name", notificationType);
        tracker.logEvent(Action.NOTIFICATION_TOGGLED, bundle);
    }

    public static void logScreenView(FirebaseAnalytics tracker, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        // The event name here is the literal "screen_view" rather than an Action constant. The
        // screen name goes under "screen_name", so ScreenName.DEALS would be sent as "deals".
        tracker.logEvent("screen_view", bundle);
    }

    public static void logCampaignButtonPressed(FirebaseAnalytics tracker, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        // Action.CAMPAIGN_BUTTON_PRESSED holds "Campaign_Viewed", so this event appears under that
        // name in the analytics data.
        logEvent(tracker, Action.CAMPAIGN_BUTTON_PRESSED, bundle);
    }

    public static void logChristmasCheerOfferPressed(FirebaseAnalytics tracker, int day, String name) {
        Bundle bundle = new Bundle();
        // The day number is converted to text, so day 3 is sent as "3". The two helpers after this
        // one build the same day and name pair and differ only in their Action constant.
        bundle.putString("day", String.valueOf(day));
        bundle.putString("name", name);
        logEvent(tracker, Action.CHRISTMAS_CHEER_OFFER_PRESSED, bundle);
    }

    public static void logChristmasCheerCompetitionPressed(FirebaseAnalytics tracker, int day, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("day", String.valueOf(day));
        bundle.putString("name", name);
        logEvent(tracker, Action.CHRISTMAS_CHEER_COMP_PRESSED, bundle);
    }

    public static void logChristmasCheerUnwrapGiftPressed(FirebaseAnalytics tracker, int day, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("day", String.valueOf(day));
        bundle.putString("name", name);
        logEvent(tracker, Action.CHRISTMAS_CHEER_UNWRAP_GIFT_PRESSED, bundle);
    }

    public static void logRoadServiceError(FirebaseAnalytics tracker, String description) {
        Bundle bundle = new Bundle();
        bundle.putString("description", description);
        logEvent(tracker, Action.ROADSIDE_ERROR, bundle);
    }

    public static void logRoadServiceInvalidAddressError(FirebaseAnalytics tracker, String title) {
        Bundle bundle = new Bundle();
        // Unlike logRoadServiceError, which uses "description", this puts its text under the key
        // "title".
        bundle.putString("title", title);
        logEvent(tracker, Action.ROADSIDE_INVALID_ADDRESS_ERROR, bundle);
    }

    /**
     * Builds a bundle describing a location but does not log it. The location must be non-null,
     * because getLat is called on it straight away. Latitude and longitude are stored as doubles,
     * unlike the string parameters elsewhere.
     */
    public static Bundle locationData(LabeledAddress location) {
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", location.getLat());
        bundle.putDouble("longitude", location.getLon());
        // A null suburb or location name is replaced with a placeholder, so both keys always carry
        // a non-null string. An empty string is kept as it is.
        bundle.putString("location_suburb", location.getSuburb() != null ? location.getSuburb() : "Unknown Suburb");
        bundle.putString("location_name", location.getLocationName() != null ? location.getLocationName() : "Unknown Location Name");
        return bundle;
    }

    /**
     * Screen identifiers as plain strings. Nothing here ties them to logScreenView, which accepts
     * any string.
     */
    public static class ScreenName  {
        public static final String MORE = "more";
        public static final String MY_SAVINGS = "mySavings";
        public static final String DEALS = "deals";
        public static final String DEAL_DETAIL = "dealDetail";
        public static final String COMPETITIONS = "competitions";
        public static final String COMPETITION_DETAILS = "competitionDetail";
        public static final String CHRISTMAS_CHEER_PAGES = "ChristmasCheerPages";
        public static final String ROAD_SERVICE = "roadService";
        public static final String MY_DETAILS = "myDetails";
        public static final String MY_CARD = "myCard";
        public static final String CONTACT_US = "contactUs";
        public static final String REGISTER = "register";
        public static final String LOGIN = "login";

        // Roadside Assistance screens
        public static final String ROADSIDE_PRODUCTS_VIEW = "roadsideProductsView";
        public static final String ROADSIDE_LOGIN = "roadsideLogin";
        public static final String ROADSIDE_LOCATION_PICKER = "roadsideLocationPicker";
        public static final String ROADSIDE_VEHICLE_PICKER = "roadsideVehiclePicker";
        public static final String ROADSIDE_PRIMARY_PROBLEM_PICKER = "roadsidePrimaryProblemPicker";
        public static final String ROADSIDE_SECONDARY_PROBLEM_PICKER = "roadsideSecondaryProblemPicker";
        public static final String ROADSIDE_CONFIRM_JOB = "roadsideConfirmJob";
        public static final String ROADSIDE_TRACKING_JOB = "roadsideTrackingJob";
        public static final String ROADSIDE_JOB_COMPLETE = "roadsideJobComplete";
        public static final String ROADSIDE_OUTSIDE_METRO = "roadsideOutsideMetro";
        public static final String ROADSIDE_EMERGENCY_QUESTION = "roadsideEmergencyQuestion";
        public static final String ROADSIDE_FIRST_VEHICLE_DETAILS = "roadsideFirstVehicleDetails";
        public static final String ROADSIDE_SECOND_VEHICLE_DETAILS = "roadsideSecondVehicleDetails";
        public static final String ROADSIDE_JOB_CANCELLED = "roadsideJobCancelled";
    }

    /**
     * Event names passed to tracker.logEvent. The string values, not the field names, are what
     * reach Firebase: ROADSIDE_ERROR is sent as "Roadside_Error" and PRIMARY_PROBLEM_SELECTED as
     * "Road_Service_Primary_Problem_Selected".
     */
    public static class Action {
        public static final String REGISTER = "Member_Registered";
        public static final String VIEW_OFFER = "Offer_Viewed";
        public static final String ADD_TO_FAVS = "Offer_Add_To_Favourites";
        public static final String VIEW_PARTNER_LINK = "Offer_View_External_Link";
        public static final String VIEW_COMPETITION = "Competition_Viewed";
        public static final String ENTER_COMPETITION = "Competition_Entered";
        public static final String LOGIN_PRESSED = "Login_Pressed";
        public static final String REGISTER_PRESSED = "Register_Pressed";
        public static final String MY_SAVINGS_PRESSED = "MySavings_Pressed";
        public static final String NOTIFICATION_TOGGLED = "Notification_Toggled";
        public static final String CAMPAIGN_BUTTON_PRESSED = "Campaign_Viewed";
        public static final String CHRISTMAS_CHEER_OFFER_PRESSED = "Christmas_Cheer_Offer_Pressed";
        public static final String CHRISTMAS_CHEER_COMP_PRESSED = "Christmas_Cheer_Competition_Pressed";
        public static final String CHRISTMAS_CHEER_UNWRAP_GIFT_PRESSED = "Christmas_Cheer_Unwrap_Gift_Pressed";
        public static final String CHRISTMAS_CHEER_WINNERS_PRESSED = "Christmas_Cheer_Winners_Pressed";

        // Roadside Assistance Actions
        public static final String ROADSIDE_TILE_PRESSED = "Roadside_Tile_Pressed";
        public static final String OUTSIDE_METRO_BUTTON_PRESSED = "Outside_Metro_Button_Pressed";
        public static final String EMERGENCY_QUESTION_BUTTON_PRESSED = "Roadside_Emergency_Button_Pressed";
        public static final String SAFETY_QUESTION_BUTTON_PRESSED = "Roadside_Safety_Questions_Button_Pressed";
        public static final String FIRST_VEHICLE_DETAILS_NEXT_PRESSED = "Roadside_First_Vehicle_Details";
        public static final String SECOND_VEHICLE_DETAILS_NEXT_PRESSED = "Roadside_Second_Vehicle_Details";
        public static final String JOB_CANCELLED_BUTTON_PRESSED = "Roadside_Job_Cancelled_Button_Pressed";
        public static final String JOB_COMPLETE_BUTTON_PRESSED = "Roadside_Job_Complete_Button_Pressed";
        public static final String ROADSIDE_ERROR = "Roadside_Error";
        public static final String ROADSIDE_INVALID_ADDRESS_ERROR = "Roadside_Invalid_Address_Error";
        public static final String SEND_REQUEST_PRESSED = "Roadside_Send_Request_Pressed";
        public static final String ROADSIDE_GET_HELP_HERE_PRESSED = "Roadside_Get_Help_Here_Pressed";
        public static final String ROADSIDE_LOCATION_DENIED = "Roadside_Location_Denied";
        public static final String ROADSIDE_OUTSIDE_METRO_AREA = "Roadside_Location_Outside_Metro";
        public static final String ROADSIDE_VEHICLE_TYPE_SELECTED = "Roadside_Vehicle_Type_Selected";
        public static final String ROADSIDE_SUMMARY_EDIT_PRESSED = "Roadside_Summary_Edit_Pressed";
        public static final String PRIMARY_PROBLEM_SELECTED = "Road_Service_Primary_Problem_Selected";
        public static final String SECONDARY_PROBLEM_SELECTED = "Road_Service_Secondary_Problem_Selected";
        public static final String ROADSIDE_TRACKING_DEEP_LINK = "Roadside_Tracking_Deep_Link";
    }

    /**
     * Dimension names and values, one nested class per dimension. Each class holds a
     * DIMENSION_NAME, and LoggedIn also defines two values.
     */
    public static class Dimensions {
        public static class MemberNumber {
            public static final String DIMENSION_NAME = "member number";
        }

        public static class LoggedIn {
            public static final String DIMENSION_NAME = "logged in";
            /**
             * Holds the same text as DIMENSION_NAME above, so the dimension name and its logged-in
             * value are both "logged in".
             */
            public static final String LOGGED_IN = "logged in";
            public static final String GUEST = "guest";
        }
    }
}
