/* Stand-in for the ad SDK: a loaded ad, shown as a plain placeholder. */
package cn.alletia.nga.properties;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class NGAdController {

    final NGAdProperties<?> properties;
    final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;

    NGAdController(NGAdProperties<?> properties) {
        this.properties = properties;
    }

    /** One solid shape with a word on it, standing where the ad would be. */
    TextView placeholder(String word) {
        TextView view = new TextView(properties.activity);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFE65100);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        view.setMinWidth(600);
        view.setOnClickListener(v -> properties.listener.onClickAd());
        return view;
    }

    /** A plain ad dialog; its close button closes it, then runs onClose. */
    void showDialog(String word, Runnable onClose) {
        LinearLayout layout = new LinearLayout(properties.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(placeholder(word), new LinearLayout.LayoutParams(600, 400));
        Button close = new Button(properties.activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            dismissDialog();
            onClose.run();
        });
        layout.addView(close);
        dialog = new Dialog(properties.activity);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
    }

    void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
