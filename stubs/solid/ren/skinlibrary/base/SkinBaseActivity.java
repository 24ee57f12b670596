// Stand-in for Android-Skin-Loader (solid.ren.skinlibrary), not served: no skin package is applied, so resources come from the app.
package solid.ren.skinlibrary.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Empty here; the library's version hooks layout inflation to apply skin attributes.
 */
public class SkinBaseActivity extends AppCompatActivity {
}
