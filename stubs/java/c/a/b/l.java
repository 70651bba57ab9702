// Stand-in for the rating dialog library: a small working rating dialog. Four or five stars open
// the store page of the package, fewer the feedback e-mail; every outcome, and the close cross,
// goes to the callback with the rating, then the dialog closes.
package c.a.b;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class l extends DialogFragment {
    private a_2 options;

    public static class a_2 {
        final String packageName;
        final String appName;
        int headerColor, titleColor, starColor, bodyColor, buttonColor, icon;
        String feedbackMail;
        boolean cancelable;
        f callback;

        public a_2(String packageName, String appName) {
            this.packageName = packageName;
            this.appName = appName;
        }

        public void c(int color) { headerColor = color; }
        public void a(int color) { titleColor = color; }
        public void b(int color) { starColor = color; }
        public void d(int color) { bodyColor = color; }
        public void e(int color) { buttonColor = color; }
        public void f(int iconRes) { icon = iconRes; }
        public void a(String mail) { feedbackMail = mail; }
        public void a(boolean cancelable) { this.cancelable = cancelable; }
        public void a(f callback) { this.callback = callback; }

        public l a() {
            l dialog = new l();
            dialog.options = this;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout header = new LinearLayout(getActivity());
        header.setBackgroundColor(options.headerColor);
        ImageView icon = new ImageView(getActivity());
        icon.setImageResource(options.icon);
        TextView title = new TextView(getActivity());
        title.setText(options.appName);
        title.setTextColor(options.titleColor);
        TextView cross = new TextView(getActivity());
        cross.setId(android.R.id.closeButton);
        cross.setText("\u2715");
        cross.setTextColor(options.titleColor);
        cross.setOnClickListener(v -> finish(f.a_2.DISMISSED_WITH_CROSS, 0));
        header.addView(icon);
        header.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        header.addView(cross);

        RatingBar ratingBar = new RatingBar(getActivity());
        ratingBar.setId(android.R.id.progress);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setProgressTintList(ColorStateList.valueOf(options.starColor));
        Button rate = new Button(getActivity());
        rate.setId(android.R.id.button1);
        rate.setText("Rate");
        rate.setBackgroundColor(options.buttonColor);
        rate.setTextColor(options.titleColor);
        rate.setOnClickListener(v -> rate(ratingBar.getRating()));

        LinearLayout body = new LinearLayout(getActivity());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(options.bodyColor);
        body.addView(header);
        body.addView(ratingBar, new LinearLayout.LayoutParams(-2, -2));
        body.addView(rate);
        dialog.setContentView(body);
        return dialog;
    }

    private void rate(float rating) {
        if (rating >= 4) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + options.packageName)));
            finish(f.a_2.RATED_IN_STORE, rating);
        } else {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + options.feedbackMail));
            mail.putExtra(Intent.EXTRA_SUBJECT, options.appName);
            startActivity(mail);
            finish(f.a_2.FEEDBACK_SENT, rating);
        }
    }

    private void finish(f.a_2 action, float rating) {
        if (options.callback != null)
            options.callback.a(action, rating);
        dismiss();
    }
}
