/*
 * Posted by setProgressBar. It reads dialog.message when it runs, so the latest message set wins.
 */
package com.dalderen.ljj.mydialog.dialog;

/**
 * 在view所在的线程中更新加载框的文字
 */
class MessageUpdater implements Runnable {
    final ProgressDialog dialog;

    MessageUpdater(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.messageView.setText(dialog.message);
    }
}
