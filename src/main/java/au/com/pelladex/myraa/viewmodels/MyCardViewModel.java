/*
 * Fills a CardView from a member's details in one static call: member number, full name, joining
 * year, a barcode derived from the membership number and the view's context, and tier-specific
 * front and back images.
 */
package au.com.pelladex.myraa.viewmodels;

import au.com.pelladex.myraa.constants.TierStatus;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.views.CardView;

public class MyCardViewModel {

    public static void configureCardViewWithMemberDetails(CardView targetCardView, MemberDetailsViewModel memberDetails)
    {
        targetCardView.setMemberNumber(memberDetails.getMembershipNumber());
        // String concatenation turns a missing name part into the text null, for example Jane
        // null.
        targetCardView.setMemberName(memberDetails.getFirstName() + " " + memberDetails.getLastName());
        targetCardView.setMemberSince(MyRAAUtils.dateFormatterWithPattern("yyyy").format(memberDetails.getMemberSince()));
        targetCardView.setBarcode(MyRAAUtils.getBarcodeNumber(memberDetails.getMembershipNumber(), targetCardView.getContext()));
        targetCardView.setCardImage(TierStatus.getCardImageResourceIdForTier(memberDetails.getMembershipTierStatus()), TierStatus.getCardBackImageResourceIdForTier(memberDetails.getMembershipTierStatus()));

    }
}
