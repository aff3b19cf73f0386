package androidx.databinding;

/**
 * App-level mapper that DataBindingUtil instantiates by this name. It hands over this module's
 * mapper; addMapper also adds the mappers that one lists in collectDependencies (the base
 * adapters library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norrito.android.DataBinderMapperImpl());
  }
}
