// Stand-in for the data-binding runtime AAR (androidx.databinding:databinding-runtime), not served.
package androidx.databinding;

public interface DataBindingComponent {
}
