/*
 * Defers parsing of a search response until get is called. Kind 0 Gson-parses the JSON's string
 * form into a SearchResult of BackgroundItem and ignores the owner. Any other kind hands owner and
 * json to ResourceSearchViewModel.parseLabels, which needs them to be that view model and a Gson
 * JsonArray.
 */
package app.helper;

import androidx.core.util.Supplier;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import app.resource.ResourceSearchViewModel;

public final class SearchResultSupplier implements Supplier {

    public final int kind;
    public final Object owner;
    public final Object json;

    public SearchResultSupplier(int kind, Object father, Object json) {
        this.kind = kind;
        this.owner = father;
        this.json = json;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                {
                    return new Gson().fromJson(String.valueOf(this.json), new BackgroundSearchTypeToken().getType());
                }
            default:
                return ResourceSearchViewModel.parseLabels((ResourceSearchViewModel) owner, (JsonArray) this.json);
        }
    }
}
