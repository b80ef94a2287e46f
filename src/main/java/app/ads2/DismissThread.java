package app.ads2;

/**
 * Dismisses on the UI thread and then calls the callback, the reverse order of ProgressThread.
 */
public final class DismissThread extends Thread {
    public final LoadingDialog dialog;

    @Override
    public final void run() {
        // اقفل الديالوج على الطريقة الصح من خلال نفس الأكتيفيتي
        dialog.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                dialog.dismiss();
                // نفّذ الكول باك لو موجود
                if (dialog.callback != null) {
                    dialog.callback.onFinished();
                }
            }
        });
    }

    public DismissThread(LoadingDialog dialog) {
        this.dialog = dialog;
    }
}
