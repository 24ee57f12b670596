/*
 * Progress dialog for an app update that fills the width and cannot be cancelled. It shows a bar,
 * whose maximum initView sets to 100, and a percentage text. Progress can be reported from any
 * thread through updateProgressAsync.
 */
package app.zalletix.view.customeview.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;

public class DownloadDialog extends BaseVersionDialog {

    private TextView progressText;
    private ProgressBar progressBar;


    public DownloadDialog(Context context) {
        super(context, R.layout.dialog_download, R.style.dialog_common);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();

    }

    @Override
    public void initView() {
        super.initView();
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progressBar);
        setProgressMax(100);
    }

    /**
     * The null checks let these run before initView has bound the bar.
     */
    public void setProgressMax(int max) {
        if (null != progressBar) {
            progressBar.setMax(max);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setProgress(int progress) {
        if (null != progressBar) {
            progressBar.setProgress(progress);
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateProgressAsync(final int progress) {
        progressText.post(() -> updateProgressText(progress));
    }

    private void updateProgressText(final int progress) {
        if (null != progressText) {
            progressText.setText("更新进度:" + progress + "%");
        }
        setProgress(progress);
    }

    @Override
    public void onClick(View v) {

    }
}
