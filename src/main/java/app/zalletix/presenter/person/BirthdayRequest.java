/*
 * Birthday body built on BirthdayModule, holding one string.
 */
package app.zalletix.presenter.person;

public class BirthdayRequest extends BirthdayModule {
    private String birthday;

    public BirthdayRequest() {
    }

    /**
     * The value is stored as given, with no format check.
     */
    public BirthdayRequest(String birthday) {
        this.birthday = birthday;
    }
}
