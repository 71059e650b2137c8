/*
 * Builds a network-model CompetitionEntry from a member's form values in one static call, copying
 * the member number, names, phone, email and two short answers onto a new object and returning it.
 */
package au.com.pelladex.myraa.viewmodels;

import au.com.pelladex.myraa.network.model.CompetitionEntry;

public class CompetitionEntryViewModel
{
    /**
     * Each call returns a new entry, and every argument it copies reaches the matching setter as
     * given, nulls included, with no checks in between.
     */
    public static CompetitionEntry createCompetitionEntry(String membershipNumber,
                                                          String competitionId,
                                                          String firstName,
                                                          String lastName,
                                                          String phone,
                                                          String email,
                                                          String shortAnswer1,
                                                          String shortAnswer2) {

        CompetitionEntry competitionEntry = new CompetitionEntry();
        competitionEntry.setMemberNumber(membershipNumber);
        competitionEntry.setFirstName(firstName);
        competitionEntry.setLastName(lastName);
        competitionEntry.setDayPhone(phone);
        competitionEntry.setEmail(email);
        // The same address also fills the preferred email field, so both fields hold whatever was
        // passed as email.
        competitionEntry.setPreferredEmail(email);
        competitionEntry.setQ1Answer(shortAnswer1);
        competitionEntry.setQ2Answer(shortAnswer2);
        return competitionEntry;
    }
}
