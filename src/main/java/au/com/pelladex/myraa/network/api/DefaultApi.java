package au.com.pelladex.myraa.network.api;

import au.com.pelladex.myraa.network.model.AuthResponse;
import au.com.pelladex.myraa.network.model.Competition;
import au.com.pelladex.myraa.network.model.CompetitionEntry;
import au.com.pelladex.myraa.network.model.CompetitionsResult;
import au.com.pelladex.myraa.network.model.Credentials;
import au.com.pelladex.myraa.network.model.MemberDetails;
import au.com.pelladex.myraa.network.model.MemberDetailsWithAuth;
import au.com.pelladex.myraa.network.model.MemberNumber;
import au.com.pelladex.myraa.network.model.MemberRegister;
import au.com.pelladex.myraa.network.model.OffersResult;
import au.com.pelladex.myraa.network.model.Savings;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface DefaultApi {

    /**
     * The details of the logged in member.
     * Async method
     * @param cb callback method
     */
    @GET("/member.ashx")
    void memberAshxGet(
            Callback<MemberDetails> cb
    );

    /**
     * Updates the details of the logged in member.
     * Async method
     * @param body the member details, with the current password
     * @param cb callback method
     */
    @POST("/member.ashx")
    void memberAshxPost(
            @Body MemberDetails body, Callback<MemberDetailsWithAuth> cb
    );

    /**
     * Logs a member in.
     * Async method
     * @param body the member number and password, or a refresh token
     * @param cb callback method
     */
    @POST("/login.ashx")
    void loginAshxPost(
            @Body Credentials body, Callback<AuthResponse> cb
    );

    /**
     * Registers a member.
     * Async method
     * @param body the registration details
     * @param cb callback method
     */
    @POST("/memberRegister.ashx")
    void memberRegisterAshxPost(
            @Body MemberRegister body, Callback<MemberDetailsWithAuth> cb
    );

    /**
     * Finds a member number.
     * Async method
     * @param firstName the member's first name
     * @param lastName the member's last name
     * @param postcode the member's postcode
     * @param dateOfBirth the member's date of birth, as MM-dd-yyyy
     * @param cb callback method
     */
    @GET("/memberNumber.ashx")
    void memberNumberAshxGet(
            @Query("firstName") String firstName, @Query("lastName") String lastName,
            @Query("postcode") String postcode, @Query("dateOfBirth") String dateOfBirth,
            Callback<MemberNumber> cb
    );

    /**
     * Starts a password reset.
     * Async method
     * @param body not used by the server (a POST needs a body)
     * @param membershipNumber the member's membership number
     * @param cb callback method
     */
    @POST("/forgotPassword.ashx")
    void forgotPasswordAshxPost(
            @Body String body, @Query("membershipNumber") String membershipNumber,
            Callback<Object> cb
    );

    /**
     * The savings of the logged in member.
     * Async method
     * @param cb callback method
     */
    @GET("/savings.ashx")
    void savingsAshxGet(
            Callback<Savings> cb
    );

    /**
     * All offers, partners and categories.
     * Async method
     * @param cache ignored by the server
     * @param campaign whether to get the campaign offers
     * @param cb callback method
     */
    @GET("/offers.ashx")
    void offersAshxGet(
            @Query("cache") Object cache, @Query("campaign") Boolean campaign,
            Callback<OffersResult> cb
    );

    /**
     * The current and recently expired competitions.
     * Async method
     * @param cache ignored by the server
     * @param campaign whether to get the campaign competitions
     * @param cb callback method
     */
    @GET("/competitions.ashx")
    void competitionsAshxGet(
            @Query("cache") Object cache, @Query("campaign") Boolean campaign,
            Callback<CompetitionsResult> cb
    );

    /**
     * One competition.
     * Async method
     * @param competitionId the competition id
     * @param cb callback method
     */
    @GET("/competition.ashx")
    void competitionAshxGet(
            @Query("competitionId") Long competitionId, Callback<Competition> cb
    );

    /**
     * Enters a competition.
     * Async method
     * @param competitionId the competition id
     * @param body the entry
     * @param cb callback method
     */
    @POST("/competition.ashx")
    void competitionAshxPost(
            @Query("competitionId") String competitionId, @Body CompetitionEntry body,
            Callback<Competition> cb
    );
}
