package app.zalletix.common.base;

/**
 * The screens' activity base under the name the main and login screens use: BaseActivity.
 */
public abstract class RealBaseActivity extends BaseActivity {
}
