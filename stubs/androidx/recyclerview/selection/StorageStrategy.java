// Stand-in for androidx.recyclerview:recyclerview-selection, which the registry does not serve.
// Saves a selection of Parcelable keys into a Bundle and reads it back.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Only Parcelable keys can be stored in this stub, while the library also offers createLongStorage
 * and createStringStorage.
 */
public abstract class StorageStrategy<K> {
    abstract Bundle asBundle(Selection<K> selection);

    abstract Selection<K> asSelection(Bundle bundle);

    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(Class<K> type) {
        return new StorageStrategy<K>() {
            @Override
            Bundle asBundle(Selection<K> selection) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("keys", new ArrayList<Parcelable>(selection.mKeys));
                return bundle;
            }

            @Override
            Selection<K> asSelection(Bundle bundle) {
                bundle.setClassLoader(type.getClassLoader());
                ArrayList<K> keys = bundle.getParcelableArrayList("keys");
                Selection<K> selection = new Selection<>();
                if (keys != null) selection.mKeys.addAll(keys);
                return selection;
            }
        };
    }
}
