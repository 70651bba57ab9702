/*
 * Sets the APP_RATED preference to true whenever a is called with any action other than
 * DISMISSED_WITH_CROSS, and ignores the rating value. describeContents and writeToParcel write no
 * state.
 */
package com.valnorix.filesdigger;

import android.os.Parcel;

class FoldersAppRatedListener implements c.a.b.f {
    final SearchingFoldersActivity activity;
    FoldersAppRatedListener(SearchingFoldersActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(c.a.b.f.a_2 action, float rating) {
        if (action != c.a.b.f.a_2.DISMISSED_WITH_CROSS)
        {
            PreferenceStore.putBoolean(activity.getBaseContext(), "APP_RATED", true);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
