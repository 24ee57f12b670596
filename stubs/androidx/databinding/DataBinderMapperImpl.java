// Stand-in for the data-binding runtime AAR (androidx.databinding:databinding-runtime), not served.
// The mapper the build plugin generates for the application: the app's own layouts.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.zalletix.DataBinderMapperImpl());
    }
}
