/*
 * Adds and removes partner ids in the session's favourites set and exposes the session's
 * favourites stream.
 */
package au.com.pelladex.myraa.data;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.Set;

public class FavoritesDataStore {

    private Session session;

    public FavoritesDataStore(Session session) {
        this.session = session;
    }

    public Observable<Collection<Long>> getFavoritesObservable() {
        return session.getFavoritesObservable();
    }

    public void addPartnerIdToFavourites(Long partnerId) {
        Set<Long> favourites = session.getFavourites();
        // Set.add returns false for an id that is already present, so adding a duplicate skips the
        // write back to the session.
        if (favourites.add(partnerId)) {
            session.setFavorites(favourites);
        }
    }

    public void removePartnerIdFromFavourites(Long partnerId) {
        Set<Long> favourites = session.getFavourites();
        // Likewise, removing an id that is not in the set writes nothing.
        if (favourites.remove(partnerId)) {
            session.setFavorites(favourites);
        }
    }
}
