package app.ads2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.drarezo.talbi_sali.R;

import java.util.Objects;

/**
 * Non-cancelable, transparent loading dialog that shows itself on construction and reports
 * completion through callback.
 */
public final class LoadingDialog extends Dialog {
    public ProgressBar progressBar;
    public int progress = 0;
    /**
     * Bound to the constructing thread's looper, so construct on the UI thread for posted updates
     * to reach the bar.
     */
    public final Handler handler = new Handler();
    public final Activity activity;
    /**
     * Must be assigned before the worker finishes, about 0.9 seconds after construction, or it is
     * skipped.
     */
    public Callback callback;

    public LoadingDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        try {
            // حط عليه الـ layout بتاعت الديالوج
            setContentView(R.layout.dialog_ad);
            progressBar = findViewById(R.id.progress);

            // A transparent window background, so only the layout content is drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCancelable(false);
            show();

            // شغل الثريد اللي بيزود في الـ progress bar
            new ProgressThread(this).start();
        } catch (Exception e) {
            // لو حصل خطأ، اقفل كل حاجة بس على الطريقة الصح
            new DismissThread(this).start();
        }
    }

    public static void dismissSafely(LoadingDialog dialog) {
        Objects.requireNonNull(dialog);
        // اقفل الديالوج على طريقة الأمان
        new DismissThread(dialog).start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // امسح الـ handler لما الديالوج يتقفل عشان ما يحصلش حاجة غريبة
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Callback {
        void onFinished();
    }
}
