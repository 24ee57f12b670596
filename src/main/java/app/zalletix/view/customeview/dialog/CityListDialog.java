/*
 * Shows a full-screen city picker. It offers a RecyclerView of all cities grouped by pinyin
 * initial, under a header that holds the located city and hot-city tags. A quick index bar scrolls
 * to an initial, and a search box swaps the full list for matches. CityListPresenter loads opened
 * cities and search results and answers through showOpenedCities and showSearchResult. Choosing a
 * hot tag, a search result, a list row or the located header city dismisses the dialog and hands
 * that CityListBean to the CityChangeListener, so the listener must be set before any choice is
 * made.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.entity.resulte.CityListBean;
import app.zalletix.presenter.address.CityListPresenter;
import app.zalletix.presenter.address.CityListView;
import app.zalletix.view.customeview.QuickIndexView;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.DimensUtil;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.ScreenUtils;
import app.draleria.maplocation.LocationClient;
import app.draleria.maplocation.LocationInfo;
import app.draleria.maplocation.LocationRequester;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BuriedPointManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Among the LoadingCallback and CityListView methods, only showSearchResult and showOpenedCities
 * do any work; the rest are empty.
 */
public class CityListDialog extends BaseDialog implements View.OnClickListener, LoadingCallback, CityListView {

    private RecyclerView cityRecyclerView;
    private CityChangeListener cityChangeListener;

    private TextView headCityName;
    private TagFlowLayout hotTagLayout;
    private LinearLayout hotLayout;
    private LayoutInflater layoutInflater;



    private CityListAdapter cityListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Integer result of the column formula in initHeader.
     */
    private int hotTagColumns;
    private QuickIndexView quickIndexView;
    private LinearLayout searchListLayout;

    private LinearLayout allListLayout;
    private LinearLayout searchLayout;
    private EditText searchInput;
    private ImageView clearButton;
    private SearchAdapter searchAdapter;
    private RecyclerView searchRecyclerView;
    private TextView addressView;
    /**
     * hotCities and hotCityNames are kept parallel, so the tag at position i stands for
     * hotCities.get(i).
     */
    private List<CityListBean> hotCities = new ArrayList<>();
    private List<String> hotCityNames = new ArrayList<>();
    private CityListPresenter presenter;
    /**
     * Last trimmed search query; showSearchResult reads it to choose between the search list and
     * the full list.
     */
    private String searchText;
    /**
     * Stays null until a location request succeeds; a header-city click does nothing while it is
     * null.
     */
    private CityListBean locatedCity;
    /**
     * The full list passed in. The adapter shows this same list and the index bar scans it, so a
     * list index maps to an adapter position plus the header count.
     */
    private List<CityListBean> cityList;
    private Activity activity ;
    /**
     * The activity must be an RxAppCompatActivity, because initViews casts it for the presenter.
     * The content layout is set before initViews because every findViewById there depends on it.
     */
    public CityListDialog(Activity context, List<CityListBean> cityList) {
        super(context);
        this.activity = context;
        this.cityList = cityList;
        setContentLayout(R.layout.dialog_city_list_show);
        initViews();

    }


    public void setCityChangeListener(CityChangeListener cityChangeListener) {
        this.cityChangeListener = cityChangeListener;
    }


    public void initViews() {
        // The presenter calls back into this dialog through the CityListView methods.
        this.presenter = new CityListPresenter(this,(RxAppCompatActivity)activity);

        // Stretches the dialog window to match the parent in both directions, centred.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

        allListLayout = (LinearLayout) findViewById(R.id.dialog_city_updata_new_lay_listall);



        ImageView closeView = (ImageView) findViewById(R.id.iv_city_list_dialog_close);
        searchLayout = (LinearLayout) findViewById(R.id.ll_city_list_dialog_input);
        searchInput = (EditText) findViewById(R.id.et_city_list_dialog_input);
        clearButton = (ImageView) findViewById(R.id.iv_city_list_dialog_clear);
        addressView = (TextView) findViewById(R.id.tv_city_list_dialog_address);
        TextView tvLocate = (TextView) findViewById(R.id.tv_city_list_dialog_reload);

        closeView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        tvLocate.setOnClickListener(this);
        // The clear button stays hidden until the first text change.
        clearButton.setVisibility(View.GONE);

        quickIndexView = findViewById(R.id.qiv_main_new);
        cityRecyclerView = (RecyclerView) findViewById(R.id.recy_city_all_change);
        layoutManager = new LinearLayoutManager(activity);
        cityRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with a null list, so it reports zero items, headers included, until
        // initData supplies cityList.
        cityListAdapter = new CityListAdapter(null);
        cityRecyclerView.setAdapter(cityListAdapter);
        cityRecyclerView.setHasFixedSize(true);
        searchListLayout = (LinearLayout) findViewById(R.id.dialog_city_updata_new_lay_listsearch);
        searchRecyclerView = (RecyclerView) findViewById(R.id.recy_city_edit_change);
        searchAdapter = new SearchAdapter(activity);
        searchRecyclerView.setAdapter(searchAdapter);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Each edit triggers a search request, including edits that empty the box.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means a query of only spaces counts as empty, so showSearchResult
                // returns to the full list.
                searchText = searchInput.getText().toString().trim();
                clearButton.setVisibility(View.VISIBLE);
                presenter.searchCities(searchText);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // initHeader must run before initData, because loadOpenedCities can call showOpenedCities,
        // which uses hotLayout, hotTagLayout and layoutInflater, all set in initHeader.
        initHeader();
        initData();
        initIndexListener();
    }

