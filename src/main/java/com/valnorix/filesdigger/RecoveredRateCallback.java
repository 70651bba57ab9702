package com.valnorix.filesdigger;

import android.os.Parcel;

/**
 * Receives the rating dialog's result on the recovered-files screen. It writes the same APP_RATED
 * flag as the menu's callback, so rating on either screen counts for both.
 */
class RecoveredRateCallback implements c.a.b.f {
    final RecoveredActivity activity;

    RecoveredRateCallback(RecoveredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.f.a_2 action, float userRating) {
        // Only a dismissal with the cross leaves the flag unchanged; any other action stores true
        // regardless of userRating.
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
