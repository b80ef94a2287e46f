package app.ads2;

/**
 * Advances the dialog's progress off the UI thread, posting each bar update through the dialog's
 * handler.
 */
public final class ProgressThread extends Thread {
    public final LoadingDialog dialog;

    @Override
    public final void run() {
        try {
            // خليك في دائرة تكرر لغاية ما التقدم يوصل لـ 100
            while (dialog.progress < 100) {
                // زود التقدم بنسبة معينة
                dialog.progress += 12;
                // حدّث واجهة المستخدم بشريط التقدم الجديد
                dialog.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        dialog.progressBar.setProgress(dialog.progress);
                    }
                });
                // وقف الثريد لمدة 100 ميلي ثانية قبل ما تكمل
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Runs even after an interruption, so the callback fires and the dialog closes; the
            // callback runs before dismiss.
            try {
                // ضمن إن الديالوج يتقفل دايمًا حتى لو حصل خطأ
                dialog.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        if (dialog.callback != null) {
                            dialog.callback.onFinished();
                        }
                        dialog.dismiss();
                    }
                });
            } catch (Exception e2) {
                LoadingDialog.dismissSafely(dialog);
            }
        }
    }

    public ProgressThread(LoadingDialog dialog) {
        this.dialog = dialog;
    }
}