    private void initHeader() {
        // Kept for the hot-city tag views inflated later in initHotCities.
        layoutInflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the recycler without attaching it, so it gets the recycler's layout
        // params; it becomes the only header, at adapter position 0.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.head_city_list_dialog, cityRecyclerView, false);
        cityListAdapter.addHeaderView(headerView);
        headCityName = headerView.findViewById(R.id.item_head_city_list_dialog_cityName);
        hotTagLayout = headerView.findViewById(R.id.item_head_city_list_dialog_hots);
        hotLayout = headerView.findViewById(R.id.ll_head_city_list_dialog_hot);

        // Divides the first value from ScreenUtils.getScreen, minus 30, by 13dp in pixels, using
        // integer division: with 1080 and 39px, (1080 - 30) / 39 = 26.
        hotTagColumns = (ScreenUtils.getScreen(activity)[0]-30)/DimensUtil.dpToPixels(getContext(), 13.0F);
        onCityDataLoaded();
        // The address line is filled from userId and the header city name from mobile until
        // locating replaces them (the home page keeps the current address in userId and its city
        // in mobile).
        addressView.setText(App.getInstance().userId);
        headCityName.setText(App.getInstance().mobile);
        headCityName.setOnClickListener(this);
    }

    private void initData() {
        // Opened cities arrive later through showOpenedCities.
        presenter.loadOpenedCities();
        // setCities only swaps the reference without calling notifyDataSetChanged; here it runs
        // during construction, before the dialog is shown.
        cityListAdapter.setCities(cityList);
        // The scroll listener only prints the dragging and settling states and changes nothing.
        cityRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        System.out.println("recyclerview正在被拖拽");
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING:
                        System.out.println("recyclerview正在依靠惯性滚动");
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    private void initIndexListener() {
        quickIndexView.setOnIndexChangeListener(new QuickIndexView.IndexChangeListener() {
            @Override
            public void onIndexChanged(String index) {
                // "#" scrolls to position 0, which is the header.
                if ("#".equals(index)) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                } else {

                    // A linear scan stops at the first city whose initial matches; an initial with
                    // no city leaves the list where it is.
                    for (int i = 0; i < cityList.size(); i++) {
                        if (index.equals(cityList.get(i).getCityPingyiFirst())) {

                            // +1 skips the header view at the top of the list
                            layoutManager.scrollToPositionWithOffset(i+1, 0);
                            return;
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.iv_city_list_dialog_close:
                dismiss();
                break;
            case R.id.ll_city_list_dialog_input:
                searchInput.requestFocus();
                searchLayout.setVisibility(View.VISIBLE);
                // Forces the soft keyboard through the activity's window mode rather than the
                // dialog's.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                BuriedPointManager.getInstance().onEvent(getContext(), "city_search_click");

                break;
            case R.id.iv_city_list_dialog_clear:
                // setText("") fires onTextChanged, which shows the clear button and searches with
                // an empty query, so the GONE on the next line must come after it to stick.
                searchInput.setText("");
                clearButton.setVisibility(View.GONE);
                break;
            case R.id.tv_city_list_dialog_reload:
                locateCity();
                break;
            case R.id.item_head_city_list_dialog_cityName:
                // Dismisses before notifying, and needs a prior successful locateCity.
                if (locatedCity != null) {
                    dismiss();
                    cityChangeListener.getCityDataNewChange(locatedCity);
                }
                break;
        }

    }

    /**
     * 搜索匹配显示的城市列表
     */
    @Override
    public void showSearchResult(List<CityListBean> cities) {
        // Decides by searchText rather than by the result list: with an empty query the full list
        // returns even if cities holds matches.
        if (searchText == null || "".equals(searchText)) {
            searchAdapter.setCities(null);
            allListLayout.setVisibility(View.VISIBLE);
            searchListLayout.setVisibility(View.GONE);
        } else {
            allListLayout.setVisibility(View.GONE);
            searchListLayout.setVisibility(View.VISIBLE);
            searchAdapter.setCities(cities);
        }
    }

    @Override
    public void showOpenedCities(List<CityListBean> cities) {
        // A null or empty result hides the whole hot section; otherwise hotCities is replaced, not
        // appended to, before the tags are rebuilt.
        if (ListUtils.isEmpty(cities)) {
            hotLayout.setVisibility(View.GONE);
        } else {
            hotLayout.setVisibility(View.VISIBLE);
            hotCities.clear();
            hotCities.addAll(cities);
            initHotCities();
        }
    }

    @Override
    public void showCityList(List<CityBean> cities) {

    }

    public void onCityDataLoaded() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onLoadFailed() {

    }

    private void initHotCities() {
        if (hotCities.size() > 0) {
            hotCityNames.clear();
            // Builds the tag labels from the names in the same order as hotCities.
            for (int i = 0; i < hotCities.size(); i++) {
                hotCityNames.add(hotCities.get(i).getName());
            }
            hotTagLayout.setAdapter(new TagAdapter<String>(hotCityNames) {
                @Override
                public View getView(FlowLayout parent, int position, String item) {
                    return createHotCityView(parent, position, item);
                }

                public View createHotCityView(FlowLayout parent, int position, String item) {
                    // Each tag is inflated into the flow layout without being attached; the
                    // TagFlowLayout adds it itself.
                    TextView tagView = (TextView) layoutInflater.inflate(R.layout.item_head_city_list_dialog_hot, parent, false);
                    tagView.setText(item);
                    return tagView;
                }
            });

            // The click listener is set again on every rebuild, and the position it receives
            // indexes hotCities.
            hotTagLayout.setOnTagClickListener((view, position, parent) -> onHotCityClick(view, position, parent));
        }
    }

    private boolean onHotCityClick(View view, int position, FlowLayout parent) {
        // position is valid because hotCityNames, which backs the tags, was built from hotCities
        // in the same order.
        CityListBean cityBean = hotCities.get(position);
        BuriedPointManager.getInstance().onEvent(getContext(), "city_hot_click");
        // Unlike the list and search paths, this notifies the listener before dismissing.
        cityChangeListener.getCityDataNewChange(cityBean);
        dismiss();
        return true;
    }

    private void locateCity() {
        LocationRequester.getInstance().requestLocation(activity, new LocationClient.LocationCallback() {
            @Override
            public void onLocationSuccess(LocationInfo locationInfo) {
                // locatedCity takes the POI name as its name and the city adcode, while the header
                // shows the city name; the header click hands over this bean.
                locatedCity = new CityListBean();
                locatedCity.setName(locationInfo.getPoiName());
                locatedCity.setAdcode(locationInfo.getCityAdCode());
                headCityName.setText(locationInfo.getCity());
                addressView.setText(locationInfo.getPoiName());
            }

            @Override
            public void onLocationFailed() {
                // On failure, locatedCity keeps its previous value, which is still null if no
                // request ever succeeded, so the header click may do nothing.
                addressView.setText("定位失败");
                headCityName.setText(AppConfig2.getCityName());

            }

            // Without permission, the labels and locatedCity stay as they were.
            @Override
            public void onNoPermission() {


            }
        });
    }

    /**
     * Receives the city chosen by any of the picking paths.
     */
    public interface CityChangeListener {
        void getCityDataNewChange(CityListBean cityListBean) ;
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        public SearchViewHolder(android.view.View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_dialog_change_show_search_text);
        }
    }

    /**
     * Shows search matches; a null list shows no rows, and setCities always refreshes.
     */
    class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {
        private LayoutInflater inflater;

        private List<CityListBean> cities;

        public SearchAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createSearchViewHolder(parent, viewType);
        }

        public SearchViewHolder createSearchViewHolder(ViewGroup parent, int viewType) {
            return new SearchViewHolder(inflater.inflate(R.layout.item_city_list_search_dialog_show, parent, false));
        }

        @Override
        public void onBindViewHolder(SearchViewHolder holder, int position) {
            bindSearchViewHolder(holder, position);
        }

        public void bindSearchViewHolder(SearchViewHolder holder, int position) {
            // cities must be non-null here, which getItemCount guarantees by reporting zero rows
            // for null.
            final CityListBean cityBean = cities.get(position);
            holder.nameText.setText(cityBean.getName());
            holder.nameText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // The listener is built fresh on each bind, so a recycled row reports the city
                    // it now shows.
                    dismiss();
                    cityChangeListener.getCityDataNewChange(cityBean);
                }
            });

        }

        @Override
        public int getItemCount() {
            return cities != null ? cities.size() : 0;
        }

        public void setCities(List<CityListBean> cities) {
            this.cities = cities;
            notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife.bind fills head, title and text through the generated
     * CityListDialog$cityViewHolder_ViewBinding.
     */
    static class cityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_city_list_dialog_head)
        TextView head;
        @BindView(R.id.tv_item_city_list_dialog_title)
        TextView title;
        @BindView(R.id.tv_item_city_list_dialog_name)
        TextView text;

        cityViewHolder(android.view.View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header views come first, then one row per city; the header count offsets every city
     * position.
     */
    class CityListAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<CityListBean> cities;
        /**
         * Keys start at 10000000 and also serve as header view types, so they stay clear of the
         * city types 0, 1 and 2.
         */
        private SparseArray<android.view.View> headerViews;
        private int nextHeaderKey = 1000_0000;

        public CityListAdapter(List<CityListBean> cities) {
            this.cities = cities;
            headerViews = new SparseArray<>();
        }

        public void setCities(List<CityListBean> cities) {
            this.cities = cities;
        }

        private RecyclerView.ViewHolder createHeaderViewHolder(android.view.View view) {
            return new RecyclerView.ViewHolder(view) {

            };
        }

        private boolean isHeaderKey(int key) {
            return headerViews.indexOfKey(key) >= 0;
        }

        public void addHeaderView(android.view.View view) {

            // Adding the same view again keeps the existing entry, but still refreshes.
            if (headerViews.indexOfValue(view) < 0) {
                headerViews.put(nextHeaderKey++, view);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            // A header view type returns a plain holder wrapping the stored header view itself, so
            // the view is never re-inflated.
            if (isHeaderKey(viewType)) {
                return createHeaderViewHolder(headerViews.get(viewType));
            }
            android.view.View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_list_dialog_show, parent, false);
            return new cityViewHolder(view);
        }

        // 0: first city, 1: same initial as the previous city, 2: new initial
        @Override
        public int getItemViewType(int position) {
            if (isHeaderPosition(position)) {
                // Keys were added in ascending order, so header position i maps to the i-th key.
                return headerViews.keyAt(position);
            }
            // Type 1 or 2 comes from comparing a city's initial with the one before it. With one
            // header and cities A, A, B: position 1 gives 0, position 2 compares index 1 to index
            // 0 and gives 1, and position 3 compares B to A and gives 2.
            if (position == headerViews.size()) {
                return 0;
            } else if (cities.get(position - headerViews.size() - 1).getCityPingyiFirst().equals(cities.get(position - headerViews.size()).getCityPingyiFirst())) {
                return 1;
            } else {
                return 2;
            }

        }

        private boolean isHeaderPosition(int position) {
            return position < headerViews.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Headers are filled once in initHeader and need no binding.
            if (isHeaderPosition(position)) {
                return;
            }
            int index = position - headerViews.size();

            // The view type is worked out again here to choose which labels to show.
            bindCityViewHolder((cityViewHolder) holder, cities.get(index), getItemViewType(position));

        }

        private void bindCityViewHolder(cityViewHolder holder, CityListBean item, int type) {

            // Type 0 shows only the title, type 1 hides both head and title under a shared
            // initial, and type 2 shows both to start a new group.
            if (type == 0) {
                holder.head.setVisibility(android.view.View.GONE);
                holder.title.setVisibility(android.view.View.VISIBLE);
            } else if (type == 1) {
                holder.head.setVisibility(android.view.View.GONE);
                holder.title.setVisibility(android.view.View.GONE);
            } else if (type == 2) {
                holder.head.setVisibility(android.view.View.VISIBLE);
                holder.title.setVisibility(android.view.View.VISIBLE);

            }
            // The title text is set even when it is hidden, so a recycled row that later becomes
            // type 0 or 2 shows the right letter.
            holder.title.setText(item.getCityPingyiFirst());
            holder.text.setText(item.getName());
            // The click listener is replaced on each bind, so recycled rows report their current
            // city.
            holder.text.setOnClickListener(v -> {
                onCityClick(item,v);
            });
        }

        private void onCityClick(final CityListBean item, android.view.View v) {
            // Dismisses before telling the listener, as the search path does.
            dismiss();
            cityChangeListener.getCityDataNewChange(item);
        }

        @Override
        public int getItemCount() {
            // A null list reports zero, which also hides the header; otherwise cities plus
            // headers, so 300 cities with one header gives 301.
            return cities != null ? cities.size() +headerViews.size() : 0;
        }
    }
}
