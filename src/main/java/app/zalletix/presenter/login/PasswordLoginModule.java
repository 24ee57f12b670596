package app.zalletix.presenter.login;

import app.zalletix.presenter.request.RequestBodyAdapter;
import com.google.gson.annotations.JsonAdapter;

/**
 * Body of the password login.
 * The screens send a bean that extends it; RequestBodyAdapter writes that bean's fields.
 */
@JsonAdapter(RequestBodyAdapter.class)
public class PasswordLoginModule {
}
