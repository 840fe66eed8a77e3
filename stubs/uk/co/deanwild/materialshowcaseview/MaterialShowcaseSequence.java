// Small replacement for the showcase library, written from this app's calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its items one after another as a full-window overlay with the text and a dismiss
 * button. Once the last item is dismissed the id is recorded, and the sequence is not shown again.
 */
public class MaterialShowcaseSequence {

    private static final String PREFS = "showcase_sequences";

    private final Activity activity;
    private final String id;
    private final List<String[]> items = new ArrayList<String[]>(); // {text, dismissText}
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    /** The target is not highlighted; the item is shown over the whole window. */
    public MaterialShowcaseSequence addSequenceItem(View target, String text, String dismissText) {
        items.add(new String[] {text, dismissText});
        return this;
    }

    public void start() {
        if (prefs().getBoolean(id, false)) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showItem(0);
            }
        }, config.getDelay());
    }

    private void showItem(final int index) {
        if (activity.isFinishing()) {
            return;
        }
        if (index >= items.size()) {
            prefs().edit().putBoolean(id, true).apply();
            return;
        }
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        final FrameLayout overlay = new FrameLayout(activity);
        // The overlay colour is fixed here, and this stub's ShowcaseConfig has no colour setting,
        // unlike the library's ShowcaseConfig, which offers setMaskColor.
        overlay.setBackgroundColor(0xCC000000);
        overlay.setClickable(true); // keeps taps from reaching the screen below

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(48, 48, 48, 48);
        TextView textView = new TextView(activity);
        textView.setText(items.get(index)[0]);
        textView.setTextColor(Color.WHITE);
        Button button = new Button(activity);
        button.setText(items.get(index)[1]);
        // Only this button moves on to the next item here; the library can also dismiss an item on
        // a tap anywhere on the overlay (setDismissOnTouch).
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.removeView(overlay);
                showItem(index + 1);
            }
        });
        box.addView(textView);
        box.addView(button);

        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setAlpha(0f);
        overlay.animate().alpha(1f).setDuration(config.getFadeDuration());
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
