// Stand-in for androidx.databinding.DataBinderMapperImpl, the app-level mapper that the data-binding compiler generates.
package androidx.databinding;

/** Merges the mapper of the app module (and, through it, those of the modules it depends on). */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Loaded by name on the first lookup, unlike the generated mapper, which adds an instance
        // directly.
        addMapper("com.welmero.photoeditor");
    }
}
