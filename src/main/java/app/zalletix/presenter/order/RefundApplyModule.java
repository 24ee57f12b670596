package app.zalletix.presenter.order;

import app.zalletix.presenter.request.RequestBodyAdapter;
import com.google.gson.annotations.JsonAdapter;

/**
 * Body of the refund application.
 * The screens send a bean that extends it; RequestBodyAdapter writes that bean's fields.
 */
@JsonAdapter(RequestBodyAdapter.class)
public class RefundApplyModule {
}
