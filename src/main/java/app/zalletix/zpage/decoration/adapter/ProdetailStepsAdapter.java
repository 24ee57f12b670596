/*
 * Shows one block of HTML in a WebView as a single-row section of a vlayout DelegateAdapter page.
 * setHtmlContent stores the fragment and refreshes the adapter, and getItemCount reports one row
 * only while that fragment is non-empty. bindViewHolder configures the holder's WebView settings,
 * then loads the fragment after buildHtml wraps it in a full document. The webSettings field
 * remembers the last configured settings object, so rebinding the same WebView skips the setup.
 */
package app.zalletix.zpage.decoration.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class ProdetailStepsAdapter extends DelegateAdapter.Adapter {

  /**
   * HTML fragment placed inside the body; null or empty means the section has no rows.
   */
  private String htmlContent;
  /**
   * Settings object of the last WebView configured; bindViewHolder compares it by identity, so
   * another holder's WebView gets configured afresh.
   */
  private WebSettings webSettings;

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((ProdetailStepsAdapterViewHolder) holder, position);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  /**
   * Each call triggers a full rebind, and the WebView reloads the new content on that bind.
   */
  public void setHtmlContent(String htmlContent) {
    this.htmlContent = htmlContent;
    notifyDataSetChanged();
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return new SingleLayoutHelper();
  }

  @NonNull
  public ProdetailStepsAdapterViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ProdetailStepsAdapterViewHolder(DecorationPageHelper.inflateView(parent.getContext(),
            R.layout.view_prodetail_steps, parent, false));
  }

  @SuppressLint("SetJavaScriptEnabled")
  public void bindViewHolder(@NonNull ProdetailStepsAdapterViewHolder holder, int position) {
    // Settings are applied once per WebView; the HTML is loaded on every bind.
    if (webSettings != holder.htmlView.getSettings()){
      webSettings = holder.htmlView.getSettings();
      webSettings.setSupportZoom(true);
      webSettings.setBuiltInZoomControls(true);
      webSettings.setUseWideViewPort(true);
      // Wide viewport plus overview mode fit the page to the view width on first load.
      webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
      webSettings.setLoadWithOverviewMode(true);
      // Built-in zoom allows pinch zooming, while the on-screen zoom buttons stay hidden.
      webSettings.setDisplayZoomControls(false);
      webSettings.setJavaScriptEnabled(true);
      if (Build.VERSION.SDK_INT >= 21) {
        // setMixedContentMode exists only from API 21, hence the version guard.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      }
    }
    // The empty check still matters, because a bind can happen before
    // setHtmlContent is ever called.
    if (!TextUtils.isEmpty(htmlContent)){
      // With a null base URL the content is loaded as about:blank, so relative links in the
      // fragment have no page to resolve against.
      holder.htmlView.loadDataWithBaseURL(null, buildHtml(htmlContent), "text/html", "utf-8", null);
    }
  }

  private String buildHtml(String htmlContent) {
    // The viewport meta sets the page width to the device width. The style caps images at the view
    // width and keeps their aspect ratio.
    return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
            " <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>"+htmlContent+"</body></html>";
  }

  @Override
  public int getItemCount() {
    // Zero rows until non-empty content is set, so the section takes no space while it is empty.
    if (!TextUtils.isEmpty(htmlContent)){
      return 1;
    }
    return 0;
  }

  class ProdetailStepsAdapterViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.htmlView)
    WebView htmlView;

    public ProdetailStepsAdapterViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
