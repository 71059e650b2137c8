/*
 * Builds a network MemberRegister from sign-up values in one static call, copying membership
 * number, date of birth, last name, email, postal postcode and password onto a new object.
 */
package au.com.pelladex.myraa.viewmodels;

import au.com.pelladex.myraa.network.model.MemberRegister;

import java.util.Date;

public class MemberRegisterViewModel
{
    public static MemberRegister createMemberRegister(String membershipNumber,
                                                      Date dateOfBirth,
                                                      String lastName,
                                                      String postalPostCode,
                                                      String email,
                                                      String password) {

        MemberRegister memberRegister = new MemberRegister();
        memberRegister.setMembershipNumber(membershipNumber);
        memberRegister.setDateOfBirth(dateOfBirth);
        memberRegister.setLastName(lastName);
        memberRegister.setEmail(email);
        // The postalPostCode argument fills the postal, not the home, postcode field.
        memberRegister.setPostalPostcode(postalPostCode);
        memberRegister.setPassword(password);
        return memberRegister;
    }
}
