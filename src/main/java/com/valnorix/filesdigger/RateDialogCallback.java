/*
 * Receives the result of the menu screen's rating dialog. Any outcome except a dismissal with the
 * cross sets the APP_RATED preference, which RateAppListener checks.
 */
package com.valnorix.filesdigger;

import android.os.Parcel;

class RateDialogCallback implements c.a.b.f {
    final MenuActivity activity;

    RateDialogCallback(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.f.a_2 action, float userRating) {
        // Closing with the cross leaves the flag unset, so the dialog can be offered again; any
        // other action stores true, whatever the rating.
        if (action != c.a.b.f.a_2.DISMISSED_WITH_CROSS) {
            PreferenceStore.putBoolean(activity.getBaseContext(), "APP_RATED", true);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
