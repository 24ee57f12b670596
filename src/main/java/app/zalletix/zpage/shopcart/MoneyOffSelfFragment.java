package app.zalletix.zpage.shopcart;

import androidx.fragment.app.Fragment;

/**
 * One tab page of MoneyOffSelfActivity; the activity only creates one per title and keeps them in
 * its list, so the page has no content of its own.
 */
public class MoneyOffSelfFragment extends Fragment {
}
