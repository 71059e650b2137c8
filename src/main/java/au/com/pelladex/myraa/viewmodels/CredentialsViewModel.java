/*
 * Packs a membership number, password and refresh token into a new network Credentials object
 * through one static factory, setting each field from the matching argument.
 */
package au.com.pelladex.myraa.viewmodels;

import au.com.pelladex.myraa.network.model.Credentials;

public class CredentialsViewModel
{
    public static Credentials createCredentials(String membershipNumber,
                                                String password,
                                                String refreshToken)
    {
        Credentials credentials = new Credentials();
        credentials.setMembershipNumber(membershipNumber);
        credentials.setPassword(password);
        credentials.setRefreshToken(refreshToken);
        return credentials;

    }
}
