package au.com.pelladex.myraa.base;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * An activity for logged-in members only: it closes as soon as the session is logged out.
 * Subclasses set up their view and inject themselves in onCreateMyRAAAuthOnlyActivity, which
 * fills loggedInObservable.
 */
public abstract class MyRAAAuthOnlyBaseActivity extends MyRAABaseActivity {
    @Inject @Named("loggedInObservable") Observable<Boolean> loggedInObservable;

    private Disposable loggedInDisposable;

    protected abstract void onCreateMyRAAAuthOnlyActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateMyRAAAuthOnlyActivity();
        loggedInDisposable = loggedInObservable.subscribe(loggedIn -> {
            if (!loggedIn) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (loggedInDisposable != null) {
            loggedInDisposable.dispose();
        }
        super.onDestroy();
    }
}
