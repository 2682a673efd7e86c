package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: it joins this app's mapper to the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers this app's own generated mapper so its layouts resolve through the merged mapper.
    addMapper(new com.dalsarix.albeanandtbean.DataBinderMapperImpl());
  }
}
