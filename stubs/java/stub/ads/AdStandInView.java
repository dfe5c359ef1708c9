/*
 * Stand-in part shared by the ad SDK stand-ins (Baidu Mobads, Tencent GDT, Pangle), which can't be
 * had here: the plain view an ad shows. A tap on it is the ad's click; its "Close" button, when it
 * has one, removes it and is the ad's close or skip.
 */
package stub.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdStandInView extends RelativeLayout {

    private Runnable onClick;
    private Runnable onClose;

    public AdStandInView(Context context, String label, boolean closable) {
        super(context);
        setBackgroundColor(0xFFFFE082);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(0xFF212121);
        text.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_IN_PARENT);
        addView(text, textParams);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.run();
                }
            }
        });
        if (closable) {
            TextView close = new TextView(context);
            close.setText("Close");
            close.setTextColor(0xFFFFFFFF);
            close.setBackgroundColor(0xFF424242);
            LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            closeParams.addRule(ALIGN_PARENT_RIGHT);
            closeParams.addRule(ALIGN_PARENT_TOP);
            addView(close, closeParams);
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onClose != null) {
                        onClose.run();
                    }
                }
            });
        }
    }

    public void setActions(Runnable onClick, Runnable onClose) {
        this.onClick = onClick;
        this.onClose = onClose;
    }

    public void showIn(ViewGroup container) {
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Full-screen ads (interstitial, reward video) cover the activity's content. */
    public void showOver(Activity activity) {
        showIn(activity.findViewById(android.R.id.content));
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Loading answers come later on the main thread, as an SDK's network answers do. */
    public static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean noId(String adId) {
        return TextUtils.isEmpty(adId);
    }
}
