package androidx.databinding;

/**
 * The per-app mapper list that DataBindingUtil instantiates: this app's mapper, whose own
 * collectDependencies brings in the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bralatro.timesprimeandroid.DataBinderMapperImpl());
  }
}
