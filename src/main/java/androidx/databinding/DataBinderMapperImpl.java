package androidx.databinding;

/**
 * Entry mapper that DataBindingUtil loads by name; it hands every layout to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private: the instance is created by name, not by callers.
   */
  DataBinderMapperImpl() {
    addMapper(new br.com.galronor.taxi.drivermachine.DataBinderMapperImpl());
  }
}
