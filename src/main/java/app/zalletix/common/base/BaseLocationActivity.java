/*
 * Abstract BaseActivity subtype that adds no members of its own.
 */
package app.zalletix.common.base;

public abstract class BaseLocationActivity extends BaseActivity {
}
