package app.zalletix.presenter.address;

import app.zalletix.presenter.request.RequestBodyAdapter;
import com.google.gson.annotations.JsonAdapter;

/**
 * Address body of the add, get and update address calls.
 * The screens send a bean that extends it; RequestBodyAdapter writes that bean's fields.
 */
@JsonAdapter(RequestBodyAdapter.class)
public class AddressModule {
}
