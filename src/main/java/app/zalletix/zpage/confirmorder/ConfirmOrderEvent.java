/*
 * An empty class with no fields or methods; only its type carries meaning.
 */
package app.zalletix.zpage.confirmorder;

public class ConfirmOrderEvent {
}
