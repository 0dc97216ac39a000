package androidx.databinding;

/**
 * What the data-binding compiler would write for this app: the mapper that DataBindingUtil loads,
 * joining the app's own com.renvodor.mvmaster.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renvodor.mvmaster.DataBinderMapperImpl());
    }
}
