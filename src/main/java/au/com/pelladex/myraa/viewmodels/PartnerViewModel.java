/*
 * Wraps one network Partner for display, adding an "https:" prefix to scheme-relative logo paths
 * and keeping a favorite flag fixed at construction. Its offers are found lazily by filtering the
 * shared OfferResultViewModel on matching partner ID, then cached.
 */
package au.com.pelladex.myraa.viewmodels;

import au.com.pelladex.myraa.network.model.Partner;
import au.com.pelladex.myraa.network.model.PartnerLocation;
import au.com.pelladex.myraa.utils.CollectionUtil;

import java.util.List;

public class PartnerViewModel
{
    private Partner partner;

    private List<OfferViewModel> offers;
    private final OfferResultViewModel dataStore;
    private boolean favorited;

    protected PartnerViewModel (Partner partner, OfferResultViewModel dataStore, boolean favorited) {
        this.partner = partner;
        this.dataStore = dataStore;
        this.favorited = favorited;
    }

    public synchronized List<OfferViewModel> getOffers() {
        if(offers == null) {
            // Synchronized lazy filter keeps each offer whose partner ID equals this partner's ID;
            // the list is computed once per instance, so later offer changes are not reflected.
            offers = CollectionUtil.filter(dataStore.getOffers(), obj->obj.getPartnerID().equals(getId()));
        }

        return offers;
    }

    public Long getId() {
        return partner.getId();
    }

    public String getAppLogoInOffer() {
        String str = partner.getAppLogoInOffer();
        // Same rule as the offer images: a non-empty value without an "http" start gets "https:"
        // prepended.
        if(str != null && str.length() > 0 && !str.startsWith("http"))
            str = "https:" + str;
        return str;
    }

    public List<PartnerLocation> getLocations() {
        return partner.getLocations();
    }

    public String getPhone() {
        return partner.getPhone();
    }

    public String getName() {
        return partner.getName();
    }

    public String getAppLogo() {
        String str = partner.getAppLogo();
        if(str != null && str.length() > 0 && !str.startsWith("http"))
            str = "https:" + str;

        return str;
    }

    public String getWebsite()
    {
        return partner.getWebsite();
    }

    public boolean isFavorited()
    {
        return favorited;
    }
}
